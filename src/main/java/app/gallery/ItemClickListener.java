/*
 * Toggles multi-selection for one row of the TolList screen. It reaches that screen's adapter
 * through TolListAdapterCallback.tolList, rather than through the adapter field, creates the
 * selection list on first use, and adds or removes the position. It then calls notifyItemChanged
 * with the payload "click" or "no_click", so DiyItemAdapter only redraws the row's border.
 */
package app.gallery;

import android.view.View;

import java.util.ArrayList;

public class ItemClickListener implements View.OnClickListener {
    public final DiyItemAdapter adapter;
    public final SceneItem item;
    public final int position;

    public ItemClickListener(DiyItemAdapter adapter, SceneItem item, int position) {
        this.adapter = adapter; // 保存引用
        this.item = item; // 保存引用
        // The position is fixed at bind time. If rows move without a rebind, the listener still
        // toggles the old index.
        this.position = position; // 保存引用
    }

    @Override
    public void onClick(View v) {
        DiyItemAdapter.AdapterCallback callback = adapter.callback;
        if (callback != null) {
            int position = this.position;
            // This cast throws ClassCastException if the callback is any AdapterCallback other
            // than TolListAdapterCallback.
            DiyItemAdapter tolAdapter = ((TolListAdapterCallback) callback).tolList.adapter;
            if (tolAdapter.selectedPositions == null) {
                tolAdapter.selectedPositions = new ArrayList<>();
            }
            // 切换该位置的选中状态
            String payload;
            if (tolAdapter.selectedPositions.contains(position)) {
                ArrayList<Integer> selected = tolAdapter.selectedPositions;
                // Passing indexOf's int result calls remove(int index), which removes that
                // element. For example, position 3 found at index 0 removes the element at index
                // 0, not the element at index 3.
                selected.remove(selected.indexOf(Integer.valueOf(position)));
                payload = "no_click";
            } else {
                tolAdapter.selectedPositions.add(Integer.valueOf(position));
                payload = "click";
            }
            tolAdapter.notifyItemChanged(position, payload);
        }
    }
}
