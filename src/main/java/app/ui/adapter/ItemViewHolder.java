/*
 * View holder whose setters all return the holder itself. The overrides keep the library's
 * BaseViewHolder return type, while the extra helpers return ItemViewHolder, so a chain of calls
 * needs no casts.
 */
package app.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ItemViewHolder extends BaseViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }

    /**
     * Each override delegates to the library setter and returns this, so the chain continues on
     * this holder.
     */
    @Override
    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        super.setBackgroundResource(viewId, backgroundRes);
        return this;
    }

    @Override
    public BaseViewHolder setGone(int viewId, boolean isGone) {
        super.setGone(viewId, isGone);
        return this;
    }

    @Override
    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    /**
     * The helpers below repeat the library setters but are typed ItemViewHolder, which keeps the
     * chain free of casts.
     */
    public ItemViewHolder textOf(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    public ItemViewHolder imageRes(int viewId, int imageResId) {
        super.setImageResource(viewId, imageResId);
        return this;
    }

    public ItemViewHolder bindBackground(int viewId, int backgroundRes) {
        super.setBackgroundResource(viewId, backgroundRes);
        return this;
    }

    public ItemViewHolder goneIf(int viewId, boolean goneIf) {
        super.setGone(viewId, goneIf);
        return this;
    }

    public ItemViewHolder setClickListener(int viewId, View.OnClickListener lis)
    {
        // Looks the view up by id on every call and replaces any click listener it already had.
        getView(viewId).setOnClickListener(lis);
        return this;
    }
}
