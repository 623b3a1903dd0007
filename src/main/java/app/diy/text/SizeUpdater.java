/*
 * Derives the hand-writing view's layout sizes from its height: a top and bottom margin each of
 * height/50, and the rest split into 16 × 7 = 112 spacing units. Example: height 1000 gives baseY
 * 20, spacing 960/112 ≈ 8.57, and circleRadius and baseX ≈ 25.7.
 */
package app.diy.text;

import com.welrelor.sslight.ui.diy_text.SurfaceViewHandWriting;

/**
 * Recalculates drawing dimensions from the view height.
 */
public class SizeUpdater implements Runnable {

    public final SurfaceViewHandWriting writing;

    public SizeUpdater(SurfaceViewHandWriting writing) {
        this.writing = writing;
    }

    @Override
    public void run() {
        SurfaceViewHandWriting s = this.writing;
        s.baseY = (float) s.getHeight() / 50.0f;

        float h = (float) this.writing.getHeight() - (this.writing.baseY + this.writing.baseY);
        float f = h / 16.0f / 7.0f;
        s.spacing = f;
        s.circleRadius = this.writing.spacing * 3.0f;
        s.baseX = s.spacing * 3.0f;
    }
}
