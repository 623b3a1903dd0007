/*
 * Click handler for one list row that forwards the click to its item's listener, passing the
 * adapter's context.
 */
package app.device.ui;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ListAdapter adapter;
    public final ListItem item;

    public ItemClickListener(ListAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Reads item.listener at click time, so a listener swapped in later is used, and a null
        // one makes the click do nothing.
        ListAdapter.OnItemClickListener listener = item.listener;
        if (listener != null) {
            listener.onItemClick(this.adapter.context);
        }
    }
}
