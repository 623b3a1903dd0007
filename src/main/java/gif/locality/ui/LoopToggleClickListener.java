/*
 * Flips the saved loop-mode flag and tells the list screen to switch modes. The first time the
 * toggle is used, it also shows a one-button hint dialog and clears the first-time flag, so the
 * hint appears only once.
 */
package gif.locality.ui;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;

import app.ui.base.BaseApplication;

import app.ui.base.CommonConfirmDialog;

public class LoopToggleClickListener implements View.OnClickListener {
    public final gif_Local_list localList;

    @Override
    public void onClick(View view) {
        final int flag_Device_Online = MyApp.DEFAULT_INT;
        // The flag is stored before toggleLoopMode is called, so the screen switches with the new
        // state already saved.
        boolean gif_loop_state = ((MyApp) BaseApplication.instance).getAppSave().isGif_loop_state();
        ((MyApp) BaseApplication.instance).getAppSave().setGif_loop_state(!gif_loop_state);
        localList.toggleLoopMode();
        if (((MyApp) BaseApplication.instance).getAppSave().isGif_loop_hint_first()) {
            CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(localList.getCtx());
            builder.content = localList.getCtx().getString(R.string.loop_hint);
            builder.rightListener = new EmptyDialogClickListener(localList);
            builder.rightText = "OK";
            // Only the right-hand OK button is shown, and its listener does nothing.
            builder.hideLeftButton = true;
            builder.create().show();
            ((MyApp) BaseApplication.instance).getAppSave().setGif_loop_hint_first(false);
        }


    }

    public LoopToggleClickListener(gif_Local_list localList) {
        this.localList = localList;
    }
}
