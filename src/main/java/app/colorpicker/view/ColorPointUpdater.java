/*
 * bindColorPicker posts this so the indicator is placed on a later pass of the UI thread. It sets
 * the indicator's colour, stores the fractions and moves the indicator to those fractions of the
 * bar's current size: 0.5, 0.5 on a 1000 by 100 bar gives (500, 50).
 */
package app.colorpicker.view;

import app.colorpicker.panel.SelectColorTarget;

public final class ColorPointUpdater implements Runnable {

    public final ColorPanelView panel;
    public final int color;
    public final float xPercent;
    public final float yPercent;

    public final void run() {
        ColorPanelView panel = this.panel;
        SelectColorTarget colorPicker = panel.colorPicker;
        if (colorPicker != null) {
            colorPicker.setSelectColor(this.color);
        }
        panel.selectedPointPercent.set(this.xPercent, this.yPercent);
        // If the bar has no indicator, moveIndicator returns false, and that result is ignored
        // here.
        panel.moveIndicator(panel.getWidth() * this.xPercent, panel.getHeight() * this.yPercent);
    }

    public ColorPointUpdater(ColorPanelView panelView, int color, float xPercent, float yPercent) {
        this.panel = panelView;
        this.color = color;
        this.xPercent = xPercent;
        this.yPercent = yPercent;
    }
}
