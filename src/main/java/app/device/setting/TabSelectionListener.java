/*
 * Maps a bottom-navigation item to a page of the scan-list activity's view pager. The device tab
 * goes to page 0, the group tab to page 1, and the relation item to page 2. Any other item id
 * leaves the pager unchanged.
 */
package app.device.setting;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.ScanListActivity;
import timber.log.Timber;

public final class TabSelectionListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final ScanListActivity activity;

    public TabSelectionListener(final ScanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem item) {
        ScanListActivity activity = this.activity;
        Timber.d("onNavigationItemSelected=%s", item.getTitle());
        final int itemId = item.getItemId();
        if (itemId == R.id.tab_device) {
            activity.viewPager.setCurrentItem(0);
        } else if (itemId == R.id.tab_group) {
            activity.viewPager.setCurrentItem(1);
        } else if (itemId == R.id.relation) {
            activity.viewPager.setCurrentItem(2);
        }
        // Returning false tells BottomNavigationView not to show the tapped item as selected. The
        // listener itself therefore never moves the highlight.
        return false;
    }
}
