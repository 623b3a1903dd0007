/*
 * Asks for the total number of LED beads, accepts only 1 to 200, and on confirm stores the count
 * as Parts_List_Class.Led_num and DiyGlobalPartsConfig.old_LED_NUM, opens Parts_List and sends the
 * count over BLE. onCreate builds the UI first, prefilling the field from old_LED_NUM, then resets
 * the shared part config and part list through dataInit.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.ChannelLevelCmd;
import app.ui.scene.BrightnessPanel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入指定的灯珠总数量
 */
public class SelectiveLampNumber extends AppCompatActivity {
    public TextView tv_confirm;
    public EditText led_edit;
    public TextView forget_led;
    public BrightnessPanel layout_top_bar_module_this;

    //控件事件初始化
    public void UIInit() {
        //确定按钮 let's go
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Checks run in order: empty input, then below 1, then above 200. For example, "0"
                // gets the second toast, "250" the third, and "120" is accepted.
                if (TextUtils.isEmpty(led_edit.getText().toString())) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.Supportup200LEDs), Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(led_edit.getText().toString()) < 1) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.Pleaseentercorrect), Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(led_edit.getText().toString()) > 200) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.PleaseenternumberLED), Toast.LENGTH_SHORT).show();
                } else {
                    // The same value goes to both places: Led_num sizes the bead canvas later, and
                    // old_LED_NUM prefills this field next time.
                    Parts_List.Parts_List_Class.Led_num = Integer.parseInt(led_edit.getText().toString());
                    DiyGlobalPartsConfig.old_LED_NUM = Parts_List.Parts_List_Class.Led_num;
                    Log.e("部件DIY", "Parts_List.Parts_List_Class.Led_num:" + Parts_List.Parts_List_Class.Led_num);
                    //新建的部件 - 但是还没保存的 - 重置
                    Parts_List.Parts_List_Class.flag = 0;
                    //零件总图片跳转
                    Parts_List.start(getContext(), true);
                    // The BLE send below still runs after finish(), since finish() only schedules
                    // the activity to close.
                    finish();
                    //根据零件程序来rgb发送总灯珠数量
                    ChannelLevelCmd levelCmd = new ChannelLevelCmd(Parts_List.Parts_List_Class.Led_num, 0);
                    int appState = MyApp.DEFAULT_INT;
                    BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                    model.sendCommandWithCallback(model.macList, levelCmd, null, null);
                }
            }
        });
        //我忘记共有多少灯珠
        forget_led = findViewById(R.id.forget_led);
        forget_led.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Fills in the 200 maximum without submitting; the user still has to press
                // confirm.
                led_edit.setText("200");
            }
        });


        //头部模块添加
        View top_bar_view = getWindow().getDecorView();
        BrightnessPanel top_bar = new BrightnessPanel(this, top_bar_view);
        top_bar.setSeekBarVisible(false);

        String title = getContext().getResources().getString(R.string.totalnumberofLEDs);

        top_bar.titleText.setText(title);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        };
        top_bar.topBarLeft.setOnClickListener(onClickListener);
        top_bar.backButton.setOnClickListener(onClickListener);

        //更新标记
        layout_top_bar_module_this = top_bar;

        //灯珠数数量
        led_edit = findViewById(R.id.led_edit);
        //获取保存的 - 全局变量老大哥更新过 - 最大保存值
        if (DiyGlobalPartsConfig.old_LED_NUM > 0) {
            led_edit.setText(String.valueOf(DiyGlobalPartsConfig.old_LED_NUM));
        }
        //设置输入框获取焦点
        led_edit.post(new Runnable() {
            @Override public void run() {
                //全选文本
                led_edit.selectAll();
                //EditText能获取焦点
                led_edit.setFocusable(true);
                //编辑框触摸模式获取焦点
                led_edit.setFocusableInTouchMode(true);
                //请求对焦
                led_edit.requestFocus();
            }
        });
        //设置输入法弹出显示
        Timer timer = new Timer();
        // Shows the keyboard after 900 ms from a Timer thread, giving the focus request posted
        // above time to take effect.
        timer.schedule(new TimerTask() {
            @Override public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) led_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(led_edit, 0);
            }
        }, 900);
    }

    //外部跳转
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectiveLampNumber.class);
        context.startActivity(intent);
    }

    //获取上下文
    public Context getContext() {
        return this;
    }

    //为了进入DIY界面，清空
    public void dataInit() {
        //清空 “部件零件列表”
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.reset_data();
        Parts_List.Parts_List_Class.reset_data();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selective_lamp_number);
        //UI初始化
        UIInit();
        //清空 “部件零件列表”
        dataInit();
    }
}
