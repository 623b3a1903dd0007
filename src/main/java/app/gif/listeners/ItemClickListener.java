/*
 * Row click handler: when the adapter has an item listener and this row's enabled flag is false,
 * it marks the row chosen through setChooseNum and passes the item and view holder to that
 * listener; otherwise the click does nothing.
 */
package app.gif.listeners;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final GifDiyAdapter.ItemViewHolder callback;
    public final GifDiyAdapter adapter;
    public final boolean enabled;
    public final GifDiyItem item;
    public final int position;

    public ItemClickListener(GifDiyAdapter adapter, boolean enabled, int position, GifDiyItem item, GifDiyAdapter.ItemViewHolder callback) {
        this.adapter = adapter;
        this.enabled = enabled;
        this.position = position;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null && !this.enabled) {
            adapter.setChooseNum(position, true);
            adapter.itemClickListener.onItemClick(item, callback);
        }
    }
}
