/*
 * Passes the scene number and brightness from device status updates to a SceneModeCallback, and
 * then calls showSpeedPlay. The view model can ask it to skip one update.
 */
package app.scene.listeners2;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.SceneMode;
import timber.log.Timber;

public final class SceneModeObserver implements androidx.lifecycle.Observer<GetDeviceStatusCmd> {
    public final SceneViewModel vm;
    public final SceneViewModel.SceneModeCallback callback;

    public SceneModeObserver(SceneViewModel vm, SceneViewModel.SceneModeCallback callback) {
        this.vm = vm;
        this.callback = callback;
    }

    @Override
    public final void onChanged(GetDeviceStatusCmd changed) {
        SceneViewModel vmCache = this.vm;
        SceneViewModel.SceneModeCallback cb = this.callback;
        Timber.d("changed = %s", new Object[]{changed});
        if (changed != null) {
            SceneMode sceneMode = changed.scene;// 目前只处理SceneMode
            if (sceneMode != null) {
                // ignoreNextChange starts true in SceneViewModel. The first status update after
                // observing is therefore dropped, and the flag is cleared.
                if (vmCache.ignoreNextChange) {
                    //忽略本次变化
                    vmCache.ignoreNextChange = false;
                } else if (cb != null) {
                    // Brightness is divided by 1000, multiplied by 100, and truncated. Example:
                    // 505 gives 50.
                    cb.showSceneMode(sceneMode.sceneNumber,
                            (int) (sceneMode.brightness / 1000f * 100f));
                    cb.showSpeedPlay();
                }
            }
        }
    }
}
