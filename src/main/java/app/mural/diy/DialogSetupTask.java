/*
 * Fills in the dialog's controls from dialog.param once it runs. It builds a palette from the
 * saved colors and binds the picker, the brightSeek bar and the speed view to their listeners,
 * with initial values taken from param. Next it rebuilds a row of nine preset color buttons sized
 * from colorContainer's current width, then wires the five mode labels. Since the sizes come from
 * getWidth(), the container should already be laid out when run() is called.
 */
package app.mural.diy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

import java.lang.ref.WeakReference;

import app.mural.MuralUtils;
import app.ui.scene.ColorPalette;

public class DialogSetupTask implements Runnable {
    public final View view;
    public final ColorStripe_Speed_Dialog dialog;

    public DialogSetupTask(ColorStripe_Speed_Dialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {

        Context context = dialog.getContext();
        ColorPalette palette = new ColorPalette(context, view);
        // The colors are assigned before rebuildSwatches so the swatches are drawn from the
        // dialog's saved colors.
        palette.colors = dialog.param.colors;
        palette.rebuildSwatches();
        palette.listener = new DialogPopupListener(dialog);
        dialog.colorPalette = palette;
        // param records the dialog's own index in its number field.
        dialog.param.number = dialog.index;

        Log.d("ColorDialog", dialog.param.toString());
        dialog.colorPicker.bind(dialog.pinView, new ColorStripListener(dialog));
        // The progress is set before the listener is attached, so this initial value does not call
        // SpeedSeekBarListener2 and does not write param.value back.
        dialog.brightSeek.setProgress(dialog.param.value);
        dialog.brightSeek.setOnSeekBarChangeListener(new SpeedSeekBarListener2(dialog));

        dialog.setSpeedView.setIvPause_en_ble(false);
        dialog.setSpeedView.setProgress(dialog.param.speed);
        // A stop value of 1 shows the speed view as paused; any other value, 0 included, shows it
        // as playing.
        if (dialog.param.stop == 1) {
            dialog.setSpeedView.setPlaying(false);
        } else {
            dialog.setSpeedView.setPlaying(true);
        }
        dialog.setSpeedView.setProgress(dialog.param.speed);

        // The speed listeners are attached only after the initial progress and play state have
        // been applied.
        dialog.setSpeedView.setOnClickPauseDeviceListener(new ColorStripeSpeedListener(dialog));
        dialog.setSpeedView.setOnSeekBarChangeListener(new SpeedSeekBarListener(dialog));

        //创建9色按钮
        final int[] HexColorList = {Color.parseColor("#FF0000"), Color.parseColor("#FF6900"),
                Color.parseColor("#FFFF00"), Color.parseColor("#00FF00"), Color.parseColor("#00FFFF"),
                Color.parseColor("#0000FF"), Color.parseColor("#FF00FF"), dialog.getContext().getResources().getColor(R.color.color_button1),
                dialog.getContext().getResources().getColor(R.color.color_button2)};
        // Integer division gives each of the nine buttons an equal share of the row. For example,
        // a width of 540 px gives w = 60 and a width of 8 px gives w = 0.
        final int w = dialog.colorContainer.getWidth() / 9;
        Log.d("壁画灯", "" + (dialog.colorContainer.getWidth() + 9));
        // Old children are removed first, so a second run rebuilds the row rather than adding nine
        // more buttons.
        dialog.colorContainer.removeAllViews();
        for (int i = 0; i < HexColorList.length; i++) {
            final int colorValue = HexColorList[i];

            // Shrink the button when 30dp does not fit into its share of the row
            int size = MuralUtils.dpToPx(dialog.getContext(), 30.0F);
            // For example, if 30dp comes to 90 px and w is 60, the button becomes 60 minus the
            // pixel size of 4dp, so it leaves a small margin inside its share.
            if (size > w) {
                size = w - MuralUtils.dpToPx(dialog.getContext(), 4.0F);
            }
            Button button = new Button(dialog.getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // Each button's background is a rectangle with 3dp rounded corners, filled with its
            // preset color.
            drawable.setCornerRadius(MuralUtils.dpToPx(dialog.getContext(), 3.0F));
            drawable.setColor(colorValue);
            button.setBackground(drawable);
            button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            button.setOnClickListener(new ColorSwatchClickListener(dialog, colorValue, i));
            // The map is keyed by the same index i that the click listener receives. It holds only
            // weak references, so the map does not by itself keep a removed button alive.
            dialog.colorButtons.put(i, new WeakReference<>(button));
            dialog.colorContainer.addView(button);
            // A spacer follows every button except the last one, at index 8. These eight spacers
            // are 1dp high, and their weight of 1 makes them share the row's leftover width
            // equally.
            if (i != 8) {
                View view = new View(dialog.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        MuralUtils.dpToPx(dialog.getContext(),1.0F));
                layoutParams.weight = 1;
                dialog.colorContainer.addView(view, layoutParams);
            }
        }

        // The mode buttons are refreshed to the current param.mode before the labels are given
        // listeners that set mode 0 to 4.
        dialog.updateModeButtons();
        dialog.tvRespiration.setOnClickListener(new SpeedModeClickListener0(dialog));
        dialog.tvFlicker.setOnClickListener(new SpeedModeClickListener1(dialog));
        dialog.tvFollow.setOnClickListener(new SpeedModeClickListener2(dialog));
        dialog.tvJump.setOnClickListener(new SpeedModeClickListener3(dialog));
        dialog.tvWater.setOnClickListener(new SpeedModeClickListener4(dialog));
    }
}
