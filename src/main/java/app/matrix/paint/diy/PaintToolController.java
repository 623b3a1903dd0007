/*
 * A board subclass that decides what a touch on an LED does, based on the active PaintMode: paint
 * with the current colour, erase, pick up a colour, or nothing for the bucket. It reaches the edit
 * activity by casting toolListener to PaintToolListenerImpl, so toolListener must be set to that
 * type before any touch, reset or zoom callback arrives.
 */
package app.matrix.paint.diy;

import app.drawing.LedMatrixBoard;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class PaintToolController extends LedMatrixBoard {

    public PaintToolController(int ledRows, int ledColumns) {
        super(ledRows, ledColumns);
    }

    public boolean isPaintBucket() {
        return mode == PaintMode.PaintBucket;
    }

    @Override
    public void onFrameChanged(int p) {
        switch (mode) {
            case ColorExtraction:
                int newColour = data.getLedColour(p);
                // A zero colour read from the board counts as nothing to pick, so the current
                // colour stays unchanged.
                if (newColour == 0) {
                    return;
                }
                // The picked colour is copied to the controller, the swatch, the drawing state and
                // the hue bar, so all four agree.
                color = newColour;
                PaintToolListenerImpl listener = (PaintToolListenerImpl) toolListener;
                listener.activity.circleView.setColour(newColour);
                ixveMex_Diy_editActivity activity = listener.activity;
                activity.drawingState.color = newColour;
                activity.hueSeekBar.setHueColour(newColour);
                break;
            case paint:
                setLedColour(p, color);
                break;
            case erase:
                setLedColour(p, -16777216);
                break;
            case PaintBucket:
                break;
        }
    }

    @Override
    public void onReset() {
        // Only paint and erase strokes record an undo step, because colour picking and the bucket
        // change no pixels here.
        if (mode == PaintMode.paint
                || mode == PaintMode.erase) {
            markStep();
            ((PaintToolListenerImpl) toolListener).activity.updateUndoRedoIcons();
        }
    }

    @Override
    public void setScale(float scale) {
        this.scale = scale;
        ((PaintToolListenerImpl) toolListener).activity.updateZoomIcons();
    }

    public ToolListener toolListener;
    public PaintMode mode = PaintMode.paint;
    public int color = -0x10000;

    public interface ToolListener {
    }
}
