/*
 * Click handler that copies a fixed support address to the clipboard through GifUtils, using the
 * fragment's context from getCtx, and confirms with a short toast.
 */
package app.device.relation;

import android.view.View;
import android.widget.Toast;

import app.core.GifUtils;

public class CopySupportEmailListener implements View.OnClickListener {

    public final RelationFragment fragment;

    public CopySupportEmailListener(RelationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GifUtils.copyToClipboard(fragment.getCtx(), "support@vendor.example");
        Toast.makeText(fragment.getCtx(),"Copied  to clipboard", Toast.LENGTH_SHORT).show();
    }
}
