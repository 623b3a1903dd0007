/*
 * Handles taps on the collect button of the scene bottom dialog. It flips the collected flag of
 * the selected scene, swaps the icon, redraws that row, resends the loop command while looping,
 * and saves the state. It then counts collected scenes in the shared state; fewer than two turns a
 * checked loop switch off and disables the loop control.
 */
package app.more.bottom;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

import app.util.LogUtils;

public class CollectToggleListener implements View.OnClickListener {

    public final MoreBottomDialog dialog;

    public CollectToggleListener(MoreBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // selected.num is the row number plus one; a num of 0, or the -1 placeholder set when
        // looping starts (giving -2), skips the toggle but still runs the count below.
        int position = dialog.sceneAdapter.selected.num - 1;
        if (position >= 0) {
            LogUtils.logInt("position:", position, "MoreBottomDialog");
            if (dialog.sceneState.items.get(position).collected) {
                dialog.sceneState.items.get(position).collected = false;
                dialog.collectImage.setImageDrawable(dialog.getResources().getDrawable(R.drawable.collect_unselect));
            } else {
                dialog.sceneState.items.get(position).collected = true;
                dialog.collectImage.setImageDrawable(dialog.getResources().getDrawable(R.drawable.collect_select));
            }
            dialog.sceneAdapter.notifyItemChanged(position);


            if (dialog.sceneState.enabled) {
                dialog.sendLoopCommand();
            }
            dialog.saveSceneState();
        }



        // 收藏少于两个时关闭循环
        int collectedCount = 0;
        for (int i = 0; i < dialog.sceneState.items.size(); i++) {
            if (dialog.sceneState.items.get(i).collected) {
                collectedCount++;
            }
        }
        // For example, one collected scene gives false and two give true.
        boolean enabled = collectedCount >= 2;



        if(!enabled){
            // The disabled state is saved before the switch is unchecked, so the stored flag does
            // not stay on.
            if(dialog.loopSwitch.checked) {
                dialog.sceneState.enabled = false;
                dialog.saveSceneState();
                dialog.loopSwitch.setChecked(false);
            }
        }
        dialog.set_loop_enabled(enabled);



    }
}
