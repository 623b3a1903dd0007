/*
 * Handles a click on a GIF DIY item's option. If built with showBottomDialog, it opens a bottom
 * dialog preset to the item's scene number; otherwise it hands the item and its view holder to the
 * list fragment's click callback.
 */
package app.gif.listeners;

import android.view.View;

import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;

public final class GifOptionClickListener implements View.OnClickListener{


    public GifOptionClickListener(GifDiyAdapter adapter, boolean showBottomDialog, GifDiyItem data, GifDiyAdapter.ItemViewHolder holder) {
        this.owner=adapter;
        this.showBottomDialog=showBottomDialog;
        this.item= data;
        this.callback=holder;
    }

    public final GifDiyItem item;
    public final boolean showBottomDialog;
    public final GifDiyAdapter owner;
    public final GifDiyAdapter.ItemViewHolder callback;

    @Override
    public final void onClick(View v) {
        // Does nothing when the adapter has no click listener; otherwise the listener must be a
        // GifDiyListFragment.ClickCallback, or the cast throws.
        GifDiyAdapter.OnItemClickListener listener = owner.itemClickListener;
        if (listener != null) {
            GifDiyListFragment.ClickCallback clickCallback = (GifDiyListFragment.ClickCallback) listener;
            if (showBottomDialog) {
                Create_G_S_BottomDialog dialog = new Create_G_S_BottomDialog(clickCallback.fragment.getContext());
                dialog.mode = item.sceneNumber;
                dialog.oneClickListener = new BottomDialogClickListener(clickCallback);
                dialog.showBottom();
            } else {
                clickCallback.onItemClick(item, callback);
            }
        }

    }
}
