/*
 * Send handler that stores the text model as RGB bytes in the display settings and then asks the
 * controller to send the program.
 */
package dotmatrix.text;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;

public class SendEffectClickListener implements View.OnClickListener {
    public final ixveMex_Text_MainActivity activity;

    public SendEffectClickListener(ixveMex_Text_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DotMatrixText drawingModel = activity.textShowModel;
        // The bitmap is stored first so the send carries the current render.
        activity.displayConfig.setBitmap(drawingModel.toRgbBytes());
        activity.controller.sendProgram();
    }
}
