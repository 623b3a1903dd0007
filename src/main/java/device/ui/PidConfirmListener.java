/*
 * Applies the PID typed in the factory-mode dialog: confirming always enables the override and
 * stores the parsed number, or -1 when the text cannot be parsed.
 */
package device.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.core.GifUtils;

public final class PidConfirmListener implements DialogInterface.OnClickListener {
    public final EditText input;

    public PidConfirmListener(EditText input) {
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String s = input.getText().toString();
        int override;
        if (s.equals("")) {
            GifUtils.overrideEnabled = true;
            override = -1;
        } else {
            GifUtils.overrideEnabled = true;
            // Text that is not a number, or that does not fit in an int, falls back to -1: "42"
            // stores 42, while "4a" or "99999999999" stores -1.
            try {
                override = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                override = -1;
            }
        }
        GifUtils.overrideVersion = override;
    }
}
