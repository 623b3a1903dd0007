/*
 * Opens a bottom sheet for choosing the scene-loop duration. It shows a wheel of values from 30 to
 * 255 in steps of 5, preset from the saved count, with cancel wired to DialogDismissListener and
 * confirm wired to LoopCountConfirmListener. The sheet spans the screen width and closes on an
 * outside touch. The chosen value is saved only when confirm is pressed.
 */
package app.velnovia;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ui.base.BaseApplication;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;
import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class VelnoViaTimePickerListener implements View.OnClickListener {

    public final scene_loop_list_Fragment fragment;

    @Override
    public void onClick(View v) {

        Log.d("循环定时","1");
        int flag = scene_loop_list_Fragment.ZERO_VALUE;
        final int num_this = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel().getAddress();
        final Dialog dialog = new Dialog(fragment.getCtx(), R.style.CustomDialog);
        View contentView = LayoutInflater.from(fragment.getCtx()).inflate(R.layout.layout_dialog_count, null);

        TextView cancelTV = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView confirmTV = (TextView) contentView.findViewById(R.id.tv_confirm);
        TextView tvTitle = contentView.findViewById(R.id.title_text);
        tvTitle.setText(fragment.getResources().getString(R.string.Loop_Sec));

        WheelPicker wheelPicker = (WheelPicker) contentView.findViewById(R.id.wheel_picker_count);

        List wheelData = new ArrayList();
        // i runs from 6 to 51, giving 46 entries 30, 35, … 255, so position p holds (p+6)*5.
        for (int i = 6; i <= 51; i++) {
            wheelData.add(i * 5);
        }
        wheelPicker.setData(wheelData);
        // Inverse of that mapping: a saved 60 selects position 6, and integer division rounds
        // down, so 62 also selects position 6.
        wheelPicker.setSelectedItemPosition(((MyApp) BaseApplication.instance).getAppSave().getScene_loop_count() / 5 - 6);
        wheelPicker.setOnWheelChangeListener(new LoopCountWheelListener(fragment));

        dialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The width is set to the display's pixel width so the sheet fills the screen
        // horizontally.
        layoutParams.width = fragment.getResources().getDisplayMetrics().widthPixels ;

        // full-width dialog docked at the bottom of the screen
        contentView.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);

        dialog.show();

        // The buttons are wired after show; both capture this dialog so they can dismiss it.
        cancelTV.setOnClickListener(new DialogDismissListener(fragment, dialog));
        confirmTV.setOnClickListener(new LoopCountConfirmListener(fragment, wheelPicker, dialog));
    }

    public VelnoViaTimePickerListener(scene_loop_list_Fragment fragment) {
        this.fragment = fragment;
    }
}
