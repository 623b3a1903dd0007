/*
 * Handles a long press on a DiyItemAdapter row. With a callback set, it only casts it to
 * TolListAdapterCallback, which throws if the callback is any other type. It then returns false,
 * leaving the long press unconsumed.
 */
package app.gallery;

import android.view.View;

import java.util.Objects;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final DiyItemAdapter adapter;
    public final SceneItem item;
    public final int position;

    public ItemLongClickListener(DiyItemAdapter adapter, SceneItem item, int position) {

        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        DiyItemAdapter.AdapterCallback callback = adapter.callback;
        if (callback != null) {
            Objects.requireNonNull((TolListAdapterCallback) callback);
        }
        return false;
    }

}
