/*
 * Dialog button handler that asks the given fragment to delete the picture stored at the captured
 * scene entry's path.
 */
package app.diy.scene;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final LanleRioFragment controller;
    public final SceneAdapter.SceneItem entry;

    public ConfirmClickListener(LanleRioFragment controller, SceneAdapter.SceneItem entry) {
        this.controller = controller;
        this.entry = entry;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button using this listener triggers the delete.
        LanleRioFragment.deletePicture(controller, entry.path);
    }
}
