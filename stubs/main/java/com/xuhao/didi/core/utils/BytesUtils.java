/*
 * Stand-in for the OkSocket library (not served): byte formatting for logs.
 */
package com.xuhao.didi.core.utils;

public final class BytesUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private BytesUtils() {
    }

    /** "AA 01 FF" style text of the bytes; "" for null or empty. */
    public static String toHexStringForLog(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(data[i] >> 4) & 0xF]).append(HEX[data[i] & 0xF]);
        }
        return sb.toString();
    }
}
