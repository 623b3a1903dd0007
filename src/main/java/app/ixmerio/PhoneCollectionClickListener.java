/*
 * On click, opens a full-width HintExplainDialog built from the fragment's context and the item
 * list given to the constructor, then sets its title to the PhoneCollection string.
 */
package app.ixmerio;

import android.view.View;

import com.welrelor.hellofairy.R;

import app.ui.dialog.HintExplainDialog;

import java.util.ArrayList;

public class PhoneCollectionClickListener implements View.OnClickListener {
    public final MusicModeFragment fragment;
    public final ArrayList items;

    public PhoneCollectionClickListener(MusicModeFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        HintExplainDialog dialog = new HintExplainDialog(fragment.getCtx(), items);//数据应该放在这
        dialog.showFullWidth();
        String Phone = fragment.getContext().getResources().getString(R.string.PhoneCollection);
        dialog.titleText.setText(Phone);
    }
}
