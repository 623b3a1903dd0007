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
 * Switches the scene to gradient mode. It highlights that mode and sends mode code 1 with the
 * brightness and speed stored in WarmWhiteSceneFragment.
 */
public final class GradientModeClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public GradientModeClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.updateModeBackground(EffectType.GRADIENT);
        // Stored brightness 0..100 is multiplied to 0..1000. For example, 80 becomes 800. The
        // stored values themselves are not changed here.
        LightModeParam param = new LightModeParam(WarmWhiteSceneFragment.brightness * 10, 1000, 1, WarmWhiteSceneFragment.sceneMode);
        BleRequest request = new BleRequest(param);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, request, null, null);
        Timber.d("渐变 %s", new Object[]{request});
    }
}
