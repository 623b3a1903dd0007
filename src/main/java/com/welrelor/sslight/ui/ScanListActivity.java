/*
 * Builds the main screen, a ViewPager2 with three fragment pages linked to a bottom navigation
 * bar, and runs the permission flow that gates device scanning. onInitView builds the pager. When
 * the init_flag extra is true, it then schedules data loading and calls checkScanPermissions. That
 * check either requests the missing location and Bluetooth permissions with request code 5, whose
 * answer comes back in onRequestPermissionsResult, or posts a delayed "refresh" on the
 * "search_device" event bus. A Bluetooth state receiver, registered only between onResume and
 * onPause, repeats the check when the adapter turns on.
 */
package com.welrelor.sslight.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;

import app.ui.base.BlePermissionActivity;
import app.device.setting.AppDetailsSettingsClickListener;
import app.device.setting.FinishActivityClickListener;
import app.device.setting.LoadAllDataRunnable;
import app.device.setting.LocationSettingsClickListener;
import app.device.setting.TabSelectionListener;
import device.ui.DeviceFragment;
import app.device.relation.GroupDeviceListFragment;
import app.device.relation.RelationFragment;
import app.lanvonex.LanvoNexConfigLoader;
import app.ui.control.BottomNavPageSync;
import app.ui.control.FragmentTabAdapter;
import app.ui.control.NavItemSelectListener;
import app.update.UpdateChecker;
import app.mural.MuralUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

public class ScanListActivity extends BlePermissionActivity {

    /*默认显示Tab的索引*/
    public static final int defaultIndex = 0;

    public BottomNavigationView bottomNavigation;
    public ViewPager2 viewPager;
    public FragmentTabAdapter pagerAdapter;

    //跳转教程页面的数据
    public boolean initFlag = true;

    /**
     * Acts only on STATE_ON, and only while initFlag (read from the init_flag extra) is true:
     * turning Bluetooth on then re-runs checkScanPermissions. The other states are only logged.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // ERROR is the fallback when the extra is absent; it matches no case and is
                // ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("蓝牙申请", "蓝牙已关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("蓝牙申请", "蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("蓝牙申请", "蓝牙已开启");
                        if (initFlag)
                            checkScanPermissions();
                        break;
                }
            }
        }
    };
    /**
     * Set by checkScanPermissions to match the SDK level; it stays null until the first check
     * runs.
     */
    public String[] requiredPermissions;
    /**
     * Holds the LoadAllDataRunnable posted on handler 100 ms after startup; both fields are
     * assigned only when initFlag is true.
     */
    public Runnable delayedOpenTask;
    public Handler handler;

