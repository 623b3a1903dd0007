/*
 * Resets the progress dialog's transfer when the user cancels it; completion does nothing.
 */
package app.gif.listeners;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.gif.gif_diy_list;
import app.ui.base.BaseApplication;

/**
 * 取消时清除蓝牙回调并重置传输状态
 */
public class ResetConfigCancelListener implements ProgressDialog2.ProgressListener {
    public ResetConfigCancelListener(gif_diy_list activity) {

    }

    @Override
    public void onCancel() {
        ((MyApp) BaseApplication.instance)
                .getBleModel()
                .clearCallbacks();
        // Callbacks are cleared first. Then the counters return to 0, lastChunk to -1, and mode
        // and state take the fixed codes 404 and 5.
        DiyManager.transferState.mode = 404;
        DiyManager.transferState.totalSize = 0;
        DiyManager.transferState.bytesSent = 0;
        DiyManager.transferState.chunk = 0;
        DiyManager.transferState.lastChunk = -1;
        DiyManager.transferState.state = 5;
    }

    @Override
    public void onComplete() {

    }
}
