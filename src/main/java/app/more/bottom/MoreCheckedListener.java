/*
 * Reacts to the loop switch in the bottom dialog. It stores the new flag, sends the loop command,
 * saves, clears the single-scene highlight when looping starts, and updates the loop control look.
 */
package app.more.bottom;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

import app.util.LogUtils;
import com.liys.lswitch.BaseSwitch;

public class MoreCheckedListener implements BaseSwitch.OnCheckedListener {

    public final MoreBottomDialog dialog;

    public MoreCheckedListener(MoreBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChecked(boolean isChecked) {
        LogUtils.logBoolean("isChecked:", isChecked,"MoreBottomDialog");
        dialog.sceneState.enabled = isChecked;
        dialog.sendLoopCommand();
        dialog.saveSceneState();

        if (dialog.sceneState.enabled) {
            // The placeholder num -1 makes CollectToggleListener compute position -2 and skip its
            // toggle.
            dialog.sceneAdapter.setSelected(new MoreBottomItem(-1, -1, "-1"));
            dialog.sceneAdapter.notifyDataSetChanged();
        }
        dialog.set_loop_select(isChecked);
    }

}
