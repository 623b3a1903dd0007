/*
 * Sends the main screen's preview to the device: its RGB bytes are set on the drawing parameters
 * first, and the program is sent afterwards so it carries them.
 */
package app.matrix.paint.diy;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;

public class SaveClickListener implements View.OnClickListener {
    public final ixveMex_Diy_MainActivity activity;

    public SaveClickListener(ixveMex_Diy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingParams.setBitmap(activity.drawingShow.toRgbBytes());
        activity.drawingController.sendProgram();
    }

}
