/*
 * Handles a row click by passing its bound position to the adapter's listener, then making that
 * row the highlighted one.
 */
package app.selecttext;

import android.view.View;

public class SelectTextItemClickListener implements View.OnClickListener {

    public final SelectTextAdapter adapter;
    public final int position;

    public SelectTextItemClickListener(SelectTextAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing and the highlight does not move.
        if (null != adapter.listener) {
            adapter.listener.onItemSelect(position);
            adapter.selectedIndex = position;
            // A full redraw is needed so the old row loses its blue as well as the new row gaining
            // it.
            adapter.notifyDataSetChanged();
        }
    }
}
