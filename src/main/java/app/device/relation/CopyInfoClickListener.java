/*
 * Copies the device-info dialog's contents to the clipboard and confirms with a toast. The text is
 * a header of OS, brand, model and app version, followed by each infoList entry on its own line.
 * In mode 1 the header is read from the dialog's text views; in any other mode it is rebuilt from
 * Build and the version name, plus a string-resource line.
 */
package app.device.relation;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.welrelor.hellofairy.R;

import app.core.GifUtils;
import app.mural.MuralUtils;

public class CopyInfoClickListener implements View.OnClickListener {

    public final DeviceInfoDialog dialog;

    public CopyInfoClickListener(DeviceInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Context context = dialog.getContext();
        StringBuilder s;
        if (dialog.mode == 1) {
            s = new StringBuilder(dialog.sysVersionView.getText().toString() + "\n")
                    .append(dialog.phoneBrandView.getText().toString()).append("\n")
                    .append(dialog.phoneModelView.getText().toString()).append("\n")
                    .append(dialog.appVersionView.getText().toString());
        } else {
            s = new StringBuilder("Android:" + Build.VERSION.RELEASE + "\n" + Build.BRAND + "\n" + Build.MODEL + "\n")
                    .append(MuralUtils.getVersionName(dialog.getContext()))
                    .append("\n")
                    .append(dialog.getContext().getResources().getString(R.string.Recentlyusedlightstring));
        }
        // The header is followed by a newline. Each entry then adds its own newline, so with two
        // entries the text ends "a\nb\n".
        String content = s + "\n";
        for (int i = 0; i < dialog.infoList.size(); i++) {
            content = content + dialog.infoList.get(i) + "\n";
        }
        GifUtils.copyToClipboard(context, content);
        Toast.makeText(dialog.getContext(), "Copied  to clipboard", Toast.LENGTH_SHORT).show();
    }

}
