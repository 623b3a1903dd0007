/*
 * Keeps a color picker strip and the shared DIY text color in step: on init it shows the stored
 * text color, and each user pick writes straight back to that static field.
 */
package app.ui.dialog;

import android.graphics.PointF;

import app.diy.text.DiyTextConfig;
import com.welrelor.sslight.ui.dialog.CustomBottomEditDialog;
import com.welrelor.sslight.widget.ColorPickerStrip;

public class ColorPickListener implements ColorPickerStrip.SelectListener {
    public final CustomBottomEditDialog cD;
    public ColorPickListener(final CustomBottomEditDialog customBottomEditDialog) {
        this.cD = customBottomEditDialog;
    }

    @Override
    public void onInit(int color) {
        int fgColor = DiyTextConfig.textColor;
        this.cD.colorPickerStrip.selectColor(fgColor, false);
    }

    @Override
    public void onSelectChangedFromUser(int i, PointF pointF) {
        // Only user-driven changes are stored, and the touch position is ignored.
        DiyTextConfig.textColor = i;
    }
}
