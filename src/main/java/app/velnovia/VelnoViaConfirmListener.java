/*
 * Handles a tap on a tile's collect icon in the scene loop list. It reaches the fragment through
 * the adapter's listener, then shows a confirm dialog whose right button runs
 * VelnoViaDeleteListener for the same position. Nothing is removed until that button is pressed.
 */
package app.velnovia;

import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

import app.ui.base.CommonConfirmDialog;

public class VelnoViaConfirmListener implements View.OnClickListener {

    public final VelnoViaAdapter adapter;
    public final int position;

    public VelnoViaConfirmListener(VelnoViaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the listener is not a SceneSelectHandler.
        scene_loop_list_Fragment fragment = ((scene_loop_list_Fragment.SceneSelectHandler) adapter.listener).fragment;
        Log.d("场景循环", "show_Cancel_Dialog");
        CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(fragment.getContext());
        builder.content = fragment.getCtx().getString(R.string.Confirm_favorites);
        builder.rightListener = new VelnoViaDeleteListener(fragment, position);
        builder.create().show();
    }
}
