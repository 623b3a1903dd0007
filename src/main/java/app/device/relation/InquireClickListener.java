/*
 * Click handler that builds a new DeviceInfoDialog on the fragment's context on each click and
 * shows it at full width.
 */
package app.device.relation;

import android.view.View;

public class InquireClickListener implements View.OnClickListener {

    public final RelationFragment fragment;

    public InquireClickListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new DeviceInfoDialog(fragment.getCtx()).showFullWidth();
    }


}
