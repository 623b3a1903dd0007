/*
 * Delayed rebind that DeviceAdapter.refresh posts to the main thread; it logs, then calls
 * notifyDataSetChanged on the adapter.
 */
package app.device.relation;

import android.util.Log;

public class AdapterRefreshTask implements Runnable {
    public final DeviceAdapter adapter;

    public AdapterRefreshTask(DeviceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Log.d("DeviceAdapterNotify","刷新啦、、、");
        adapter.notifyDataSetChanged();
    }
}
