/*
 * Click listener that closes the device info screen by finishing its activity.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.sslight.ui.DeviceInfoActivity;

public final class FinishClickListener2 implements View.OnClickListener {
    private final DeviceInfoActivity activity;

    public FinishClickListener2(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
