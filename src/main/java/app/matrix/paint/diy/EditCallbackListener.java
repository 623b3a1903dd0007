/*
 * Holds the edit activity as a SelectionListener for the frame adapter; it overrides no interface
 * methods, so all it adds is that reference.
 */
package app.matrix.paint.diy;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;
import matrix.screen.adapter.IxveMexAdapter;

public class EditCallbackListener implements IxveMexAdapter.SelectionListener {
    public final ixveMex_Diy_editActivity activity;

    public EditCallbackListener(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

}
