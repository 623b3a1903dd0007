/*
 * Handles clicks by opening a bottom dialog for the host fragment, and copies the number that
 * dialog reports on dismiss into the fragment's muralData.sceneId.
 */
package app.mural.diy;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

public class MoreDialogClickListener implements View.OnClickListener {
    public final FixedMuralFragment host;

    public MoreDialogClickListener(FixedMuralFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Log.d("壁画灯", "StringLightsListener");
        Context ctx = host.getCtx();
        // A new dialog and listener are built on every click, from the host's current context, so
        // no dialog state carries over between clicks.
        MoreBottomDialog moreBottomDialog = new MoreBottomDialog(ctx);
        // The listener is attached before showBottom, so the count chosen on dismiss is copied
        // into host.muralData.sceneId.
        moreBottomDialog.dismissListener = new MoreBottomDialog.DismissListener() {
            @Override
            public void onDismiss(int numChanged) {
                host.muralData.sceneId = numChanged;
            }
        };
        moreBottomDialog.showBottom();
    }
}
