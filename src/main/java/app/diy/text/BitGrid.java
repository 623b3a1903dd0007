package app.diy.text;

/**
 * Fields only; FontBitmapLoader / FontBitmap fill them. sampleCount counts half-width (ASCII)
 * characters and sampleIndex full-width ones of the last text built.
 */
public class BitGrid {
    public boolean[][][] cells;
    public int size;
    public static int sampleCount;
    public static int sampleIndex;

    public boolean[] marks;
}
