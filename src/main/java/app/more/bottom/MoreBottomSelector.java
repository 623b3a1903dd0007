package app.more.bottom;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

/**
 * Links the bottom adapter back to its dialog for MoreItemClickListener to cast.
 */
public class MoreBottomSelector implements MoreBottomAdapter.MoreItemSelector {

    public final MoreBottomDialog dialog;

    public MoreBottomSelector(MoreBottomDialog dialog) {
        this.dialog = dialog;
    }
}
