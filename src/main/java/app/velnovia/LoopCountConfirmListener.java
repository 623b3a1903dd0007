/*
 * Confirm handler for the loop-duration picker. It converts the wheel position to a loop value and
 * saves it in the app settings. It then restarts the scene loop through the fragment and closes
 * the dialog.
 */
package app.velnovia;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;
import com.itheima.wheelpicker.WheelPicker;

public class LoopCountConfirmListener implements View.OnClickListener {
    public LoopCountConfirmListener(final scene_loop_list_Fragment fragment,final WheelPicker picker,final Dialog dialog) {

        this.fragment = fragment;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final int num_this = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getAppSave().setScene_loop_count((picker.getCurrentItemPosition() + 1) * 5 + 25);
        Log.d("场景循环","loop_count:" + ((MyApp) BaseApplication.instance).getAppSave().getScene_loop_count());
        // The new count is stored before startVelnoVia is called.
        fragment.startVelnoVia();
        dialog.dismiss();

    }

    public final Dialog dialog;
    public final scene_loop_list_Fragment fragment;
    public final WheelPicker picker;
}
