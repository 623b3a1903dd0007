/*
 * Runs a two-step cycle on the looper of the thread that constructs it, because the implicit
 * Handler() super call binds to that looper. A what-4 message calls onCycle, and intervalMs later
 * a what-2 message calls onCycleStop.
 */
package app.ble.search;

import android.os.Handler;
import android.os.Message;

public class CycleHandler extends Handler {


    /**
     * 外部回调
     */
    public CycleCallback callback;

    public int intervalMs = 1000;


    public interface CycleCallback {

        /**
         * 每个周期执行
         */
        void onCycle();

        /**
         * 周期停止
         */
        void onCycleStop();

    }


    public CycleHandler(int interruptMs, int intervalMs, CycleCallback callback) {
        if (callback == null) {
            throw new RuntimeException("CycleHandler cycleCallback is null!");
        }
        this.callback = callback;
        this.intervalMs = intervalMs;
    }


    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            //循环结束
            callback.onCycleStop();
        } else if (msg.what == 4) {
            //执行
            callback.onCycle();
            // Any pending stop is dropped first, so repeated what-4 messages leave only one
            // onCycleStop, due intervalMs after the latest one.
            removeMessages(2);
            sendEmptyMessageDelayed(2, intervalMs);
        }
    }

}
