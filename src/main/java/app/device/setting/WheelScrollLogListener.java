/*
 * Logs the selected index each time the wheel settles on an item; the scroll state and offset
 * callbacks do nothing.
 */
package app.device.setting;

import android.util.Log;

import com.itheima.wheelpicker.WheelPicker;

/**
 * 定时
 */
public class WheelScrollLogListener implements WheelPicker.OnWheelChangeListener
{
	public WheelScrollLogListener(SettingFragment fragment)
	{
	}

	@Override
	public void onWheelScrollStateChanged(int state)
	{
	}

	@Override
	public void onWheelScrolled(int offset)
	{
	}

	@Override
	public void onWheelSelected(int i)
	{
		Log.e("i", i + "循环定时");
	}
}
