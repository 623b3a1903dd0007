/*
 * Declares four light mode constants, one of them MODE_NULL.
 */
package app.ble.command2;

public enum LightMode2 {
    MODE_AB,
    MODE_A,
    MODE_B,
    MODE_NULL
}
