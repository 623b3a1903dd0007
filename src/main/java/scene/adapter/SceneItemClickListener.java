/*
 * Forwards a row tap to the adapter's itemClickListener, along with the position and item captured
 * when the row was bound.
 */
package scene.adapter;

import android.view.View;

public final class SceneItemClickListener implements View.OnClickListener {


    public final SceneAdapter adapter;
    public final int position;
    public final SceneAdapter.SceneItem item;

    public SceneItemClickListener(SceneAdapter adapter,
                                  int position,
                                  SceneAdapter.SceneItem item) {

        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {

        // The listener is read at tap time, so one assigned after binding still receives taps; a
        // null listener drops the tap.
        SceneAdapter.OnItemClickListener clickListener =
                adapter.itemClickListener;

        if (clickListener != null) {
            clickListener.onItemClick(position, item);
        }
    }


}
