/*
 * Tears down the app-wide BLE and DIY state tied to the main group activity. It clears the
 * pending-write flag and the notify client, disconnects every device, and marks the app as not
 * initialized. It then clears the DIY picture and sending state, and pushes null into the
 * device-status and config-change LiveData. Finally it drops all queued handler work and resets
 * the group parameters.
 */
package app.device.setting;

import android.util.Log;

import app.ui.base.BaseApplication;
import app.ble.command2.GetDeviceStatusCmd;
import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import timber.log.Timber;

public class PauseCleanupTask implements Runnable {

    public final MainGroupActivity activity;

    public PauseCleanupTask(MainGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        ((MyApp) BaseApplication.instance).getBleModel().writePending=false;
        ((MyApp) BaseApplication.instance).getBleModel().notifyClient=null;
        ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
        ((MyApp) BaseApplication.instance).initialized = false;
        DiyGlobalPictureConfig.clear_data();
        LanleRioSender.isSending = false;
        // static read; loads DiyTextConfig
        int textColor = DiyTextConfig.textColor;
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).setValue(null);
        ((MyApp) BaseApplication.instance).deviceConfig.loadChangeLiveData().setValue(null);
        // A null token removes every pending callback and message on this handler. Queued work
        // cannot then run against the torn-down state.
        activity.mainHandler.removeCallbacksAndMessages(null);
        Timber.i("onPause isFinishing = true destory");
        Log.d("蓝牙连接问题",  "4");
        ((MyApp) BaseApplication.instance).sysParameter.Reset_Group_Param();
    }
}
