/*
 * Handles clicks on the mic hint icon for the switchable mic type. Each click opens a full-width
 * HintExplainDialog that lists the tip strings passed in, then sets the dialog's title to the
 * PhoneCollection string from the fragment's resources.
 */
package app.ixmerio;

import android.view.View;

import com.welrelor.hellofairy.R;

import app.ui.dialog.HintExplainDialog;

import java.util.ArrayList;

public class MicTipClickListener implements View.OnClickListener {
    public final MusicModeFragment2 fragment;
    public final ArrayList tips;

    public MicTipClickListener(MusicModeFragment2 fragment, ArrayList tips) {
        this.fragment = fragment;
        this.tips = tips;
    }

    @Override
    public void onClick(View view) {
        MusicModeFragment2 fragment = this.fragment;
        int defaultMode = MusicModeFragment2.DEFAULT_MODE;
        HintExplainDialog hintExplainDialog = new HintExplainDialog(fragment.getCtx(), this.tips);
        hintExplainDialog.showFullWidth();
        hintExplainDialog.titleText.setText(this.fragment.getContext().getResources().getString(R.string.PhoneCollection));
    }
}
