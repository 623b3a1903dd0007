/*
 * Dialog button handler that deletes one DIY item. It keeps the listener and item given at
 * construction, and on any button (which is not checked) passes the listener's fragment and the
 * item to DiyLightFragment.deleteDiy.
 */
package app.ixmerio;

import android.content.DialogInterface;

import app.diy.adapter.DiyCardAdapter;

public class DiyDeleteClickListener implements DialogInterface.OnClickListener {
    public final DiyLightFragment.DiyListener holder;
    public final DiyCardAdapter.DiyItem item;

    public DiyDeleteClickListener(DiyLightFragment.DiyListener diyListener, DiyCardAdapter.DiyItem item) {
        this.holder = diyListener;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DiyLightFragment.deleteDiy(holder.fragment, item);
    }
}
