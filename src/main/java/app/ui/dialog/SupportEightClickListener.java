/*
 * Button handler that switches the group-creation dialog to type 0 through selectType and writes 8
 * into the formatted device-limit label; the item click handler caps type 0 at eight devices.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;

import app.ui.base.BaseApplication;

/**
 * 显示8台设备 按钮监听.
 */
public class SupportEightClickListener implements View.OnClickListener {
    public final CreateGroupBottomDialog dialog;

    public SupportEightClickListener(CreateGroupBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CreateGroupBottomDialog.selectType(dialog, 0);
        dialog.selectDeviceTV.setText(String.format(((MyApp) BaseApplication.instance).getString(R.string.Supportsuptoxdevices), 8));
    }
}
