/*
 * Adapts the edit activity to the multipleMatrixView selection-change listener interface; it
 * overrides nothing and only exposes the activity reference.
 */
package app.matrix.paint.diy;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;
import com.welrelor.sslight.widget.multipleMatrixView;

public class MatrixViewListenerImpl implements multipleMatrixView.OnSelectChangedListener {
    public final ixveMex_Diy_editActivity activity;

    public MatrixViewListenerImpl(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

}
