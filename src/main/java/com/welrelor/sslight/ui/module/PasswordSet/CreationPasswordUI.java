/*
 * Lets the user type a four-digit password and store it through the app's sdkCache, or switch to
 * the sync screen. A TextWatcher enables the confirm button only while the text has exactly four
 * characters. Confirm splits the trimmed text into four ints, passes them to addPassword and
 * closes. The close icon just finishes, and the sync label finishes this screen and opens
 * syncPasswordUI.
 */
package com.welrelor.sslight.ui.module.PasswordSet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public class CreationPasswordUI extends AppCompatActivity {

    public static  final int DEFAULT_FLAG =0;

    public ImageView closeIcon  ;
    public EditText passwordInput  ;
    public TextView syncButton ;
    public TextView confirmButton ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_password_ui);
         passwordInput=findViewById(R.id.passwordEdit);
        confirmButton= findViewById(R.id.confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("密码", "1");
                // The length is checked again after trimming, because the watcher counts spaces:
                // for input "123 " the button is enabled, but the trimmed "123" has length 3, so
                // nothing is saved and the screen stays open.
                String password = passwordInput.getText().toString().trim();
                int[] digits = new int[4];
                if (password.length() == 4) {
                    // 逐位拆分成数字
                    for (int i = 0; i < 4; i++) {
                        String digit = password.substring(i, i + 1);
                        // Each character must be a decimal digit: "2580" gives digits {2,5,8,0},
                        // while a non-digit makes Integer.parseInt throw NumberFormatException.
                        digits[i] = Integer.parseInt(digit);
                    }
                    Log.d("密码", "addPassword:" + ((MyApp) BaseApplication.instance).sdkCache.addPassword(digits));
                    finish();
                }
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输满4位才允许确认
                if (passwordInput.getText().toString().length() == 4) {
                    confirmButton.setBackground(getDrawable(R.drawable.group_text_button_select));
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setBackground(getDrawable(R.drawable.group_text_button_unselect));
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        closeIcon=findViewById(R.id.closeIv);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        syncButton=findViewById(R.id.syncTV);
        syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs before startActivity, so this screen leaves the back stack and
                // pressing back on the sync screen does not return here.
                finish();
                startActivity(new Intent(CreationPasswordUI.this, syncPasswordUI.class));
            }
        });
    }
}
