package app.device.setting;

import android.view.View;

import com.welrelor.sslight.ui.MainCombinationActivity;

/**
 * Passes the clicked view and tab index 1 to the combination activity's selectTab.
 */
public final class Tab1ClickListener implements View.OnClickListener {
    public final MainCombinationActivity combinationActivity;
    public Tab1ClickListener(MainCombinationActivity combinationActivity) { this.combinationActivity = combinationActivity; }

    @Override
    public final void onClick(View v) { combinationActivity.selectTab(v, 1); }
}
