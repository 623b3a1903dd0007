/*
 * Clicking finishes the activity that hosts the given fragment, so closing leaves the whole
 * editing screen without saving.
 */
package app.mural.diy;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final MuralFragment fragment;
    public CloseClickListener(MuralFragment fragment) {        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
