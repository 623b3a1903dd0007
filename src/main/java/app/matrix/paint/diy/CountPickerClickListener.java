/*
 * Builds and shows a dialog anchored to the bottom of the screen, holding a wheel picker that
 * lists effect names and starts on the activity's current static mode. The wheel gets a
 * CountWheelListener and the cancel text gets a DismissDialogListener. The confirm text gets a
 * ConfirmCountListener that shares the same wheel and dialog, so the confirmed choice is written
 * back to the activity. A new dialog and view tree are created on each click.
 */
package app.matrix.paint.diy;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.ixvemex.protocol.EffectMode;
import app.ui.base.BaseApplication;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;
import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class CountPickerClickListener implements View.OnClickListener {

    public final ixveMex_Diy_MainActivity activity;

    public CountPickerClickListener(ixveMex_Diy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApp myApp = (MyApp) BaseApplication.instance;

        myApp.getBleModel();


        Dialog mCityDialog = new Dialog(activity, R.style.CustomDialog);
        LayoutInflater inflater_i = LayoutInflater.from(activity);
        View mLinearLayout_i = inflater_i.inflate(R.layout.layout_dialog_count, null);

        final TextView cameraTv = mLinearLayout_i.findViewById(R.id.tv_cancel);
        final TextView galleryTv = mLinearLayout_i.findViewById(R.id.tv_confirm);


        TextView title_text = mLinearLayout_i.findViewById(R.id.title_text);
        title_text.setText(activity.getResources().getString(R.string.effect));


        final WheelPicker wheelPicker = mLinearLayout_i.findViewById(R.id.wheel_picker_count);

        List<String> data = new ArrayList<>();

        EffectMode[] effectModes = EffectMode.values();
        // Lists exactly the first eight EffectMode constants in declaration order, so each wheel
        // position equals an index into values(). The enum must hold at least eight entries, or
        // this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 8; i++) {
            EffectMode effectMode = effectModes[i];
            data.add(effectMode.getName());
            Log.d("点阵屏", effectMode.getName());

        }

        wheelPicker.setData(data);
        // Preselects the wheel by using the stored mode's numeric value as a wheel index, which
        // assumes that value falls between 0 and 7.
        wheelPicker.setSelectedItemPosition(activity.drawingParams.staticMode.get());
        wheelPicker.setOnWheelChangeListener(
                new CountWheelListener(activity));


        mCityDialog.setContentView(mLinearLayout_i);
        // The inflated view only gets layout params once setContentView has attached it, so the
        // width is widened to the full screen at this point.
        ViewGroup.LayoutParams lp_i = mLinearLayout_i.getLayoutParams();
        // 设置窗口宽度为充满全屏
        lp_i.width = activity.getResources().getDisplayMetrics().widthPixels;
        mLinearLayout_i.setLayoutParams(lp_i);
        //获取Dialog所在的窗体
        Window dialogWindow = mCityDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        mCityDialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);//添加动画
        mCityDialog.show();


        cameraTv.setOnClickListener(new DismissDialogListener(activity, mCityDialog));
        galleryTv.setOnClickListener(new ConfirmCountListener(activity, wheelPicker, mCityDialog));
    }

}
