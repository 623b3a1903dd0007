/*
 * Shows or hides the device screen's title bar when a tab is selected: id 0 shows it, id 1 hides
 * it while keeping its layout space, and any other id leaves it as it is.
 */
package device.ui;

import android.view.View;

import app.ui.control.FragmentTabAdapter;
import timber.log.Timber;

public final class NavigationListener implements FragmentTabAdapter.OnNavSelectListener {
    public final DeviceFragment fragment;

    public NavigationListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNavSelected(int itemId, boolean fromUser) {
        Timber.d("onNavigationItemSelected=%s", itemId);
        if(itemId == 0){
            fragment.titleBar.setVisibility(View.VISIBLE);
        }else if(itemId == 1){
            fragment.titleBar.setVisibility(View.INVISIBLE);
        }
    }
}
