/*
 * Collects permissions through the add methods, requests them, and reports the outcome.
 * splitPermissions must run first: it turns startType 0 entries into the runtime permissions array
 * and puts the rest in specialPermissions. checkAndRequest marks granted entries and either calls
 * Success or asks the system again, with request code 5. After four requests it shows a settings
 * dialog instead. handlePermissionResult, fed from the activity's permission result, re-marks
 * entries and ends in Success or the dialog. The items list is shared state, and its accredit
 * flags feed the dialog text.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

import java.util.ArrayList;

public class PermissionManager {
    /**
     * Stays null until splitPermissions runs; checkAndRequest iterates it and throws if it is
     * still null.
     */
    public String[] permissions;
    public Activity activity;
    public Context context;
    /**
     * Optional; when it is null, a successful check simply does nothing.
     */
    public PermissionCallback callback;

    /**
     * Appended to on each splitPermissions call and never cleared, so calling prepareAndRequest
     * again adds the special entries again.
     */
    public ArrayList<Permission> specialPermissions = new ArrayList<>();
    public ArrayList<PermissionItem> items = new ArrayList<>();
    /**
     * Counts system requests issued by checkAndRequest; the dialog replaces further requests once
     * it exceeds 3.
     */
    public int retryCount = 0;
    /**
     * When non-empty, it replaces the default heading of the settings dialog.
     */
    public String customMessage = "";

    public interface PermissionCallback {
        void Success();
    }

    public PermissionManager(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public PermissionManager addRecordAudio() {
        items.add(new PermissionItem(Permission.PermissionREAD_RECORD_AUDIO, false, 0));
        return this;
    }

    public PermissionManager addCamera() {
        items.add(new PermissionItem(Permission.CAMERA, false, 0));
        return this;
    }

    /**
     * startType 1 sends this entry through checkSpecialPermission rather than the runtime request.
     */
    public PermissionManager addNotificationSetting() {
        items.add(new PermissionItem(Permission.APP_NOTIFICATION_SETTINGS, false, 1));
        return this;
    }

    /**
     * Below API 33 (TIRAMISU), this adds both legacy storage permissions; from 33 on, it adds only
     * READ_MEDIA_IMAGES.
     */
    public PermissionManager addStorage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            items.add(new PermissionItem(Permission.WRITE_EXTERNAL_STORAGE, false, 0));
            items.add(new PermissionItem(Permission.READ_EXTERNAL_STORAGE, false, 0));
        } else {
            items.add(new PermissionItem(Permission.READ_MEDIA_IMAGES, false, 0));
        }
        return this;
    }

    /**
     * Splits items by startType. For example, camera plus notification items give permissions =
     * {camera value} and specialPermissions = [notification].
     */
    public final void splitPermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).startType == 0) {
                permissionList.add(items.get(i).permission.getSValue());
            } else {
                specialPermissions.add(items.get(i).permission);
            }
        }
        this.permissions = new String[permissionList.size()];
        for (int i = 0; i < permissionList.size(); i++) {
            this.permissions[i] = permissionList.get(i);
        }
    }

    public PermissionManager prepareAndRequest() {
        splitPermissions();
        checkAndRequest();
        Log.d("AuthorityAuthorization", items.toString());
        return this;
    }

    /**
     * Skips splitPermissions, so it only works after prepareAndRequest has filled the permissions
     * array.
     */
    public PermissionManager request() {
        checkAndRequest();
        Log.d("AuthorityAuthorization", items.toString());
        return this;
    }


    /**
     * Only the Permission constant at ordinal 4 can return 1, and only when notifications are
     * enabled. Every other special permission returns 0, which forces the overall flag to 0. When
     * called outside a permission result, a disabled state also opens the app's notification
     * settings.
     */
    public final int checkSpecialPermission(Permission permission, boolean isOnRequestPermissionsResult) {
        // 序号为 4 的权限需通过通知设置单独检查
        if (permission.ordinal() == 4) {
            if (com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                setItemAccredit(permission, true);
                return 1;
            } else {
                if (!isOnRequestPermissionsResult && !com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                    ForegroundService.openNotificationSettingsForApp(context);
                    return 0;
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * The flag starts at 1 and is multiplied by 0 for each denied runtime permission and each
     * special check that returns 0, so it ends at 1 only if everything passes.
     */
    public final void checkAndRequest() {
        int flag = 1;
        Log.d("AuthorityAuthorization", "permissions.length:" + permissions.length);
        for (String s : permissions) {
            int check = ContextCompat.checkSelfPermission(context.getApplicationContext(), s);
            Log.d("AuthorityAuthorization", "授权:" + check);
            if (check == PackageManager.PERMISSION_DENIED) {
                flag *= 0;
            } else {
                setItemAccredit(s, true);
            }
            Log.d("AuthorityAuthorization", "授权:" + s);
        }
        for (int i = 0; i < specialPermissions.size(); i++) {
            flag *= checkSpecialPermission(specialPermissions.get(i), false);
        }
        Log.d("AuthorityAuthorization", "flag:" + flag);

        if (flag == 0) {
            // Tracing retryCount from 0: the counts 0 through 3 each increment and request, for
            // four requests in all. At 4 the check exceeds 3 and the dialog is shown.
            if (this.retryCount > 3) {
                showSettingsDialog();
            } else {
                this.retryCount++;
                ActivityCompat.requestPermissions(activity, permissions, 5);
            }
        } else {
            if (callback != null) callback.Success();
        }
    }

    /**
     * Accepts either a Permission or its string value. The matching entry must already be in
     * items, because an index of -1 would make get throw. The entry is replaced by a new item that
     * keeps its permission and startType and carries the new accredit value.
     */
    public void setItemAccredit(Object o, boolean accredit) {
        int index;
        if (o instanceof Permission) {
            // The probe's accredit and startType values do not matter, because
            // PermissionItem.equals compares the permission only.
            index = items.indexOf(new PermissionItem((Permission) o, false, 1));
        } else {
            index = items.indexOf(new PermissionItem(Permission.get((String) o), false, 1));
        }
        PermissionItem item = new PermissionItem();
        PermissionItem source = items.get(index);
        item.permission = source.permission;
        item.startType = source.startType;
        item.accredit = accredit;
        items.set(index, item);
    }

    /**
     * Builds the message from the default heading, or from customMessage, then adds a line for
     * each ungranted item, numbered by its place in items. For example, if only the first and
     * third items are denied, the lines are "1:" and "3:". The positive button opens this app's
     * system details settings.
     */
    public void showSettingsDialog() {
        String message = ((MyApp) BaseApplication.instance).getString(R.string.PermissionC_Please) + "\r\n\r\n";
        if (!customMessage.isEmpty()) {
            message = customMessage;
        }

        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).accredit) {
                message = new StringBuilder().append(message).append(i + 1).append(":").append(items.get(i).permission.getInfo()).append("\r\n").toString();
            }
        }
        new AlertDialog.Builder(activity).setTitle(((MyApp) BaseApplication.instance).getString(R.string.PermissionC_EnablePermission))
                .setMessage(message)
                .setPositiveButton("Goto", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package Uri points the settings screen at this app rather than at
                        // the general app list.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create().show();
    }

    /**
     * The requestCode parameter is not read. Each returned permission that is now granted gets
     * marked, and the special permissions are re-checked without opening settings. Success needs
     * every item to be accredited; any ungranted item shows the settings dialog.
     */
    public void handlePermissionResult(int requestCode, String[] perm) {
        int flag = 1;
        Log.d("AuthorityAuthorization", "onRequestPermissionsResult:" + perm.toString());

        for (String s : perm) {
            int check = ContextCompat.checkSelfPermission(context.getApplicationContext(), s);
            Log.d("AuthorityAuthorization", "授权:" + check);
            if (check == PackageManager.PERMISSION_GRANTED) {
                setItemAccredit(s, true);
            }
        }
        for (int i = 0; i < specialPermissions.size(); i++) {
            checkSpecialPermission(specialPermissions.get(i), true);
        }
        // This pass reads the accredit flags rather than the fresh checks, so grants recorded by
        // earlier calls still count.
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).accredit) {
                flag *= 0;
            }
        }
        Log.d("AuthorityAuthorization", "flag:" + flag);
        Log.d("AuthorityAuthorization", "onRequestPermissionsResult");

        if (flag == 0 || flag == -1) {
            showSettingsDialog();
        } else {
            if (callback != null) callback.Success();
        }
    }
}
