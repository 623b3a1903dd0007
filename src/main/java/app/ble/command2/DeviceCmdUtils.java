/*
 * Declares a class with no fields, methods or explicit constructors.
 */
package app.ble.command2;

public class DeviceCmdUtils {
}
