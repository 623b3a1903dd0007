/*
 * Row click handler that opens the rename dialog for the row's MAC, prefilled with the name
 * DeviceNameResolver holds for it. It passes the adapter, the row position and a
 * CloseSwipeMenuTask for the row's swipe menu to a RenameDialogCallback, which handles the
 * dialog's result.
 */
package app.device.relation;

import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.ble.command2.DeviceNameResolver;
import app.device.setting.DeviceRenameDialog;

public final class ForgetDeviceClickListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final int position;
    public final DeviceAdapter.DeviceVO item;
    public final DeviceAdapter.DeviceViewHolder holder;

    public ForgetDeviceClickListener(DeviceAdapter adapter, int position, DeviceAdapter.DeviceVO item, DeviceAdapter.DeviceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View target) {
        DeviceAdapter adapter = this.adapter;
        int position = this.position;
        DeviceAdapter.DeviceVO item = this.item;
        DeviceAdapter.DeviceViewHolder holder = this.holder;
        DeviceAdapter.DeviceClickCallback listener = adapter.listener;
        // Without an adapter listener the click does nothing; the listener itself is never called
        // here and only gates the dialog.
        if (listener != null) {
            SwipeMenuLayout swipeMenu = holder.swipeMenu;
            CloseSwipeMenuTask closeMenuTask = new CloseSwipeMenuTask(swipeMenu);
            AllDeviceFragment f = adapter.fragment;
            DeviceNameResolver resolver = DeviceNameResolver.getInstance();
            String originalName = resolver.lookupDeviceName(item.macAddress);
            // getActivity returns null once the fragment is detached, so the dialog receives
            // whatever activity the fragment holds at the moment of the click.
            DeviceRenameDialog.showRenameDialog(f.getActivity(), item.macAddress, originalName, new RenameDialogCallback(adapter, position, closeMenuTask));
        }
    }
}
