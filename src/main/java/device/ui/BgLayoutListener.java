/*
 * Forwards a tap on the title bar to the page the device fragment's pager currently shows, if that
 * page implements ActionListener.
 */
package device.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.device.relation.ActionListener;
import app.ui.control.FragmentTabAdapter;
import timber.log.Timber;

public final class BgLayoutListener implements View.OnClickListener {
    public final DeviceFragment fragment;

    public BgLayoutListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentTabAdapter adapter = fragment.pagerAdapter;
        int current = adapter.navIndex;
        Fragment f;
        // A negative or out-of-range navIndex, or a slot not yet filled, yields null, and null
        // fails the instanceof check, so the tap does nothing.
        if (current >= 0) {
            Fragment[] fragments = adapter.fragments;
            if (current < fragments.length) {
                f = fragments[current];
            } else {
                f = null;
            }
        } else {
            f = null;
        }
        if (f instanceof ActionListener) {
            Timber.d("dispatchRefreshOnClickEvent()");
            ((ActionListener) f).onAction();
        }
    }
}
