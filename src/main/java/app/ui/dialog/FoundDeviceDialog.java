/*
 * Alert dialog that inflates the found-device layout and exposes its title, confirm, name and
 * image views as public fields, so callers can fill them in and wire them up after construction.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrelor.hellofairy.R;

public class FoundDeviceDialog extends AlertDialog {

    public TextView titleTV,confirmTV;
    public TextView tvName;
    public String hint ="";
    public AppCompatImageView selectPicture;
    public FoundDeviceDialog(Context context) {
        super(context);
        // Inflated with a null parent, so the root's layout params are not applied; setView hands
        // the view to the AlertDialog.
        View view = getLayoutInflater().inflate(R.layout.founddevicedialog_layout, null);
        setView(view);
        confirmTV = view.findViewById(R.id.confirmTV);
        titleTV = view.findViewById(R.id.titleTV);
        tvName = view.findViewById(R.id.tv_device_name);
        TextView cancelTV = view.findViewById(R.id.cancelTV);
        selectPicture = view.findViewById(R.id.iv_device_img);
    }
}
