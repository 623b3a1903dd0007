/*
 * Checks every 100 ms until the DEVICE_INFO map holds as many entries as list. It then opens the
 * main activity with list and type, dismisses the dialog and clears the handler.
 */
package app.device.relation;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

import java.util.ArrayList;

public class DeviceInfoPoller implements Runnable {

    public final ArrayList list;
    public final Context context;
    public final int type;
    public final Dialog dialog;
    public final Handler handler;

    public int attempts;

    public DeviceInfoPoller(ArrayList list, Context context, int type, Dialog dialog, Handler handler) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.dialog = dialog;
        this.handler = handler;
        this.attempts = 0;
    }

    @Override
    public void run() {
        if(list.size() == ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().size()){
            AllDeviceFragment.startMainActivity(context,list,type);
            dialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        }else {
            handler.postDelayed(this, 100);
            attempts++;
        }
        // After 51 reposts (about 5.1 s) it proceeds anyway. Removing callbacks also cancels the
        // run that was just posted.
        if (attempts > 50) {
            AllDeviceFragment.startMainActivity(context,list,type);
            dialog.dismiss();
            handler.removeCallbacksAndMessages(null);
        }
    }
}
