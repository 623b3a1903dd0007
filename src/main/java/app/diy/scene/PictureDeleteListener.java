/*
 * Forwards a tap to the adapter listener's onMoreClick for the bound item, which in
 * LanleRioFragment opens the delete confirmation dialog; with no listener set the tap does
 * nothing.
 */
package app.diy.scene;

import android.view.View;

public final class PictureDeleteListener implements View.OnClickListener {
    public final SceneAdapter adapter;
    public final SceneAdapter.SceneItem item;

    @Override
    public final void onClick(View view) {
        SceneAdapter.SceneItemListener listener = this.adapter.itemListener;
        if (listener != null) {
            listener.onMoreClick(this.item);
        }
    }

    public PictureDeleteListener(SceneAdapter sceneAdapter, SceneAdapter.SceneItem sceneItem) {
        super();
        this.adapter = sceneAdapter;
        this.item = sceneItem;
    }
}
