/*
 * A one-button dialog that shows a message and an OK text and cannot be dismissed by the back key
 * or a tap outside. The four-argument constructor stores the context, texts and listener; onCreate
 * builds the view from them, sizes the window to 70% of the screen in each direction and routes
 * the button tap to the stored listener. That listener is therefore the only way out, so it must
 * dismiss the dialog itself, as ProcessUtil.requestDrawOverlays does.
 */
package com.welrelor.sslight.AssemblyUnitDiy.Process;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrelor.hellofairy.R;

public class SingleDialog  extends Dialog {

    /**
     * These fields are set only by the four-argument constructor, and onCreate reads all of them.
     */
    private Context mContext;
    private TextView dialog_message;
    private TextView dialog_ok;
    private String tvMessage;
    private String tvOk;
    private DialogInterface.OnClickListener onClickListener;

    public SingleDialog(@NonNull Context context) {
        super(context);
    }


    public SingleDialog(@NonNull Context
                                context, String tvMessage, String tvOk, DialogInterface.OnClickListener onClickListener) {
        super(context);
        this.mContext = context;
        this.tvMessage = tvMessage;
        this.tvOk = tvOk;
        this.onClickListener = onClickListener;
    }


    public SingleDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListene) {
        super(context, cancelable, cancelListene);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, since window features
        // cannot be changed once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_draw_over);

        dialog_message = (TextView) findViewById(R.id.dialog_draw_message);
        dialog_ok = (TextView) findViewById(R.id.dialog_draw_ok);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // On a 1080 x 2340 screen the window becomes 756 x 1638 pixels; the cast truncates any
        // fraction.
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.7); // 宽度为屏幕宽度的0.7
        lp.height = (int) (d.heightPixels * 0.7); // 高度为屏幕高度的0.7
        dialogWindow.setAttributes(lp);

        // The transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setCanceledOnTouchOutside(false);   // 设置点击空白区域时，对话框不能被返回
        // Returning true consumes every back-key event, so together with the line above the dialog
        // stays until the button listener acts.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {//按了返回键，但dialog不消失
                    return true;
                } else
                    return false;
            }
        });

        dialog_message.setText(tvMessage);
        dialog_ok.setText(tvOk);

        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes -1, the value of DialogInterface.BUTTON_POSITIVE; the dialog does not
                // dismiss itself here.
                onClickListener.onClick(SingleDialog.this, -1);
            }
        });
    }

}
