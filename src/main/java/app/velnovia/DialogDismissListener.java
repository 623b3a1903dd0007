/*
 * Click handler that dismisses the dialog it was given; it serves as the loop-duration picker's
 * cancel button and ignores the fragment argument.
 */
package app.velnovia;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

public class DialogDismissListener implements View.OnClickListener {
    public DialogDismissListener(scene_loop_list_Fragment fragment, final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

    public final Dialog dialog;
}
