/*
 * Click handler for one scene list item that passes the click, with its item and view holder, to
 * the adapter's listener.
 */
package app.diy.scene;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final SceneAdapter panel;
    public final boolean disabled;
    public final SceneAdapter.SceneItem item;
    public final SceneAdapter.SceneViewHolder option;

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set or cleared later takes effect. Clicks are
        // dropped if it is null or disabled.
        SceneAdapter.SceneItemListener listener = panel.itemListener;
        if (listener != null && !disabled) {
            listener.onItemClick(item, option);
        }
    }

    public ItemClickListener(SceneAdapter panel, boolean disabled, SceneAdapter.SceneItem item, SceneAdapter.SceneViewHolder option) {
        this.panel = panel;
        this.disabled = disabled;
        this.item = item;
        this.option = option;
    }
}
