/*
 * Closes the bottom dialog when the bound view is clicked, with no other effect.
 */
package app.more.bottom;

import android.view.View;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

public class MoreDismissListener implements View.OnClickListener {

    public final MoreBottomDialog dialog;

    public MoreDismissListener(MoreBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
