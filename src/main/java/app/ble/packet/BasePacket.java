/*
 * Builds byte packets by appending to an in-memory stream. A PacketBuffer collects single bytes,
 * raw arrays and other buffers in the order they are written, and each BasePacket owns one such
 * buffer. The static helpers convert an int to four big-endian bytes and back.
 */
package app.ble.packet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class BasePacket {
    public final PacketBuffer buffer = new PacketBuffer();
    public boolean enabled = true;

    public interface PacketSink {
    }

    // 大端序
    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        // Each shift moves one byte to the bottom and & 255 keeps only those 8 bits, so 0x01020304
        // gives {1, 2, 3, 4}.
        bytes[0] = (byte) ((value >> 24) & 255);
        bytes[1] = (byte) ((value >> 16) & 255);
        bytes[2] = (byte) ((value >> 8) & 255);
        bytes[3] = (byte) ((value >> 0) & 255);
        return bytes;
    }

    // 大端序
    public static int bytesToInt(byte[] b) {
        // Only the first four bytes are read, and a shorter array throws
        // ArrayIndexOutOfBoundsException. Masking with 255 stops sign extension, so byte -1 adds
        // 0xFF rather than all ones.
        int i = 0;
        i |= b[0] & 255;
        i = (i << 8) | (b[1] & 255);
        i = (i << 8) | (b[2] & 255);
        return (i << 8) | (b[3] & 255);
    }

    public static class PacketBuffer implements PacketSink {
        public final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public PacketBuffer() {
        }

        public int size() {
            return out.size();
        }

        public byte[] toByteArray() {
            return out.toByteArray();
        }

        public PacketSink writeByte(byte b) {
            out.write(b & 255);
            return this;
        }

        public PacketSink appendPacket(PacketSink packet) {
            // The cast means any PacketSink other than a PacketBuffer throws ClassCastException.
            byte[] b = ((PacketBuffer) packet).toByteArray();
            try {
                this.out.write(b);
            } catch (IOException e) {
                // The exception is printed, not rethrown, and the buffer is returned either way.
                e.printStackTrace();
            }
            return this;
        }

        public PacketSink writeBytes(byte[] b) {
            // A null array is ignored and nothing is written.
            if (b == null) return this;
            try {
                this.out.write(b);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
