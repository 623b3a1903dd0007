/*
 * Sends a scene brightness command when the user lets go of the slider, ignoring moves during the
 * drag.
 */
package app.ui.scene;

import android.widget.SeekBar;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.BleRequest;
import app.ble.command2.SceneMode;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import timber.log.Timber;

public class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BrightSpeedPanel owner;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public BrightnessSeekListener(BrightSpeedPanel brightSpeedPanel) {
        owner = brightSpeedPanel;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //设置亮度值
        int progress = seekBar.getProgress();
        // Stores the raw 0-based progress, unlike BrightnessPanel, which stores progress plus one.
        SceneSeekBarFragment.sProgress = progress;

        // Example: progress 37 gives 0.37; progress 0 would give 0 and is raised to 0.01, so a
        // scene is never sent with zero brightness.
        float br = progress / 100f;
        if(progress == 0){
            br = 0.01f;
        }
        // The scene number is read from the static SceneViewModel.sceneNumber, so it must be set
        // before the user releases the slider.
        SceneMode command = new SceneMode(SceneViewModel.sceneNumber, br);
        BleRequest bleRequest = new BleRequest(command);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, bleRequest, null, null);
        Timber.d("changedSceneMode(): sceneNumber=%s,brightness=%s", SceneViewModel.sceneNumber, progress);
    }
}
