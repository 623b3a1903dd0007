package app.device.relation;

import android.view.View;

/**
 * A click starts a pull-to-refresh on the owning fragment, which clears the list and scans again.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final AllDeviceFragment owner;

    public RefreshClickListener(AllDeviceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onAction();
    }
}
