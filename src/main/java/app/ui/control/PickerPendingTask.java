/*
 * Runs the task stored in the view's pendingInit once and then clears it; selectCenter posts this
 * only when such a task is stored.
 */
package app.ui.control;

public final class PickerPendingTask implements Runnable {
    public final ColorPickerView view;

    public PickerPendingTask(ColorPickerView colorPickerView) {
        this.view = colorPickerView;
    }

    public final void run() {
        ColorPickerView view = this.view;
        view.pendingInit.run();
        view.pendingInit = null;
    }
}
