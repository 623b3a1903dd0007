/*
 * Closes the given dialog when its view is clicked; the list screen passed to the constructor is
 * not kept.
 */
package gif.locality.ui;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.ui.gif_locality.gif_Local_list;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    public DismissClickListener(gif_Local_list localList, Dialog dialog) {
        this.dialog = dialog;
    }
}
