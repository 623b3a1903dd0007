/*
 * Pairs a class reference with an index; the constructor sets only the index, so type stays null.
 */
package app.device.slot;

public class ClassSlot {
    public Class type;
    public int index = -1;

    public ClassSlot(int index) {
        this.index = index;
    }
}
