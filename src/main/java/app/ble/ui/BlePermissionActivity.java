/*
 * Base activity that, when the subclass opts in through isEnableWorkBleLibPermissionBtActivity,
 * checks the BLE environment on every resume and reacts to each reported error. GPS off opens
 * location settings, but only while a stored flag is unset. A missing location permission triggers
 * a runtime request, and Bluetooth off tries to enable the adapter. The opt-in method is read in
 * both onCreate and onResume, so it must return the same value in both; otherwise the checker
 * field is still null when used. Permission requests and Bluetooth attempts share one static
 * counter, which caps them together at five per process.
 */
package app.ble.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import app.ble.search.BleError;
import app.ble.search.impl.BleEnvironmentChecker;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 申请权限
 * <p>
 */
public abstract class BlePermissionActivity extends AppCompatActivity {


    /**
     * Has the same value as the literal request code passed to requestPermissions below.
     */
    public final int REQUEST_CODE_PERMISS = 100;
    //记录蓝牙关闭提示次数
    private static int Toast_count = 0;
    //次数限制
    private static final int Toast_count_plan = 5;
    /**
     * Overwritten from SharedPreferences on each GPS error before it is read, so its initial value
     * never affects the outcome.
     */
    private static boolean ProcessingError_Flag = true;

    public abstract boolean isEnableWorkBleLibPermissionBtActivity();

    private BleEnvironmentChecker mBleWorkerVerify;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnableWorkBleLibPermissionBtActivity()) {
            mBleWorkerVerify = new BleEnvironmentChecker(this, BluetoothAdapter.getDefaultAdapter(), (LocationManager) getSystemService(LOCATION_SERVICE));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isEnableWorkBleLibPermissionBtActivity()) {
            // Runs on every resume, including the return from the settings screen or the
            // permission dialog, so the errors are checked again each time.
            requestAppPermissionIfNeed();
        }
    }

    /**
     * 检查蓝牙环境, 按找到的错误逐项处理
     */
    private void requestAppPermissionIfNeed() {
        // Errors are handled in the fixed order that checkEnvironment adds them: Bluetooth, then
        // GPS, then permission. One resume can therefore try Bluetooth, open settings and request
        // permission in the same pass.
        if (!mBleWorkerVerify.checkEnvironment()) {
            for (BleError bleWorkerError : mBleWorkerVerify.foundErrors) {
                switch (bleWorkerError) {
                    case ERROR_GPS_DISABLE:   //跳转到位置信息设置界面
                        //主页面只弹一次
                        SharedPreferences sharedPreferences = getSharedPreferences("APP_Init_sp", Context.MODE_PRIVATE);//type 0 ,私有
                        // The default of false means the first GPS error with no stored flag goes
                        // on to the prompt; once true is committed, later GPS errors do nothing.
                        ProcessingError_Flag = sharedPreferences.getBoolean("APP_GPS_Init", false);
                        Log.d("测试位置信息", "ERROR_GPS_DISABLE2" + ProcessingError_Flag);
                        if (ProcessingError_Flag) {
                            Log.d("测试位置信息", "ERROR_GPS_DISABLE1");
                            // This breaks out of the switch only, so the rest of foundErrors,
                            // including the location permission entry, is still handled.
                            break;
                        }
                        SharedPreferences.Editor editor = getSharedPreferences("APP_Init_sp", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("APP_GPS_Init", true);
                        // commit writes synchronously, so the flag is stored before settings open
                        // and a quick resume reads true.
                        editor.commit();//最后编辑完记得调用commit()方法提交。

                        Toast.makeText(this, "ERROR_GPS_DISABLE", Toast.LENGTH_SHORT).show();

                        //跳转到位置信息设置
                        if (!mBleWorkerVerify.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // GPS is checked again right before opening location settings, and
                            // FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        Log.d("测试位置信息", "ERROR_GPS_DISABLE3");
                        break;
                    case ERROR_NOT_LOCATION_PERMISSION://请求位置权限
                        //选中禁止后不再询问，设定5次请求限制
                        if (Toast_count < Toast_count_plan) {
                            // The counter is static and shared with the Bluetooth case. For
                            // example, three permission requests leave only two Bluetooth
                            // attempts, and nothing shown here resets it.
                            Toast_count++;
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                        }

                        break;
                    case ERROR_BLUETOOTH_DISABLE:   //尝试打开蓝牙
                        //无限循环打开, 设定5次打开限制
                        if (Toast_count < Toast_count_plan) {
                            Toast_count++;
                            try {
                                if (mBleWorkerVerify != null) {
                                    if (mBleWorkerVerify.bluetoothAdapter != null) {
                                        // Any exception from enable is swallowed, and the toast
                                        // below is shown either way.
                                        mBleWorkerVerify.bluetoothAdapter.enable();
                                    }
                                    Log.d("uiMainParameterConfig", "1");
                                }
                            } catch (Exception ex) {
                            }
                            Toast.makeText(this, "Please turn on Bluetooth first.", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    // ERROR_NOT_SUPPORT_BLE lands here and only shows a long toast with the enum
                    // name.
                    default:
                        Toast.makeText(this, "Not handle bleWorkerError=" + bleWorkerError, Toast.LENGTH_LONG).show();
                        break;
                }
            }
        }
    }
}
