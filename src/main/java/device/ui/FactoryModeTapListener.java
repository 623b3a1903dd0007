/*
 * Reacts to repeated taps on the device screen title: one to three taps only log, and four toggle
 * the override mode held in GifUtils. When the mode is on, four taps turn it off. Otherwise they
 * open a dialog for a PID, and the mode is switched on only when PidConfirmListener handles the OK
 * button.
 */
package device.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrelor.hellofairy.R;

import app.core.GifUtils;
import app.diy.text.LongPressRepeater;

public class FactoryModeTapListener implements LongPressRepeater.RepeatCallback {
    public final DeviceFragment fragment;

    public FactoryModeTapListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void oneClick() {
        Log.d("厂家模式","单击了");
    }

    @Override
    public void onDoubleClick() {
        Log.d("厂家模式","双击了0");
    }

    @Override
    public void onTripleClick() {
        Log.d("厂家模式","3击了");
    }

    @Override
    public void onQuadClick() {
        Log.d("厂家模式","多击了");
        if (GifUtils.overrideEnabled) {
            GifUtils.overrideEnabled = false;
            Toast.makeText(fragment.getContext(), "Factory mode is turned off", Toast.LENGTH_SHORT).show();
        } else {
            EditText editText = new EditText(fragment.getCtx());
            editText.setTextSize(18.0F);
            editText.setTextColor(Color.BLACK);
            editText.setHint("输入PID");

            InputFilter spaceFilter = SpaceInputFilter.INSTANCE;
            // Input is capped at 30 characters, and SpaceInputFilter rejects text inserted at the
            // start that begins with a space.
            editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30), spaceFilter });
            LinearLayout layout = new LinearLayout(fragment.getCtx());
            int padding = com.blankj.utilcode.util.ConvertUtils.dp2px(8.0F);
            int paddingHorizontal = com.blankj.utilcode.util.ConvertUtils.dp2px(22.0F);
            layout.setPadding(paddingHorizontal, padding, paddingHorizontal, padding);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the field spans the
            // padded row.
            layout.addView(editText, -1, -2);
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getCtx(), R.style.Theme_AppCompat_Light_Dialog_Alert);

            builder.setTitle("修改PID");
            builder.setView(layout);
            builder.setPositiveButton(R.string.ok, new PidConfirmListener(editText));
            // Cancel and clear only close the dialog, leaving overrideEnabled and overrideVersion
            // unchanged.
            builder.setNegativeButton(R.string.cancel, CancelDialogClickListener.INSTANCE);
            // Neutral "clear" button
            builder.setNeutralButton(R.string.clear, EmptyDialogClickListener.INSTANCE);

            Dialog dialog = builder.create();
            dialog.setOnShowListener(DialogShowListener.INSTANCE);

            dialog.show();
            // This toast is shown as soon as the dialog opens, before any button is pressed.
            Toast.makeText(fragment.getContext(), "The manufacturer mode is enabled", Toast.LENGTH_SHORT).show();
        }
    }
}
