/*
 * Receives a text command from observed data, parses its text as the picture speed, stores it in
 * the shared DiyGlobalPictureConfig speed, and passes it with the fragment's speed view to
 * LogUtils.
 */
package app.velnovia;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

import app.ble.command2.TextCommand;

import app.util.LogUtils;

import java.util.Objects;

public final class VelnoViaDataObserver implements Observer {

    public final scene_loop_list_Fragment fragment;

    public VelnoViaDataObserver(scene_loop_list_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        scene_loop_list_Fragment fragment = this.fragment;
        // The observed value must be a TextCommand, or the cast throws ClassCastException.
        TextCommand command = (TextCommand) o;
        Objects.requireNonNull(fragment);
        // Integer.parseInt throws NumberFormatException for non-decimal text; "12" stores 12 in
        // both the shared field and speed.
        int speed = DiyGlobalPictureConfig.diy_picture_speed = Integer.parseInt(command.text);
        LogUtils.appendAndLog(LogUtils.beginLog(fragment.setSpeedView, speed, "DiyGlobalPictureConfig.diy_picture_speed2:"),
                DiyGlobalPictureConfig.diy_picture_speed, "速度条");
    }
}
