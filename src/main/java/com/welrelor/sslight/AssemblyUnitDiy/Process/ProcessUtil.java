/*
 * Static helpers for bringing the app back to the screen. isForeground checks the running
 * processes for this app's process at foreground importance; setTopApp uses it and, when the app
 * is not in front, moves this app's task to the front. requestDrawOverlays shows a SingleDialog
 * that sends the user to the system overlay-permission screen when that permission is missing.
 */
package com.welrelor.sslight.AssemblyUnitDiy.Process;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class ProcessUtil{

    /**
     * 判断程序是否在前台
     */
    public static boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE) ;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        Log.e("拍照","isForeground");

        // A null or empty process list counts as not in the foreground.
        if (appProcesses == null || appProcesses.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Both conditions must hold: the process name matches this app's and its importance is
            // foreground.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }



    /**
     * 请求悬浮窗权限
     */
    public static void requestDrawOverlays(Activity activity) {
        // Nothing happens when the overlay permission is already granted.
        if (!Settings.canDrawOverlays(activity)) {//没有权限跳转到悬浮窗界面


                SingleDialog dialog = new SingleDialog(activity, "当前未获取悬浮窗权限", "去开启",
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before opening the system settings page for this
                        // package; the result comes back to the activity with request code 0.
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 0, null);
                    }
                });
                dialog.show();




        }
    }





    //切换回前台
    @SuppressLint("MissingPermission")
    public static void setTopApp(Context context) {
        // Returns without action when the app is already in the foreground.
        if (!isForeground(context)) {

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 running tasks and moves the first one whose top activity belongs to
            // this package; if none matches, nothing changes.
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
            Log.e("拍照","setTopApp");
            for (ActivityManager.RunningTaskInfo rti : list) {
                Log.e("拍照","进程Task："+rti.topActivity.getPackageName());
                if (rti.topActivity.getPackageName().equals(context.getPackageName())) {
                    activityManager.moveTaskToFront(rti.id,0);
                    return;
                }
            }


        }
    }



}
