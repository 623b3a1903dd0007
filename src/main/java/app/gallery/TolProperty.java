package app.gallery;

/**
 * Header and frame data of one .tol file: a 4-byte value, 2-byte width and height, two 2-byte
 * values and two single bytes (14 bytes), followed by RGB frame data in row order.
 */
public class TolProperty {
    public int headerValue;
    public int width;
    public int height;
    public int headerShort8;
    public int headerShort10;
    public int headerByte12;
    public int headerByte13;
    public byte[] frameData;

    @Override
    public String toString() {
        return "TolProperty{" +
                "headerValue=" + headerValue +
                ", width=" + width +
                ", height=" + height +
                ", headerShort8=" + headerShort8 +
                ", headerShort10=" + headerShort10 +
                ", headerByte12=" + headerByte12 +
                ", headerByte13=" + headerByte13 +
                ", frameData.length=" + (frameData == null ? 0 : frameData.length) +
                '}';
    }
}
