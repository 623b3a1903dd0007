/*
 * Base activity that turns the BLE library permission flag on.
 */
package app.ui.base;

public abstract class BlePermissionActivity extends BaseActivity {
    @Override
    public boolean isEnableWorkBleLibPermissionBtActivity() {
        return true;
    }
}
