/*
 * Static helpers that drive the app-wide BleModel. Both password senders first call
 * MtuNegotiator.requestMtu and then send a DeviceInfo2 to bleModel.macList with null callbacks.
 * sendInitPassword builds DeviceInfo2 from the first cached SDK entry when there is one.
 * sendPassword always sends the no-argument DeviceInfo2. queryStatus queues the status and
 * time-zone commands and then asks for product info.
 */
package app.ble.command2;

import android.util.Log;

import app.devicepassword.PasswordUtils;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

//密码信息
public class PasswordCommands {

    //发送密码 初始化数据
    public static void sendInitPassword() {
        Log.d("密码", "sendInitCmdPassword");
        MtuNegotiator.requestMtu(); //请求mtu
        int[] bytes = PasswordUtils.SUBSTITUTE_DIGITS;
        int devicePwd = MyApp.DEFAULT_INT;
        MyApp myApp = (MyApp) BaseApplication.instance;
        // A null result selects the no-argument DeviceInfo2. Otherwise the cached ints go into
        // DeviceInfo2(0, data).
        int[] data = myApp.sdkCache.getFirst();
        // Joining an int[] to a string logs its type and identity hash, not its contents.
        Log.d("密码", "data:" + data);
        if (data == null) {
            final DeviceInfo2 cmd = new DeviceInfo2();
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            // Both callbacks are null, so nothing in this class handles the result of the send.
            bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
        } else {
            final DeviceInfo2 cmd = new DeviceInfo2(0, data);
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
        }
        Log.d("密码", "sendInitCmdPassword2");
    }

    //发送密码
    public static void sendPassword() {
        MtuNegotiator.requestMtu(); //请求mtu
        final DeviceInfo2 cmd = new DeviceInfo2();
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }

    //查询设备状态
    public static void queryStatus() {
        final GetDeviceStatusCmd cmd = new GetDeviceStatusCmd();
        int devicePwd = MyApp.DEFAULT_INT;
        MyApp myApp = (MyApp) BaseApplication.instance;
        BleModel bleModel = myApp.getBleModel();
        // The status and time-zone commands are each handed to sendCommandWithDelay with 100L.
        // queryProductInfo is called last.
        bleModel.sendCommandWithDelay(bleModel.macList, cmd, 100L);
        //发送命令 时区
        final TimeZoneCmd timeZoneCmd = new TimeZoneCmd();
        BleModel bleModel4 = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel4.sendCommandWithDelay(bleModel4.macList, timeZoneCmd, 100L);
        //查询产品信息
        ((MyApp) BaseApplication.instance).getBleModel().queryProductInfo();
    }
}
