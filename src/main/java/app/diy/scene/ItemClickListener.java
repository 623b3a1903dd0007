package app.diy.scene;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final PictureAdapter panel;
    public final boolean disabled;
    public final PictureAdapter.PictureItem item;
    public final PictureAdapter.PictureHolder option;

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still gets clicks. With
        // none set, or when disabled, the click does nothing.
        PictureAdapter.PictureActionListener listener = panel.itemListener;
        if (listener != null && !disabled) {
            listener.onItemClick(item, option);
        }
    }

    public ItemClickListener(PictureAdapter panel, boolean disabled, PictureAdapter.PictureItem item, PictureAdapter.PictureHolder option) {
        this.panel = panel;
        this.disabled = disabled;
        this.item = item;
        this.option = option;
    }
}
