package app.device.relation;

import android.view.View;

/**
 * A click triggers the owning fragment's refresh helper.
 */
public final class RefreshClickListener implements View.OnClickListener {
    public final AllDeviceFragment owner;

    public RefreshClickListener(AllDeviceFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.refreshHelper.refresh();
    }
}
