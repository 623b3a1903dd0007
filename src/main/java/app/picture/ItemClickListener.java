/*
 * Click handler for one PictureAdapter row: it moves the adapter's single selection to its row,
 * asks for both the old and the new row to be redrawn, then passes the position to the adapter's
 * listener.
 */
package app.picture;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {

    public final PictureAdapter adapter;
    public final int position;

    /**
     * position is fixed when the handler is created during binding.
     */
    public ItemClickListener(PictureAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 更新选中位置，并通知 Adapter 触发选中状态的更新
        int previousSelectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // -1 means nothing was selected before, so there is no old highlight to clear.
        if (previousSelectedPosition != -1) {
            adapter.notifyItemChanged(previousSelectedPosition);
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.listener.onItemOneClick(position);
    }
}
