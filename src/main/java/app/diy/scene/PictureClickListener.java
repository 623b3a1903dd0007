/*
 * Routes a tap on a grid item to the adapter's current listener: onDeleteClick when built with the
 * delete flag, which in LanleRioFragment opens the picture in LanleRioShowActivity, otherwise
 * onItemClick, which sends the picture. With no listener set the tap does nothing.
 */
package app.diy.scene;

import android.view.View;

public final class PictureClickListener implements View.OnClickListener {
    public final SceneAdapter adapter;
    public final boolean delete;
    public final SceneAdapter.SceneItem item;
    public final SceneAdapter.SceneViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives taps.
        SceneAdapter.SceneItemListener listener = this.adapter.itemListener;
        if (listener != null) {
            if (this.delete) {
                listener.onDeleteClick(this.item);
            } else {
                listener.onItemClick(this.item, this.holder);
            }
        }
    }

    public PictureClickListener(SceneAdapter sceneAdapter, boolean delete, SceneAdapter.SceneItem sceneItem, SceneAdapter.SceneViewHolder sceneViewHolder) {
        super();
        this.adapter = sceneAdapter;
        this.delete = delete;
        this.item = sceneItem;
        this.holder = sceneViewHolder;
    }
}
