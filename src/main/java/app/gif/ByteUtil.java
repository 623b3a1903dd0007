package app.gif;

import app.gif.hex.HexCodec;

/**
 * Byte helpers for the screen protocol and the BLE frames. Multi-byte values are big-endian, as in
 * BasePacket.intToBytes.
 */
public class ByteUtil {

    public static final char[] HEX_DIGITS = HexCodec.HEX_DIGITS;

    /**
     * Big-endian, unsigned bytes; at most the first four bytes count, so a 5-byte reply yields the
     * value of its first four. {0x01, 0x02} gives 258.
     */
    public static int bytesToInt(byte[] b) {
        int value = 0;
        int n = Math.min(b.length, 4);
        for (int i = 0; i < n; i++) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    public static int twoBytesToInt(byte[] b) {
        return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
    }

    public static int fourBytesToInt(byte[] b) {
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    /**
     * The low 16 bits as two bytes, as the screen protocol's length and checksum fields use.
     */
    public static byte[] intToBytes(int v) {
        return intTo2Bytes(v);
    }

    public static byte[] intTo2Bytes(int v) {
        return new byte[]{(byte) ((v >> 8) & 0xFF), (byte) (v & 0xFF)};
    }

    public static byte[] intTo3Bytes(int v) {
        return new byte[]{(byte) ((v >> 16) & 0xFF), (byte) ((v >> 8) & 0xFF), (byte) (v & 0xFF)};
    }

    /**
     * Bit index 0 is the least significant bit.
     */
    public static boolean getBit(byte value, int index) {
        return ((value >> index) & 1) == 1;
    }

    /**
     * Two lowercase hex digits per byte, no separator. A null array gives "".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Hex bytes separated by spaces, for logs. A null array gives "".
     */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX_DIGITS[(bytes[i] >> 4) & 0x0F]).append(HEX_DIGITS[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }
}
