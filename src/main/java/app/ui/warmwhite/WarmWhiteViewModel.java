/*
 * Declares a view model type that adds nothing beyond DeviceRenameDialog, which it extends.
 */
package app.ui.warmwhite;

import app.device.setting.DeviceRenameDialog;

public class WarmWhiteViewModel extends DeviceRenameDialog {}
