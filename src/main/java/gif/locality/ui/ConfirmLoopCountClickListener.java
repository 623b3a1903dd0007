/*
 * Handles the confirm button of the loop-count dialog: it saves the wheel's pick as the loop count
 * in the app's stored settings, asks the local list screen to send the loop configuration, and
 * closes the dialog.
 */
package gif.locality.ui;

import android.app.Dialog;
import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;
import com.itheima.wheelpicker.WheelPicker;

import app.ui.base.BaseApplication;

public class ConfirmLoopCountClickListener implements View.OnClickListener {
    public final gif_Local_list localList;
    public final WheelPicker picker;
    public final Dialog dialog;


    @Override
    public void onClick(View v) {
        // The wheel index is zero-based but the count starts at 1, so index 0 is saved as 1 and
        // index 254 as 255.
        final int flag_Device_Online = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getAppSave().setGif_loop_count(picker.getCurrentItemPosition() + 1);
        localList.sendGifLoopConfig();
        dialog.dismiss();
    }

    public ConfirmLoopCountClickListener(gif_Local_list localList, WheelPicker picker, Dialog dialog) {
        this.localList = localList;
        this.picker = picker;
        this.dialog = dialog;
    }
}
