/*
 * Mutable pair of two public ints, both set by the constructor.
 */
package app.device.model;

public class IntPair {
    public IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int x;
    public int y;
}
