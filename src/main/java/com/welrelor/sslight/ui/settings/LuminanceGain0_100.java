/*
 * Adjusts a brightness gain with a seek bar. Drag events go to LuminanceSeekBarListener, and a
 * LuminanceObserver watches the BLE model's GifCommand live data. On create, the activity sends a
 * GifCommand with code 13 and the seek bar's current progress to the model's mac list. The
 * observer is removed in onDestroy. The title text is a fixed string, not a resource.
 */
package com.welrelor.sslight.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.ui.base.BaseApplication;
import app.ble.command2.GifCommand;
import app.ui.scene.BrightnessPanel;
import app.device.setting.listener.LuminanceSeekBarListener;
import app.device.setting.listener.LuminanceObserver;
import app.device.setting.listener.LuminanceBackListener;

public class LuminanceGain0_100 extends AppCompatActivity {

    //亮度值默认
    public static final int DEFAULT_PERCENT = 0;
    //亮度数值观察者
    public Observer brightnessObserver;
    //页面组件
    public SeekBar brightnessSeek;
    public TextView percentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luminance_gain0100);
        //各组件映射
        brightnessSeek = findViewById(R.id.bright_seek);
        percentText = findViewById(R.id.tv_percent);
        //设置SeekBar拖动改变监听
        brightnessSeek.setOnSeekBarChangeListener(new LuminanceSeekBarListener(LuminanceGain0_100.this));
        //统一亮度面板
        View contentRoot = getWindow().getDecorView();
        BrightnessPanel panel = new BrightnessPanel(LuminanceGain0_100.this, contentRoot);
        // The panel only supplies the title and back controls; its own seek bar is hidden because
        // this layout has its own bright_seek.
        panel.setSeekBarVisible(false);
        //设置标题
        String title = "亮度增益调节";
        panel.titleText.setText(title);
        //设置按钮返回监听
        LuminanceBackListener leftBarListener = new LuminanceBackListener(LuminanceGain0_100.this);
        panel.topBarLeft.setOnClickListener(leftBarListener);
        panel.backButton.setOnClickListener(leftBarListener);
        //增加亮度数值观察者
        brightnessObserver = new LuminanceObserver(LuminanceGain0_100.this);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).observe(LuminanceGain0_100.this, brightnessObserver);
        //调用接口初始化亮度
        GifCommand brightnessCommand = new GifCommand(13, new int[]{0, brightnessSeek.getProgress()});
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, brightnessCommand, null, null);
    }

    @Override
    public void onDestroy() {
        //移除亮度数值观察者
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).removeObserver(brightnessObserver);
        super.onDestroy();
    }

}
