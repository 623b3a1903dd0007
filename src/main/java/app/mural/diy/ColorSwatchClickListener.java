/*
 * Handles a tap on one of the nine preset color buttons. It moves the dialog's picker to the
 * button's color, reports the new color to the dialog and logs it. It then marks the button at
 * colorIndex as selected.
 */
package app.mural.diy;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

public class ColorSwatchClickListener implements View.OnClickListener {
    public final int colorValue;
    public final int colorIndex;
    public final ColorStripe_Speed_Dialog dialog;
    public ColorSwatchClickListener(ColorStripe_Speed_Dialog dialog, int color, int position) {
        this.dialog = dialog;
        this.colorValue = color;
        // colorIndex is the button's position in the row, from 0 to 8, and matches the key it has
        // in the dialog's colorButtons map.
        this.colorIndex = position;
    }

    @Override
    public void onClick(View v) {
        dialog.colorPicker.selectColor(colorValue, false);
        ColorStripe_Speed_Dialog.onColorChanged(dialog,colorValue);
        Log.d("壁画灯", "colorInt" + colorIndex + " " + colorValue);
        ColorStripe_Speed_Dialog.selectColorButton(dialog,colorIndex);
    }
}
