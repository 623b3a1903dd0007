/*
 * Moves the selection of a SimpleTabView to the tapped tab and reports the change as a user
 * choice.
 */
package app.ui.control;

import android.view.View;
import android.widget.CheckedTextView;

import com.welrelor.sslight.widget.SimpleTabView;

public final class TabClickListener implements View.OnClickListener {
    public final SimpleTabView tabView;
    public final int index;
    public final CheckedTextView item;

    public TabClickListener(SimpleTabView simpleTabView, int index, CheckedTextView checkedTextView) {
        this.tabView = simpleTabView;
        this.index = index;
        this.item = checkedTextView;
    }

    public final void onClick(View view) {
        SimpleTabView tab = this.tabView;
        int i = this.index;
        CheckedTextView clicked = this.item;
        // The tab view is reached through the TabViewListenerBridge held in tabSelector, so
        // tabSelector must be one.
        SimpleTabView bridgeTab = ((TabViewListenerBridge) tab.tabSelector).tabView;
        CheckedTextView selectedTab = bridgeTab.getTabAt(bridgeTab.selectedIndex);
        // Unchecking comes before checking, so when the tapped tab is already selected it ends up
        // checked, and the listener still fires.
        selectedTab.setChecked(false);
        clicked.setChecked(true);
        bridgeTab.selectedIndex = i;
        // Both tabs are restyled after their checked states change.
        bridgeTab.updateTabStyle(selectedTab);
        bridgeTab.updateTabStyle(clicked);
        FragmentTabAdapter.OnNavSelectListener navListener = bridgeTab.navListener;
        if (navListener != null) {
            navListener.onNavSelected(i, true);
        }

    }
}
