/*
 * Places a ColorPickerView's selector at fixed fractions of its size and tells the
 * ColorSelectListener the color.
 */
package app.ui.control;

public final class PickerPointSelectTask implements Runnable {
    public final ColorPickerView view;

    public final int color;
    public final float percentX;
    public final float percentY;

    public PickerPointSelectTask(ColorPickerView colorPickerView, int color, float percentX, float percentY) {
        this.view = colorPickerView;
        this.color = color;
        this.percentX = percentX;
        this.percentY = percentY;
    }

    public final void run() {
        ColorPickerView view = this.view;
        int color = this.color;
        float percentX = this.percentX;
        float percentY = this.percentY;
        ColorPickerView.ColorSelectListener colorSelectListener = view.colorListener;
        if (colorSelectListener != null) {
            colorSelectListener.setSelectColor(color);
        }
        view.selectedPointPercent.set(percentX, percentY);
        // Fractions become pixels when the task runs, so 0.5 on a 400×100 view moves the selector
        // to 200, 50. selectedColor is left unchanged.
        view.moveSelectorTo(((float) view.getWidth()) * percentX, ((float) view.getHeight()) * percentY, true);
    }
}
