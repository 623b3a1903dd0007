/*
 * Shows a device debug screen: five text views are looked up, an observer is bound to the
 * sensor-data live data, and one sensor-data command is sent to the connected devices. A
 * BrightnessPanel is reused as the top bar with its slider hidden. Its left area and back button
 * share one DebugFinishListener, and its right-hand text action is wired to DebugCommandListener.
 * This activity is handed to both listeners and to DebugInfoObserver.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.ui.base.BaseApplication;
import app.ble.command2.SensorDataCmd;
import app.factory.listeners.DebugCommandListener;
import app.factory.listeners.DebugFinishListener;
import app.factory.listeners.DebugInfoObserver;
import app.ui.scene.BrightnessPanel;

public class FactoryPattern_DeviceDebug extends AppCompatActivity {
    /**
     * These fields are public, so the listener and observer objects, which receive this activity,
     * can reach these views.
     */
    public TextView powerOnResetCountView;
    public TextView powerOnCountView;
    public TextView powerOffCountView;
    public TextView timerTaskCountView;
    public TextView timeView;

    public Observer deviceObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_pattern_device_debug);

        View rootView = getWindow().getDecorView();

        powerOnResetCountView = findViewById(R.id.powerOnResetCountT);
        powerOnCountView = findViewById(R.id.powerOnCountT);
        powerOffCountView = findViewById(R.id.powerOffCountT);
        timerTaskCountView = findViewById(R.id.timer_taskCountT);
        timeView = findViewById(R.id.timeT);

        // Kept in a field because onDestroy must pass this same instance to removeObserver.
        deviceObserver = new DebugInfoObserver(this);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(SensorDataCmd.class).observe(this, deviceObserver);

        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Sends one SensorDataCmd to every address in macList, with a delay argument of 1000. The
        // observer is registered first.
        model.sendCommandWithDelay(model.macList, new SensorDataCmd(), 1000L);

        // The panel is built on the window's decor view, obtained before the views were looked up.
        BrightnessPanel panel = new BrightnessPanel(this, rootView);
        panel.setSeekBarVisible(false);
        panel.titleText.setText("设备调试信息");

        DebugFinishListener debugFinishListener = new DebugFinishListener(this);
        // Both back controls share one listener instance.
        panel.topBarLeft.setOnClickListener(debugFinishListener);
        panel.backButton.setOnClickListener(debugFinishListener);

        // 设置查询事件
        DebugCommandListener debugCommandListener = new DebugCommandListener(this);
        panel.setRightTextAction("查询", debugCommandListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(SensorDataCmd.class).removeObserver(deviceObserver);
        Log.d("调试设备信息", "onDestroy");
    }
}
