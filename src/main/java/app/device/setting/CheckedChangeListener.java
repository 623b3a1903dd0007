package app.device.setting;

import android.util.Log;

import e.l.a.b.b_2;

class CheckedChangeListener implements b_2 {
    private final SettingFragment owner;

    CheckedChangeListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(boolean isChecked) {
        // Slot 0 is read later by CountdownConfirmListener as the notice switch state.
        owner.flipState[0] = isChecked;
        Log.d("getData", "isChecked=" + isChecked);
    }
}
