/*
 * Raises the stored rotation by 90 degrees, keeps it within 0 to 270, and rebuilds the preview
 * matrix from the current mirror flag and the new angle.
 */
package app.gif.tailor;

import android.util.Log;
import android.view.View;

import app.mural.MuralUtils;

import com.welrelor.sslight.widget.GifVidEoedit.TailorUi;

public class RotateRightClickListener implements View.OnClickListener {

    public final TailorUi ui;

    public RotateRightClickListener(TailorUi ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        // The compound assignment stores the raised angle first; starting from 270 it becomes 360,
        // and the check wraps both the field and the local to 0.
        int angle = ui.frameLoader.angle += 90;
        if (angle >= 360) {
            ui.frameLoader.angle = angle = 0;
        }
        Log.d("TailorUi1", "Angle:" + angle);
        // Same order as the mirror and left-rotate handlers: placement, then mirror, then rotation
        // about the frame center.
        MuralUtils.setCenterInside(ui.matrix, ui.viewWidth, ui.viewHeight, ui.cropRect.width(), ui.cropRect.height(), ui.frameLayout.getWidth(), ui.frameLayout.getHeight());
        MuralUtils.mirrorMatrix(ui.matrix, ui.frameLoader.mirror, ui.cropRect.width());
        ui.matrix.postRotate(angle, ui.frameLayout.getWidth() / 2, ui.frameLayout.getHeight() / 2);
        ui.pictureView.setImageMatrix(ui.matrix);
    }

}
