/*
 * Shows a device debug report on the debug screen. Each SensorDataCmd update carries a
 * DebugModuleProperty, and its counters, eight timer-task counts and device time are written to
 * the screen's text views.
 */
package app.factory.listeners;

import android.util.Log;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_DeviceDebug;

import app.ble.command2.SensorDataCmd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugInfoObserver implements androidx.lifecycle.Observer {
    public final FactoryPattern_DeviceDebug debugView;

    public DebugInfoObserver(FactoryPattern_DeviceDebug debugView) {
        this.debugView = debugView;
    }

    @Override
    public void onChanged(Object value) {
        SensorDataCmd command = (SensorDataCmd) value;
        FactoryPattern_DeviceDebug debugView = this.debugView;

        DebugModuleProperty property=command.data;
        debugView.powerOnResetCountView.setText(String.valueOf(property.powerOnResetCount));
        debugView.powerOnCountView.setText(String.valueOf(property.powerOnCount));
        debugView.powerOffCountView.setText(String.valueOf(property.powerOffCount));

        String t="";
        for (int i = 0; i < 8; i++) {
            // Each entry starts with a line break, so the text begins with a blank line; counts 5
            // and 0 give a blank line, then (0):5, then (1):0.
            t=t+"\r\n("+i+"):"+property.timerTaskCounts[i];
        }
        debugView.timerTaskCountView.setText(t);

        // Formatting uses the device's default time zone, so the same time value reads differently
        // across zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // 将秒转换为毫秒
        Date date = new Date(property.time * 1000L);
        // 进行格式化并输出
        String formattedDate = sdf.format(date);
        debugView.timeView.setText(formattedDate);

        Log.d("调试设备信息", command.data.toString());


    }
}
