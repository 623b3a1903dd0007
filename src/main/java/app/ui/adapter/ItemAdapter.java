/*
 * Base adapter that ties BaseQuickAdapter to ItemViewHolder, so subclasses get its chaining
 * helpers. The single-argument form starts with no data list.
 */
package app.ui.adapter;

import java.util.List;

public abstract class ItemAdapter<T> extends com.chad.library.adapter.base.BaseQuickAdapter<T, ItemViewHolder>{
    public ItemAdapter(int layoutId) {
        super(layoutId, null);
    }

    public ItemAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }
}
