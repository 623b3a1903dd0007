/*
 * Closes the dialog it was built with when the attached view is clicked.
 */
package app.device.setting;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss提示对话框
 */
public class DismissDialogClickListener implements View.OnClickListener
{
	public final Dialog dialog;

	public DismissDialogClickListener(SettingFragment settingFragment, Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
