/*
 * Toggles the saved scene loop flag when the loop switch is clicked and refreshes the fragment to
 * match. The first time the saved hint flag is set, it also shows a one-button notice wired to
 * VelnoViaCancelListener and then clears that flag.
 */
package app.velnovia;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;

public class VelnoViaSwitchListener implements View.OnClickListener {

    public final scene_loop_list_Fragment fragment;

    public VelnoViaSwitchListener(scene_loop_list_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        ((MyApp) BaseApplication.instance).getAppSave().setScene_loop_state(!((MyApp) BaseApplication.instance).getAppSave().isScene_loop_state());

        // Runs after the flag flips so the fragment shows the stored state.
        fragment.refreshLoopState();

        // 首次切换时显示循环提示
        if (((MyApp) BaseApplication.instance).getAppSave().isScene_loop_hint_first()) {
            // The left button is hidden, leaving OK as the only choice; the hint flag is cleared
            // right after show().
            CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(fragment.getContext());
            builder.content = fragment.getCtx().getString(R.string.loop_hint);
            builder.rightListener = new VelnoViaCancelListener(fragment);
            builder.rightText = "OK";
            builder.hideLeftButton = true;
            builder.create().show();
            ((MyApp) BaseApplication.instance).getAppSave().setScene_loop_hint_first(false);
        }
    }

}
