package app.ui.dialog;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;

import app.ui.base.BaseApplication;

public class SupportTextClickListener implements View.OnClickListener {
    public final CreateGroupBottomDialog cD;
    public SupportTextClickListener(final CreateGroupBottomDialog createGroupBottomDialog) {
        this.cD = createGroupBottomDialog;
    }

    @Override
    public void onClick(View v) {
        // Selects type 3, then fills the label's format placeholder with a fixed 8, independent of
        // what selectType set.
        CreateGroupBottomDialog.selectType(this.cD, 3);
        this.cD.selectDeviceTV.setText(String.format(
                ((MyApp) BaseApplication.instance).getString(R.string.Supportsuptoxdevices), 8));
    }
}
