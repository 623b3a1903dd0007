/*
 * Wraps ColorPickerView.selectCenter in a Runnable so the initial centre selection can be queued
 * on the view.
 */
package app.ui.control;

public final class PickerInitPostTask implements Runnable {
    public final ColorPickerView picker;

    public PickerInitPostTask(ColorPickerView colorPickerView) {
        this.picker = colorPickerView;
    }

    public final void run() {
        ColorPickerView colorPickerView = this.picker;
        int i = ColorPickerView.initialIndex;
        colorPickerView.selectCenter();
    }
}
