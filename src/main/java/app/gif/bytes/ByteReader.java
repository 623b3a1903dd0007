/*
 * Reads a byte array in chunks while counting how many bytes are still unread.
 */
package app.gif.bytes;

import java.io.ByteArrayInputStream;

/**
 * Reads bytes sequentially from a byte array.
 */
public class ByteReader {
    public ByteArrayInputStream stream;
    public int total, remaining;

    public ByteReader(byte[] bytes) {
        remaining = total = bytes.length;
        stream = new ByteArrayInputStream(bytes);
    }

    /**
     * Returns up to len bytes and stops early at end of input, so the result may be shorter than
     * len; remaining drops only for bytes actually read.
     */
    public byte[] read(int len) {
        ByteWriter buf = new ByteWriter();
        for (int i = 0; i < len; i++) {
            int d = stream.read();
            if (d == -1) {
                return buf.toByteArray();
            }
            remaining--;
            buf.buffer.write(d);
        }
        return buf.toByteArray();
    }


}
