/*
 * Opens a bottom dialog with a wheel of loop counts from 1 to 255, starting on the saved count.
 * Cancel closes it through DismissClickListener. Confirm hands the wheel to
 * ConfirmLoopCountClickListener, which saves the pick and sends it. The wheel's own listener only
 * logs.
 */
package gif.locality.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;
import com.itheima.wheelpicker.WheelPicker;

import app.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class LoopCountClickListener implements View.OnClickListener {
    public final gif_Local_list localList;

    @Override
    public void onClick(View view) {//打开数字选择框
        Log.d("循环定时", "1");
        int pos = gif_Local_list.DEFAULT_FLAG;

            int flag_Device_Online = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).getBleModel().getAddress();
            int i = 0;
            Dialog dialog = new Dialog(localList.getCtx(), R.style.CustomDialog);
            View vItem = LayoutInflater.from(localList.getCtx()).inflate(R.layout.layout_dialog_count, null);


            TextView cancelText = (TextView) vItem.findViewById(R.id.tv_cancel);
            TextView tv_ok = (TextView) vItem.findViewById(R.id.tv_confirm);
            TextView title_text = (TextView) vItem.findViewById(R.id.title_text);
            title_text.setText(localList.getResources().getString(R.string.Loopcount));

            WheelPicker wheel_cycle_picker= vItem.findViewById(R.id.wheel_picker_count);

            List dataList = new ArrayList<Integer>();
            // The value at index i is i + 1. A saved count of 10 therefore selects index 9 below.
            for (i = 1; i <= 255; i++) {
                dataList.add(i);
            }
            wheel_cycle_picker.setData(dataList);// wheel view set data
            wheel_cycle_picker.setSelectedItemPosition(((MyApp) BaseApplication.instance).getAppSave().getGif_loop_count() - 1);
            wheel_cycle_picker.setOnWheelChangeListener(new WheelChangeListener(localList));

            // 以下两行代码是为了设置弹出框布满整个屏幕
            dialog.setContentView(vItem);
            // This is read after setContentView, then widened to the full screen width in pixels.
            ViewGroup.LayoutParams layoutParams = vItem.getLayoutParams();
            layoutParams.width = localList.getResources().getDisplayMetrics().widthPixels;
            vItem.setLayoutParams(layoutParams);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Tapping outside the dialog closes it without saving, which leaves the stored count
            // unchanged.
            dialog.setCanceledOnTouchOutside(true);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
            // The button listeners are attached after show; they are only needed once the user
            // taps.
            dialog.show();
            //取消按钮的单击事件
            cancelText.setOnClickListener(new DismissClickListener(localList, dialog));

            //确认按钮单击事件，确认后更新循环次数
            tv_ok.setOnClickListener(new ConfirmLoopCountClickListener(localList, wheel_cycle_picker, dialog));

    }

    public LoopCountClickListener(gif_Local_list localList) {
        this.localList = localList;
    }
}
