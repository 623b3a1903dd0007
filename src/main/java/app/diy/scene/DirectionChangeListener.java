/*
 * Stores the direction chosen in the direction view in the shared picture config, then resends the
 * current scene so the device follows each change.
 */
package app.diy.scene;

import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetDirectionView;

import app.diy.model.EffectMode;

public class DirectionChangeListener implements SetDirectionView.OnCheckedChangeListener {


    public DirectionChangeListener(Curtain_light_scene_select activity) {
    }

    @Override
    public void onCheckedChanged(EffectMode mode) {
        DiyGlobalPictureConfig.diy_picture_direction = mode.get();
        LanleRioSender.sendCurrentScene();
    }
}
