package app.device.setting;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Runs shortly after the rename dialog has closed and hides the soft keyboard that the dialog's
 * edit field opened.
 */
public final class AfterDismissRunnable implements Runnable {
    public final Activity activity;

    public AfterDismissRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.hideSoftInput(activity);
    }
}
