/*
 * A base activity holding a title bar flag, which is false from construction, read through a
 * getter.
 */
package app.device.setting;

import app.ui.base.BlePermissionActivity;

/**
 * 标题栏界面基类
 */
public abstract class TitleBarActivity extends BlePermissionActivity
{
	// 标题栏右侧设置模式
	public boolean titleBarRightSettingMode;

	public TitleBarActivity()
	{
		titleBarRightSettingMode = false;
	}

	/**
	 * 获取标题栏右侧模式
	 */
	public boolean isTitleBarRightSettingMode()
	{
		return titleBarRightSettingMode;
	}
}
