/*
 * Click listener that closes the given DeviceInfoActivity by calling finish() on it.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.sslight.ui.DeviceInfoActivity;

/**
 * Finish按钮 退出
 */

public final class FinishClickListener implements View.OnClickListener {

    public final DeviceInfoActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishClickListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }
}
