/*
 * Shows a guide screen whose add-device button opens ScanListActivity and records, under key
 * "isfer" in the private preferences file "is", that the guide has been passed. On creation, a
 * stored false sends the user straight to ScanListActivity and closes this screen; a missing key
 * defaults to true and keeps the guide visible.
 */
package com.welrelor.sslight.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.RoundTextView;

public class guidePageActivity extends AppCompatActivity {
    public RoundTextView addDeviceButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        addDeviceButton = findViewById(R.id.tv_addDevice);

        Log.d("打不开APP","guidePageActivity");
        addDeviceButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               SharedPreferences sharedPreferences=
                       getSharedPreferences("is", Context.MODE_PRIVATE);
               boolean guidePending= sharedPreferences.getBoolean("isfer",true);
                SharedPreferences.Editor editor= sharedPreferences.edit();
                Intent intent=new Intent(guidePageActivity.this,ScanListActivity.class);


                startActivity(intent);//启动Activity
                guidePageActivity.this.finish();


                // Written after finish() is called; commit() stores it synchronously, so the next
                // launch reads false and skips the guide.
                editor.putBoolean("isfer",false);
                editor.commit();
            }
        });
        SharedPreferences sharedPreferences=
                getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean guidePending= sharedPreferences.getBoolean("isfer",true);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        // Checked only after the layout and click listener are set up, so the guide view is
        // created even on launches that skip it.
        if(!guidePending){

            Intent intent=new Intent(guidePageActivity.this,ScanListActivity.class);
           startActivity(intent);//启动Activity
           finish();
        }

    }
}
