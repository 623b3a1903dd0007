package app.diy.text;

/**
 * Fields only; nothing in this class fills or checks them.
 */
public class BitGrid {
    public boolean[][][] cells;
    public int size;
    public static int sampleCount;
    public static int sampleIndex;

    public boolean[] marks;
}
