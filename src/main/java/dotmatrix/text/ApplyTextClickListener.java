/*
 * Click handler that pushes the typed text into the dot-matrix model and re-renders it.
 */
package dotmatrix.text;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;

public class ApplyTextClickListener implements View.OnClickListener {
    public final ixveMex_Text_MainActivity activity;

    public ApplyTextClickListener(ixveMex_Text_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DotMatrixText drawingModel = activity.textShowModel;
        drawingModel.text = activity.editText.getText().toString();
        drawingModel.renderText();
        // Set to the interval, the counter passes it on the very next step, so the first new frame
        // shows without a full wait.
        drawingModel.frameCounter = drawingModel.frameInterval;
    }
}
