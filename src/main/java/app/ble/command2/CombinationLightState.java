/*
 * Subclass of GetSetCombinationLightCmd that adds no members, giving that command a second type
 * name.
 */
package app.ble.command2;

public class CombinationLightState extends GetSetCombinationLightCmd {
}
