/*
 * Opens a bottom dialog titled with the brightness gain string, offering a wheel of the values 0
 * to 7 and preselecting the fragment's current value. Its cancel and confirm texts are wired to
 * listeners built from the fragment, the dialog and the wheel.
 */
package app.device.setting;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.base.BaseApplication;
import app.device.ui.ListAdapter;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;

public class CountdownDialogProvider implements ListAdapter.OnItemClickListener {
    private final SettingFragment owner;

    CountdownDialogProvider(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(Context context) {
        SettingFragment owner = this.owner;

        MyApp app = (MyApp) BaseApplication.instance;
        app.getBleModel().getAddress();

        Dialog dialog = new Dialog(owner.getContext(), R.style.CustomDialog);
        View view = LayoutInflater.from(owner.getContext()).inflate(R.layout.layout_dialog_count, (ViewGroup) null);

        TextView cancelText = view.findViewById(R.id.tv_cancel);
        TextView confirmText = view.findViewById(R.id.tv_confirm);
        ((TextView) view.findViewById(R.id.title_text)).setText(owner.getString(R.string.BrightnessGain));
        WheelPicker countPicker = view.findViewById(R.id.wheel_picker_count);

        //亮度增益可选值 0~7
        ArrayList<String> countData = new ArrayList<>();
        // Values start at 0 and step by 1, so an item's position equals its value, and
        // currentValue 5 selects "5".
        for (int i = 0; i <= 7; i++) {
            countData.add(String.valueOf(i));
        }
        countPicker.setData(countData);

        // -1 marks that no value is known; the wheel then keeps its default position.
        if (owner.currentValue != -1) {
            countPicker.setSelectedItemPosition(owner.currentValue);
        }

        countPicker.setOnWheelChangeListener(new WheelScrollLogListener(owner));
        dialog.setContentView(view);
        // The view is inflated without a parent, so it only has layout params after setContentView
        // has added it; that is why this step must come after it. The width is then set to the
        // full screen width in pixels.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = owner.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Touching outside the dialog closes it without running either listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();

        cancelText.setOnClickListener(new DismissDialogClickListener(owner, dialog));
        confirmText.setOnClickListener(new WheelConfirmClickListener(owner, countPicker, dialog));
    }
}
