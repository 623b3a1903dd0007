package app.device.setting;

import android.app.Dialog;
import android.view.View;

import com.itheima.wheelpicker.WheelPicker;

/**
 * 定时
 */
public class WheelConfirmClickListener implements View.OnClickListener
{
	public final SettingFragment fragment;
	public final WheelPicker binding;
	public final Dialog dialog;

	public WheelConfirmClickListener(SettingFragment settingFragment, WheelPicker binding, Dialog dialog)
	{
		this.fragment = settingFragment;
		this.binding = binding;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// The picker position is stored as the current gain and then sent with 10 as the second
		// argument. The dialog closes after sending.
		fragment.currentValue = binding.getCurrentItemPosition();
		fragment.sendDelayedCommand(binding.getCurrentItemPosition(), 10);
		dialog.dismiss();
	}
}
