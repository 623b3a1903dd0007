package app.device.relation;

import android.view.View;

/**
 * Forwards a row tap with the position and item bound at creation. With no listener the tap is
 * ignored.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final int position;
    public final DeviceAdapter.DeviceVO item;

    public ItemClickListener(DeviceAdapter adapter, int position, DeviceAdapter.DeviceVO item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        DeviceAdapter adapter = this.adapter;
        int position = this.position;
        DeviceAdapter.DeviceVO item = this.item;
        DeviceAdapter.DeviceClickCallback listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }
}
