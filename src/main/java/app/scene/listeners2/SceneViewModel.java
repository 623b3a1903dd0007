/*
 * Holds scene state and sends scene requests through the app's BleModel to every address in
 * macList. applySceneMode sends a scene with brightness, and bindCallback sends the first requests
 * for a screen. observeSceneMode attaches a SceneModeObserver that shares ignoreNextChange, which
 * lets one status update be skipped.
 */
package app.scene.listeners2;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.BleRequest;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.GetSceneSpeedCmd;
import app.ble.command2.SceneMode;
import app.device.setting.DeviceRenameDialog;
import timber.log.Timber;

public class SceneViewModel extends DeviceRenameDialog {
    public boolean ignoreNextChange = true;
    /**
     * Static, so every instance sees the last mode chosen.
     */
    public static int sceneNumber = 1;//记录模式

    public interface SceneModeCallback {
        void showSceneMode(int sceneNumber, int brightness);

        void showSpeedPlay();
    }

    public void applySceneMode(int mode, int progress1To100) {
        // A value of 0 is raised to 1, then the value becomes a fraction: 50 becomes 0.5 and 0
        // becomes 0.01.
        float finalProgress = (progress1To100 == 0 ? 1 : progress1To100) / 100f;
        sceneNumber = mode;
        SceneMode sceneMode = new SceneMode(mode, finalProgress);
        BleRequest cmd = new BleRequest(sceneMode);
        MyApp application = ((MyApp) BaseApplication.instance);
        BleModel bleModel = application.getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
        Timber.d("changedSceneMode(): sceneNumber=%s,brightness=%s", new Object[]{mode, progress1To100});
    }

    public void bindCallback(SceneModeCallback callback, boolean isSceneTab) {
        // A null callback sends nothing. On the scene tab, mode 1 is sent with the stored
        // sProgress. Products with the DIY feature also ask the device for its scene speed.
        if (callback != null) {
            MyApp application = ((MyApp) BaseApplication.instance);
            BleModel bleModel = application.getBleModel();
            bleModel.getLiveData(GetDeviceStatusCmd.class);
            if (isSceneTab) {
                applySceneMode(1, SceneSeekBarFragment.sProgress);
            }

            if (application.productInfo.provideFeatures(application.getBleModel()).contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY)) {
                // diy,取速度条
                BleModel bleModel2 = application.getBleModel();
                GetSceneSpeedCmd getSceneSpeedCmd = new GetSceneSpeedCmd();
                bleModel2.sendCommandWithCallback(bleModel2.macList, getSceneSpeedCmd, null, null);
            }
        }
    }

    public void observeSceneMode(androidx.lifecycle.LifecycleOwner owner, SceneModeCallback callback) {
        MyApp application = ((MyApp) BaseApplication.instance);
        BleModel bleModel = application.getBleModel();
        bleModel.getLiveData(GetDeviceStatusCmd.class)
                .observe(owner, new SceneModeObserver(this, callback));
    }

}
