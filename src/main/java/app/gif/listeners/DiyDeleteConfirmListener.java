/*
 * When a DIY item's delete control is clicked, shows a confirmation dialog whose right button is
 * tied to that item and its list fragment.
 */
package app.gif.listeners;

import android.view.View;

import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;

import com.welrelor.hellofairy.R;

public final class DiyDeleteConfirmListener implements View.OnClickListener {
    public DiyDeleteConfirmListener(GifDiyAdapter adapter, GifDiyItem data) {
        this.owner =adapter;
        this.item=data;
    }
    public final GifDiyAdapter owner;
    public final GifDiyItem item;

    @Override
    public final void onClick(View v) {

        // If the adapter has no item click listener, the click does nothing.
        if (owner.itemClickListener != null) {
            // The listener is cast to GifDiyListFragment.ClickCallback to reach its fragment, and
            // any other listener type throws ClassCastException.
            GifDiyListFragment frag=((GifDiyListFragment.ClickCallback)owner.itemClickListener).fragment;
            CommonConfirmDialogBuilder builder = new CommonConfirmDialogBuilder(frag.getContext());
            builder.content = frag.getCtx().getString(R.string.diy_detele_tips);
            // Deletion is left to the dialog's right button, so the item stays until the user
            // confirms.
            builder.rightListener = new DeleteItemClickListener(frag,item);
            builder.create().show();
        }

    }

}
