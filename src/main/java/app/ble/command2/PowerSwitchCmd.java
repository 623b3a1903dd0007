/*
 * A named subtype of GetSetCombinationLightCmd that passes mode and enabled through unchanged and
 * adds nothing.
 */
package app.ble.command2;

public class PowerSwitchCmd extends GetSetCombinationLightCmd {

    public PowerSwitchCmd(LightMode2 mode, boolean enabled) {
        super(mode, enabled);
    }
}
