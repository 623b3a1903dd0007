/*
 * Keeps the scene speed reported by the device in line with the global DIY picture speed.
 */
package app.scene.listeners2;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.SceneGifCommonActivity;

import app.ble.command2.GetSceneSpeedCmd;

public final class DiySpeedObserver implements androidx.lifecycle.Observer<GetSceneSpeedCmd> {

    public final SceneGifCommonActivity activity;

    public DiySpeedObserver(SceneGifCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(GetSceneSpeedCmd cmd) {
        SceneGifCommonActivity ast = this.activity;
        //看看是否和全局档位不同
        int speed = cmd.speed;
        // This runs only when the values differ. The command's speed is overwritten with the
        // global value and the bar shows it. Example: device 3, global 5 leaves global 5 and shows
        // 5.
        if (speed != DiyGlobalPictureConfig.diy_picture_speed) {
            cmd.speed = DiyGlobalPictureConfig.diy_picture_speed;

            DiyGlobalPictureConfig.diy_picture_speed = cmd.speed;//赋值
            ast.setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        }
    }
}
