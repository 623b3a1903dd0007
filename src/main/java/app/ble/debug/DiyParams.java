/*
 * Holds three public ints, min, max and step, with no checks tying them together.
 */
package app.ble.debug;

public class DiyParams {
    public int min;
    public int max;
    public int step;
}
