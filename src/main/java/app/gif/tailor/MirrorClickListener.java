/*
 * Toggles the mirror flag on ui.frameLoader and rebuilds the preview matrix in three steps:
 * center-inside placement, mirroring across the crop width, then the stored rotation about the
 * frame's center.
 */
package app.gif.tailor;

import android.view.View;

import app.mural.MuralUtils;

import com.welrelor.sslight.widget.GifVidEoedit.TailorUi;

public class MirrorClickListener implements View.OnClickListener {
    public final TailorUi ui;

    public MirrorClickListener(TailorUi ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View view) {
        // The chained assignment stores the flipped flag first, so the local holds the new value.
        boolean mirror = ui.frameLoader.mirror = !ui.frameLoader.mirror;
        MuralUtils.setCenterInside(ui.matrix, ui.viewWidth, ui.viewHeight, ui.cropRect.width(), ui.cropRect.height(), ui.frameLayout.getWidth(), ui.frameLayout.getHeight());
        MuralUtils.mirrorMatrix(ui.matrix, mirror, ui.cropRect.width());
        // The pivot uses integer division, so a 1081 px wide frame pivots at x = 540.
        ui.matrix.postRotate(ui.frameLoader.angle, ui.frameLayout.getWidth() / 2, ui.frameLayout.getHeight() / 2);
        ui.pictureView.setImageMatrix(ui.matrix);
    }
}
