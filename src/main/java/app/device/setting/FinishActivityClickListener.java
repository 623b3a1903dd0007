/*
 * Closes the stored scan list activity when a dialog button is clicked, whichever button it is.
 */
package app.device.setting;

import android.content.DialogInterface;

import com.welrelor.sslight.ui.ScanListActivity;

/**
 * Finish当前Activity
 */
public class FinishActivityClickListener implements DialogInterface.OnClickListener
{
	public final ScanListActivity activity;

	public FinishActivityClickListener(ScanListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
