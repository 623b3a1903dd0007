/*
 * Sets the fragment's flip switch to the opposite of the observed Boolean, so true unchecks it.
 */
package app.device.setting;

public final class InvertedCheckObserver implements androidx.lifecycle.Observer {
    public final SettingFragment host;
    public InvertedCheckObserver(SettingFragment host) { this.host = host; }

    @Override
    public final void onChanged(Object value) { this.host.flipSwitch.setChecked(!(Boolean) value); }
}
