/*
 * Dialog click listener that does nothing; the fragment passed to its constructor is not kept.
 */
package app.lanvonex;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public EmptyDialogClickListener(final SceneListFragment sceneListFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
