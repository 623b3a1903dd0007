/*
 * Holds the edit activity for PaintToolController, which casts its toolListener to this class to
 * reach the activity's views.
 */
package app.matrix.paint.diy;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class PaintToolListenerImpl implements PaintToolController.ToolListener {
    public final ixveMex_Diy_editActivity activity;

    public PaintToolListenerImpl(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

}
