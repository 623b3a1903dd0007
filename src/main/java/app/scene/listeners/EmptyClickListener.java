/*
 * Dialog click listener that takes no action; its constructor argument is not kept.
 */
package app.scene.listeners;

import android.content.DialogInterface;

public class EmptyClickListener implements DialogInterface.OnClickListener {
    public EmptyClickListener(GroupSceneFragment svc) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
