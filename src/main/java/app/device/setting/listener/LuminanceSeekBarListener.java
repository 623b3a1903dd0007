/*
 * Seek-bar listener for the luminance screen that sends nothing while the bar moves. Only when the
 * touch ends does it send a type 13 GifCommand, carrying 1 and the bar's current progress, to the
 * devices in the BLE model's macList, with no callbacks.
 */
package app.device.setting.listener;

import android.widget.SeekBar;

import app.ble.command2.GifCommand;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.settings.LuminanceGain0_100;

public class LuminanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final LuminanceGain0_100 gainActivity;

    public LuminanceSeekBarListener(LuminanceGain0_100 gainActivity) {
        this.gainActivity = gainActivity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // send the chosen luminance gain to the device
        GifCommand cmd = new GifCommand(13,new int[]{1,this.gainActivity.brightnessSeek.getProgress()});
        int num_this = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList,cmd, null,null);
    }
}
