/*
 * Opens a full-width HintExplainDialog built from the given list when the view is clicked, then
 * sets its title to the PhoneCollection string.
 */
package app.ixmerio;

import android.view.View;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;

import app.ui.dialog.HintExplainDialog;

public class PhoneCollectionClickListener2 implements View.OnClickListener {

    public final MusicModeFragment2 owner;
    public final ArrayList list;

    public PhoneCollectionClickListener2(MusicModeFragment2 fragment, ArrayList list) {
        owner = fragment;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        HintExplainDialog dialog = new HintExplainDialog(owner.getCtx(), list);
        dialog.showFullWidth();
        // The title is applied after showFullWidth, so it replaces whatever the dialog had while
        // already visible.
        String musicMode = owner.getContext().getResources().getString(R.string.PhoneCollection);
        dialog.titleText.setText(musicMode);
    }
}
