/*
 * Opens the explanation dialog with the given items and the PhoneCollection title when its view is
 * clicked.
 */
package app.oblelio;

import android.view.View;

import com.welrelor.hellofairy.R;

import app.ui.dialog.HintExplainDialog;

import java.util.ArrayList;

public class PhoneCollectionOpenListener implements View.OnClickListener {

	public final MusicModeFragment panel;
	public final ArrayList items;

	@Override
	public void onClick(View v) {
		HintExplainDialog dialog = new HintExplainDialog(
				panel.getCtx(), items);
		// The title is set only after the dialog has been shown full width.
		dialog.showFullWidth();
		String title = panel.getContext().getResources().getString(R.string.PhoneCollection);
		dialog.titleText.setText(title);
	}

	public PhoneCollectionOpenListener(MusicModeFragment panel, ArrayList items) {
		this.panel = panel;
		this.items = items;
	}
}
