/*
 * Copies a switch's checked state into the owning fragment's flipState[0], where
 * CountdownConfirmListener later reads it as its notice flag.
 */
package app.device.setting;

import android.util.Log;

import com.liys.lswitch.BaseSwitch;

class CheckedChangeListener implements BaseSwitch.OnCheckedListener {
    private final SettingFragment owner;

    CheckedChangeListener(SettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(boolean isChecked) {
        owner.flipState[0] = isChecked;
        Log.d("getData", "isChecked=" + isChecked);
    }
}
