/*
 * Edits the LED count. The field is prefilled from ledCount in the app's system parameters.
 * Confirm hands the activity to LedCountConfirmListener, and cancel and the two top-bar back
 * controls get listeners built from this activity. The top bar comes from a BrightnessPanel built
 * over the window's decor view, with its seek bar hidden so only the title and back controls show.
 */
package com.welrelor.sslight.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ui.scene.BrightnessPanel;
import app.device.setting.listener.LedCountConfirmListener;
import app.device.setting.listener.DeviceInSetNumberBackListener;
import app.device.setting.listener.DeviceInSetNumberCloseListener;

/**
 * 绑定灯珠数
 */
public class DeviceInSetNumberActivity extends AppCompatActivity {
    //灯珠数输入界面
    public EditText ledEdit;
    // 取消、确认按钮
    public TextView cancelText;
    public TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_in_set_number);
        //统一亮度面板
        View contentRoot = getWindow().getDecorView();
        BrightnessPanel panel = new BrightnessPanel(DeviceInSetNumberActivity.this, contentRoot);
        panel.setSeekBarVisible(false);
        //设置标题
        String title = getString(R.string.main_set_setled_title);
        panel.titleText.setText(title);
        //设置按钮返回监听
        DeviceInSetNumberBackListener leftBarListener = new DeviceInSetNumberBackListener(DeviceInSetNumberActivity.this);
        // The same listener instance serves the whole left bar area and the back button, so a tap
        // on either behaves the same way.
        panel.topBarLeft.setOnClickListener(leftBarListener);
        panel.backButton.setOnClickListener(leftBarListener);
        //灯珠输入框和确认按钮
        cancelText = findViewById(R.id.tv_cancel);
        confirmText = findViewById(R.id.tv_confirm);
        //led灯珠数
        ledEdit = findViewById(R.id.led_edit);
        // The count is converted with String.valueOf because setText with a raw int would be read
        // as a string resource ID, not as text.
        ledEdit.setText(String.valueOf(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount));
        //点击取消按钮关闭当前页面
        cancelText.setOnClickListener(new DeviceInSetNumberCloseListener(DeviceInSetNumberActivity.this));
        confirmText.setOnClickListener(new LedCountConfirmListener(this));
    }
}
