package app.ui.warmwhite;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.EffectType;
import app.ble.command2.LightModeParam;
import app.ui.base.BaseApplication;
import timber.log.Timber;

/**
 * Switches the scene to steady mode. It highlights that mode and sends mode code 0 with the stored
 * brightness and speed.
 */
public final class SteadyModeClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public SteadyModeClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.updateModeBackground(EffectType.STATIC);
        // Stored brightness 0..100 becomes 0..1000, so 30 becomes 300. The stored values stay
        // unchanged.
        LightModeParam param = new LightModeParam(WarmWhiteSceneFragment.brightness * 10, 1000, 0, WarmWhiteSceneFragment.sceneMode);
        BleRequest request = new BleRequest(param);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, request, null, null);
        Timber.d("常亮 %s", new Object[]{request});
    }
}
