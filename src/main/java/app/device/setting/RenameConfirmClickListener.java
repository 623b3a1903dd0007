/*
 * Handles the rename dialog's OK button. A fixed keyword opens the factory screen instead of
 * renaming. Other input updates the stored name for the device address and reports it to the
 * callback.
 */
package app.device.setting;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.widget.EditText;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Main;

import java.util.List;

import app.ble.command2.DeviceNameResolver;

public final class RenameConfirmClickListener implements DialogInterface.OnClickListener
{
	public final EditText editText;
	public final Activity activity;
	public final String address;
	public final DeviceRenameDialog.RenameCallback callback;

	public RenameConfirmClickListener(EditText editText,
									  Activity activity,
									  String address,
									  DeviceRenameDialog.RenameCallback callback)
	{
		this.editText = editText;
		this.activity = activity;
		this.address = address;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The text is used exactly as typed, so trailing spaces are kept.
		String input = editText.getText().toString();
		String trimmedName = input;
		Activity act = activity;
		// The keyword only launches FactoryPattern_Set_Main; nothing is saved and the callback is
		// not called.
		if (input.equals(new String("厂家模式"))) {
			Log.d("厂家模式", "1");
			Intent intent = new Intent(act, FactoryPattern_Set_Main.class);
			com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
		} else if (!trimmedName.isEmpty()) {
			DeviceNameResolver resolver = DeviceNameResolver.getInstance();
			// checkBluetoothAddress accepts only the upper-case colon form, such as
			// 00:11:22:AA:BB:CC. A lower-case address skips the save, but the callback still runs.
			if (BluetoothAdapter.checkBluetoothAddress(address)) {
				// The cached name is removed first, so the resolver does not keep showing the old
				// one.
				resolver.nameCache.remove(address);
				com.blankj.utilcode.util.SPUtils.getInstance("SP_MAC").put(address, trimmedName);
			}
			if (callback != null) {
				callback.onNewNameChanged(trimmedName);
			}
		} else {
			DeviceNameResolver resolver = DeviceNameResolver.getInstance();
			if (BluetoothAdapter.checkBluetoothAddress(address)) {
				resolver.nameCache.remove(address);
				// Empty input writes null under the address instead of a name. The callback then
				// receives the empty string.
				com.blankj.utilcode.util.SPUtils.getInstance("SP_MAC").put(address, (String) null);
			}
			if (callback != null) {
				callback.onNewNameChanged(trimmedName);
			}
		}
	}
}
