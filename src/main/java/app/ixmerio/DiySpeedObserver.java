/*
 * Handles text command replies for the DIY GIF list screen. The reply text is parsed as an
 * integer, stored in DiyGlobalPictureConfig.diy_picture_speed and logged together with the
 * fragment's speed view.
 */
package app.ixmerio;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command2.TextCommand;
import app.util.LogUtils;

public final class DiySpeedObserver implements androidx.lifecycle.Observer {
    public final SceneGifListFragment fragment;

    public DiySpeedObserver(SceneGifListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TextCommand textCommand = (TextCommand) obj;
        SceneGifListFragment sceneGifListFragment = fragment;
        // Integer.parseInt throws NumberFormatException if the reply text is not a plain decimal
        // integer, and the stored speed is then left unchanged.
        int speed = DiyGlobalPictureConfig.diy_picture_speed = Integer.parseInt(textCommand.text);
        LogUtils.logWithValue(LogUtils.buildMessage(sceneGifListFragment.setSpeedView, speed, "DiyGlobalPictureConfig.diy_picture_speed2:"), DiyGlobalPictureConfig.diy_picture_speed, "速度条");
    }
}
