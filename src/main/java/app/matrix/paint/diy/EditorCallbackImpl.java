/*
 * Carries the edit activity as a HueLayoutTag implementation; it overrides nothing and only stores
 * the activity reference for callers to read.
 */
package app.matrix.paint.diy;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;
import ui.color.hue.layout.HueLayoutTag;

public class EditorCallbackImpl implements HueLayoutTag {
    public final ixveMex_Diy_editActivity activity;

    public EditorCallbackImpl(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

}
