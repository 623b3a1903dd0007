/*
 * Runs when the rename dialog closes, whatever closed it. It first tells the callback, then posts
 * AfterDismissRunnable for the activity to the main thread 80 ms later.
 */
package app.device.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * 回调
 */
public final class RenameDialogDismissListener implements DialogInterface.OnDismissListener
{
	public final DeviceRenameDialog.RenameCallback callback;
	public final Activity activity;

	public RenameDialogDismissListener(DeviceRenameDialog.RenameCallback callback, Activity activity)
	{
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface)
	{
		DeviceRenameDialog.RenameCallback cb = this.callback;
		Activity act = this.activity;

		// The callback may be null, and the delayed task is still posted in that case.
		if (cb != null) {
			cb.onDialogDismiss();
		}

		new Handler(Looper.getMainLooper()).postDelayed(new AfterDismissRunnable(act), 80L);
	}
}
