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
 * Switches the scene to strobe mode. It highlights that mode and sends mode code 2 with the stored
 * brightness and speed.
 */
public final class StrobeModeClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public StrobeModeClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.updateModeBackground(EffectType.STROBE);
        // Stored brightness 0..100 becomes 0..1000, so 40 becomes 400. The stored values stay
        // unchanged.
        LightModeParam param = new LightModeParam(WarmWhiteSceneFragment.brightness * 10, 1000, 2, WarmWhiteSceneFragment.sceneMode);
        BleRequest request = new BleRequest(param);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, request, null, null);
        Timber.d("跳变 %s", new Object[]{request});
    }
}
