/*
 * Handles a tap on one scene tile of the bottom dialog. Outside loop mode it applies that scene
 * with the shared progress, makes it the selected item, redraws all tiles and sets the collect
 * icon to match; while looping the tap does nothing.
 */
package app.more.bottom;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

import app.scene.listeners2.SceneSeekBarFragment;

public class MoreItemClickListener implements View.OnClickListener {

    public final MoreBottomAdapter adapter;
    public final int position;

    public MoreItemClickListener(MoreBottomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Assumes the adapter's selector is a MoreBottomSelector; any other type throws
        // ClassCastException.
        MoreBottomDialog dialog = ((MoreBottomSelector) adapter.selector).dialog;
        MoreBottomState state = dialog.sceneState;
        // 循环开启时不响应单选
        if (!state.enabled) {
            int sceneId = state.items.get(position).sceneId;
            dialog.sceneController.applySceneMode(sceneId, SceneSeekBarFragment.sProgress);

            // Copy into selected before notifyDataSetChanged so the old and new highlight both
            // redraw.
            dialog.sceneAdapter.setSelected(dialog.sceneState.items.get(position));
            dialog.sceneAdapter.notifyDataSetChanged();

            // The collect icon follows the tapped scene, so CollectToggleListener then toggles
            // this same item.
            if (dialog.sceneState.items.get(position).collected) {
                dialog.collectImage.setImageDrawable(dialog.getResources().getDrawable(R.drawable.collect_select));
            } else {
                dialog.collectImage.setImageDrawable(dialog.getResources().getDrawable(R.drawable.collect_unselect));
            }
        }
    }
}
