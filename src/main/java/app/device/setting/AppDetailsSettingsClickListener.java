/*
 * Opens the system's app details settings page for this app when a dialog button is clicked,
 * launching it from the stored scan list activity.
 */
package app.device.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.welrelor.sslight.ui.ScanListActivity;

/**
 * 转到系统设置页面打开应用详情
 */
public class AppDetailsSettingsClickListener implements DialogInterface.OnClickListener
{
	public final ScanListActivity activity;

	public AppDetailsSettingsClickListener(ScanListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The settings screen finds the app from a URI of the form package:<name>, built here from
		// the context's package name.
		intent.setData(Uri.fromParts("package", activity.getCtx().getPackageName(), null));
		activity.startActivity(intent);
	}
}
