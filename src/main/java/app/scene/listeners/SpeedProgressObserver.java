/*
 * LiveData observer that keeps a reported scene speed in line with the global DIY picture speed.
 * When a GetSceneSpeedCmd arrives with a different speed, the command's speed is overwritten with
 * the global value and the fragment's speed bar moves to it.
 */
package app.scene.listeners;

import app.ble.command2.GetSceneSpeedCmd;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import java.util.Objects;

public final class SpeedProgressObserver implements androidx.lifecycle.Observer {
    public final BaseSceneFragment presenter;

    public SpeedProgressObserver(BaseSceneFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseSceneFragment fragment = this.presenter;
        GetSceneSpeedCmd getSceneSpeedCmd = (GetSceneSpeedCmd) obj;
        Objects.requireNonNull(fragment);
        // obj must be a non-null GetSceneSpeedCmd, since reading speed dereferences it.
        int i = getSceneSpeedCmd.speed;
        int globalSpeed = DiyGlobalPictureConfig.diy_picture_speed;
        // Example: a command speed of 30 with a global speed of 50 sets the command and the bar to
        // 50. Equal values leave everything unchanged.
        if (i != globalSpeed) {
            getSceneSpeedCmd.speed = globalSpeed;
            DiyGlobalPictureConfig.diy_picture_speed = globalSpeed;
            fragment.speedView.setProgress(globalSpeed);
        }
    }
}
