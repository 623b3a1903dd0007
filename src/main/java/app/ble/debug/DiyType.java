/*
 * Two DIY type constants, with ordinals 0 and 1 in declaration order.
 */
package app.ble.debug;

public enum DiyType {
    DIY_TYPE_1,
    DIY_TYPE_2
}
