/*
 * Holds one shared static int, sequence, which starts at zero.
 */
package app.ble.command2;

public class CommandCounter {
    public static int sequence;
}
