/*
 * Holds the SimpleTabView that TabClickListener reaches through the tab view's tabSelector.
 */
package app.ui.control;

import com.welrelor.sslight.widget.SimpleTabView;

public final class TabViewListenerBridge implements SimpleTabView.TabListener {
    public final SimpleTabView tabView;

    public TabViewListenerBridge(SimpleTabView simpleTabView) {
        this.tabView = simpleTabView;
    }
}
