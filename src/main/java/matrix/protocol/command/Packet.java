/*
 * Base class for every framed command. Subclasses supply the command code, the body and whether a
 * reply is expected. build assembles the frame once into buffer and returns a copy of it from then
 * on.
 */
package matrix.protocol.command;

import app.gif.ByteUtil;
import app.gif.bytes.ByteWriter;

import java.io.IOException;

public abstract class Packet {
    public ByteWriter buffer = new ByteWriter();

    /**
     * Cleared by the first build, so fields changed afterwards are not reflected in later frames.
     */
    public boolean needsBuild = true;

    public abstract byte getCode();

    public abstract boolean hasReply();

    public abstract void writeBody(ByteWriter body);

    // Frame: 0x54, command code, 2-byte length, body, 2-byte sum checksum
    public final byte[] build() {
        if (this.needsBuild) {
            ByteWriter header = this.buffer;
            ByteWriter body = new ByteWriter();
            this.writeBody(body);
            header.writeByte((byte) 84);
            header.writeByte(this.getCode());
            // The length counts the body plus the 2 checksum bytes, but not the 4 header bytes; a
            // one-byte body gives 3.
            header.writeValue(body.buffer.size() + 2, 2);
            byte[] bodyBytes = body.toByteArray();

            try {
                header.buffer.write(bodyBytes);
            } catch (IOException e) {
                e.printStackTrace();
            }

            byte[] frame = header.toByteArray();
            // The sum covers every byte written so far, header included; for FinishCommand it is
            // 84 + 1 + 0 + 3 + 1 = 89, whatever the byte order of the length.
            byte[] sum = this.checksum(frame, header.buffer.size());
            header.writeBytes(sum);
            this.needsBuild = false;
        }

        return this.buffer.toByteArray();
    }

    /**
     * Adds the first bodyLength bytes as unsigned values and converts the total with
     * ByteUtil.intToBytes; null or empty data returns two zero bytes.
     */
    public byte[] checksum(byte[] data, int bodyLength) {
        byte[] result = new byte[2];
        if (data != null && data.length != 0) {
            int sum = 0;

            for (int i = 0; i < bodyLength; ++i) {
                sum += data[i] & 255;
            }

            result = ByteUtil.intToBytes(sum);
        }

        return result;
    }
}
