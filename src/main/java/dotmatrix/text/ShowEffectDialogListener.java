/*
 * Opens a bottom dialog for choosing the text effect. It fills a wheel picker with effect names,
 * preselects the current mode, and wires cancel and confirm to listeners that either just dismiss
 * or store the chosen mode. The dialog spans the full screen width and slides in with the bottom
 * animation style.
 */
package dotmatrix.text;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ixvemex.protocol.EffectMode;
import app.ui.base.BaseApplication;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;
import com.itheima.wheelpicker.WheelPicker;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ShowEffectDialogListener implements View.OnClickListener {
    public final ixveMex_Text_MainActivity activity;

    public ShowEffectDialogListener(ixveMex_Text_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int defaultMode = ixveMex_Text_MainActivity.DEFAULT_MODE;
        Objects.requireNonNull(this.activity);
        int default_int = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel();

        Dialog dialog = new Dialog(this.activity, R.style.CustomDialog);
        ArrayList<String> names = new ArrayList<>();
        int index = 0;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_dialog_count, null);
        final TextView cancel = view.findViewById(R.id.tv_cancel);
        final TextView sure = view.findViewById(R.id.tv_confirm);
        ((TextView) view.findViewById(R.id.title_text)).setText(this.activity.getResources().getString(R.string.effect));
        final WheelPicker wheelPicker = (WheelPicker) view.findViewById(R.id.wheel_picker_count);
        EffectMode[] modes = EffectMode.values();
        // Only the first eight EffectMode values are offered, in declaration order, so wheel
        // position n names values()[n].
        int modeCount = 8;
        while (index < modeCount) {
            int next = index + 1;
            EffectMode effectMode = modes[index];
            names.add(effectMode.getName());
            index = next;
            Log.d("点阵屏", effectMode.getName());
        }

        wheelPicker.setData(names);
        // Preselects the row whose index is the current mode's get() value.
        wheelPicker.setSelectedItemPosition(this.activity.displayConfig.staticMode.get());
        wheelPicker.setOnWheelChangeListener(new EffectWheelListener(activity));
        dialog.setContentView(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Stretches the dialog content to the display width in pixels before the window is
        // configured.
        lp.width = this.activity.getResources().getDisplayMetrics().widthPixels;

        LogUtils.configureWindow(view, lp, dialog, Gravity.BOTTOM, true)
                .setWindowAnimations(R.style.BottomDialog_Animation);

        // The buttons get their listeners after show; confirm receives the same picker and dialog
        // so it can read the final position and dismiss.
        dialog.show();
        cancel.setOnClickListener(new DismissDialogListener(activity, dialog));
        sure.setOnClickListener(new ConfirmEffectListener(activity, wheelPicker, dialog));

    }
}