    /**
     * The annotation with code 100 lets EasyPermissions call this method again once those
     * permissions are granted. When any location or storage permission is missing, it shows a
     * rationale dialog if the system says one is due, or otherwise requests them directly with
     * code 100.
     */
    @AfterPermissionGranted(100)
    private void initRequiredPermission() {

        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (!EasyPermissions.hasPermissions(this, perms)) {

            boolean hasLocationPermission = EasyPermissions.hasPermissions(this, perms);
            if (hasLocationPermission) {
                /*已全部授权: 通知回调并执行标注了@AfterPermissionGranted(100)的方法*/
                int[] grantResults = new int[perms.length];
                for (int i = 0; i < perms.length; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                Object[] receivers = {this};
                ArrayList<String> granted = new ArrayList<>();
                ArrayList<String> denied = new ArrayList<>();
                for (int i = 0; i < perms.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        granted.add(perms[i]);
                    } else {
                        denied.add(perms[i]);
                    }
                }
                for (Object receiver : receivers) {
                    if (!granted.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                        ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsGranted(100, granted);
                    }
                    if (!denied.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                        ((EasyPermissions.PermissionCallbacks) receiver).onPermissionsDenied(100, denied);
                    }
                    if (!granted.isEmpty() && denied.isEmpty()) {
                        // AndroidAnnotations生成的子类从父类开始查找
                        boolean usesAndroidAnnotations = false;
                        if (receiver.getClass().getSimpleName().endsWith("_")) {
                            try {
                                usesAndroidAnnotations = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
                            } catch (ClassNotFoundException e) {
                                usesAndroidAnnotations = false;
                            }
                        }
                        Class<?> clazz = receiver.getClass();
                        if (usesAndroidAnnotations) {
                            clazz = clazz.getSuperclass();
                        }
                        while (clazz != null) {
                            for (Method method : clazz.getDeclaredMethods()) {
                                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                                if (annotation != null && annotation.value() == 100) {
                                    if (method.getParameterTypes().length > 0) {
                                        throw new RuntimeException("Cannot execute method " + method.getName()
                                                + " because it is non-void method and/or has input parameters.");
                                    }
                                    try {
                                        if (!method.isAccessible()) {
                                            method.setAccessible(true);
                                        }
                                        method.invoke(receiver);
                                    } catch (IllegalAccessException e) {
                                        Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
                                    } catch (InvocationTargetException e) {
                                        Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
                                    }
                                }
                            }
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
            } else {
                // A rationale is shown if the system reports one for at least one of the
                // permissions, which happens after an earlier denial that did not block further
                // prompts.
                boolean showRationale = false;
                for (String perm : perms) {
                    if (shouldShowRequestPermissionRationale(perm)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    // These bundle keys are the ones RationaleDialogFragmentCompat reads its
                    // configuration from, carrying request code 100 and the permission list.
                    RationaleDialogFragmentCompat rationaleDialog = new RationaleDialogFragmentCompat();
                    Bundle bundle = new Bundle();
                    bundle.putInt("positiveButton", android.R.string.ok);
                    bundle.putInt("negativeButton", android.R.string.cancel);
                    bundle.putString("rationaleMsg", "地理位置");
                    bundle.putInt("requestCode", 100);
                    bundle.putStringArray("permissions", perms);
                    rationaleDialog.setArguments(bundle);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    rationaleDialog.show(fragmentManager, "RationaleDialogFragmentCompat");
                } else {
                    ActivityCompat.requestPermissions(this, perms, 100);
                }
            }

            // Opens right after the request or rationale, not after the user answers;
            // setCancelable(false) leaves the two buttons as the only way to close it, one handing
            // off to LocationSettingsClickListener and the other to FinishActivityClickListener.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    // 拒绝, 退出应用
                    .setNegativeButton(R.string.cancel, new FinishActivityClickListener(this))
                    .setPositiveButton(R.string.setting, new LocationSettingsClickListener(this))
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(bluetoothStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, filter);
    }

    @Override
    public void onInitView() {
        this.viewPager = findViewById(R.id.vp_view_pager);
        this.bottomNavigation = findViewById(R.id.nav_view);


        // 获取参数
        if (this.getIntent() != null) {
            // Defaults to true when the extra is absent, so only an explicit false skips the
            // startup work below.
            initFlag = this.getIntent().getBooleanExtra("init_flag", true);
        }
        Log.d("测试位置信息","2");
        // 解除底部导航栏中图标染色
        bottomNavigation.setItemIconTintList(null);

        // 底部按钮与拥有的Fragment类
        pagerAdapter = new FragmentTabAdapter(this, new int[]{R.id.tab_device, R.id.tab_group, R.id.relation},
                new Class[]{DeviceFragment.class, GroupDeviceListFragment.class, RelationFragment.class});
        // 初始化Fragment
        TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
        // One fragment slot per menu id, three here, in the same order as the id and class arrays
        // passed above.
        int[] menuIds = pagerAdapter.pageIds;
        pagerAdapter.fragments = new Fragment[menuIds.length];
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit equal to the page count (3) keeps every page alive off screen, so switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(pagerAdapter.pageIds.length);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so page changes come only from the bottom navigation listener set
        // next.
        viewPager.setUserInputEnabled(false);
        bottomNavigation.setOnNavigationItemSelectedListener(
                new NavItemSelectListener(pagerAdapter, menuIds, viewPager, tabSelectionListener));
        viewPager.registerOnPageChangeCallback(new BottomNavPageSync(pagerAdapter, viewPager, bottomNavigation, menuIds));
        pagerAdapter.navIndex = defaultIndex;
        // Passing false jumps to the first page without the scroll animation.
        viewPager.setCurrentItem(defaultIndex, false);


        if (initFlag) {
            handler = new Handler();
            // Data loading runs 100 ms later on this thread's looper; the runnable is also kept in
            // delayedOpenTask.
            handler.postDelayed(delayedOpenTask = new LoadAllDataRunnable(this), 100);
            new LanvoNexConfigLoader(this.getCtx());

            // The same check the Bluetooth receiver repeats when the adapter turns on.
            checkScanPermissions();
        }
        // 初始化场景图片下载地址
        DownloadScenePicturesUtils.ResDownloadBasicAddressInit();
    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_list;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("授权", "permissions.length:" + permissions.length);
        // Only code 5, used by checkScanPermissions, is handled here; code 100 and any other code
        // are left to the superclass call above.
        if (requestCode == 5) {
            boolean flag = true;

            // flag ends false if any single permission is refused. For example, fine location
            // granted but BLUETOOTH_SCAN denied gives false and the settings dialog. An empty
            // result, as from an interrupted request, leaves flag true.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                }
                Log.d("授权", "permissions:" + permissions[i]);
            }
            if (!flag) {
                // The positive button hands off to AppDetailsSettingsClickListener; the negative
                // button has no listener and only dismisses the dialog.
                new AlertDialog.Builder(ScanListActivity.this.getCtx()).setTitle(R.string.PermissionSettings)
                        .setMessage(ScanListActivity.this.getCtx().getResources().getString(R.string.Failedobtainnecessary))
                        .setPositiveButton(R.string.GoTo, new AppDetailsSettingsClickListener(ScanListActivity.this))
                        .setNegativeButton(R.string.cancel, null)
                        .create()
                        .show();
            } else {
                /*延迟加载
                 * */
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a one second delay, posts "refresh" to observers of the
                        // "search_device" key; unlike the same post in checkScanPermissions, no
                        // update check follows.
                        LiveEventBus.get("search_device").post("refresh");
                    }
                }, 1000);

            }
        }
    }

    /**
     * 检查定位与蓝牙权限
     */
    public void checkScanPermissions() {
        Log.d("授权", "areNotificationsEnabled:" + com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled());
        Log.d("授权", "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        // Below Android 12 (S), only the two location permissions are checked; from S on, the
        // three runtime Bluetooth permissions are added, giving 2 or 5 entries.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requiredPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE
            };
        }
        String[] permissionsToCheck = requiredPermissions;
        // Stays 1 only if every permission is already granted; any one denied entry sets it to 0.
        int flag = 1;
        /*依次判断有没有授权*/
        for (int index = 0; index < permissionsToCheck.length; ++index) {
            String permission = permissionsToCheck[index];
            int res = ContextCompat.checkSelfPermission(this.getCtx(), permission);
            Log.d("授权", "授权:" + res);
            if (res == PackageManager.PERMISSION_DENIED) {
                flag = 0;
            }
        }


        //开始请求权限
        if (flag == 0) {
            String[] perms = requiredPermissions;

            // Requests the whole set again, including permissions already granted; the answer
            // arrives in onRequestPermissionsResult under code 5.
            ActivityCompat.requestPermissions(this, perms, 5);
        } else {

            /*延迟加载
             * */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs one second after the check, once all permissions are held.
                    LiveEventBus.get("search_device").post("refresh");
                    Context ctx = ScanListActivity.this.getCtx();
                    boolean isGoogleChannel;
                    // A channel value whose last decimal digit is 0 is logged as Google and skips
                    // the update check: 20 % 10 = 0 skips it, while 21 % 10 = 1 starts it.
                    if (MuralUtils.getChannelType(ctx) % 10 == 0) {
                        Log.d("APP版本", "Google");
                        isGoogleChannel = true;
                    } else {
                        Log.d("APP版本", "蒲公英");
                        isGoogleChannel = false;
                    }
                    if (!isGoogleChannel) {
                        //启动更新检查线程
                        Thread t1 = new Thread(new UpdateChecker(ctx));
                        // UpdateChecker runs on its own thread, off the looper that ran this
                        // Runnable.
                        t1.start();
                    }

                }
            }, 1000);
        }
    }

}
