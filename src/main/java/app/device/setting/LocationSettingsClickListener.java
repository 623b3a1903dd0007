/*
 * Opens the system location settings page from the stored scan list activity when a dialog button
 * is clicked. It does not check whether location is already enabled.
 */
package app.device.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.welrelor.sslight.ui.ScanListActivity;

/**
 * 转到系统设置页面打开定位
 */
public class LocationSettingsClickListener implements DialogInterface.OnClickListener
{
	public final ScanListActivity activity;

	public LocationSettingsClickListener(ScanListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(intent);
	}
}
