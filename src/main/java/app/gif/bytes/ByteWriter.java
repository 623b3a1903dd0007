/*
 * Collects bytes in a growable in-memory buffer through chainable write methods, including
 * fixed-width encoding of int values by helpers in other classes.
 */
package app.gif.bytes;

import app.ble.packet.BasePacket;
import app.gif.ByteUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variable-length byte array.
 */
public class ByteWriter {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * 按长度写入：2、3、4字节编码，其他长度写入单个字节
     */
    public ByteWriter writeValue(int v,int len){
        // Only widths 2, 3 and 4 use the encoders; any other len, including 0 or 1, writes just
        // the low 8 bits of v as one byte.
        switch (len){
            case 2:
               return writeBytes(ByteUtil.intTo2Bytes(v));
            case 3:
                return writeBytes(ByteUtil.intTo3Bytes(v));
            case 4:
                return writeBytes(BasePacket.intToBytes(v));
            default:
                buffer.write(v);
                return this;
        }
    }

    public ByteWriter writeByte(byte b) {
        buffer.write(b & 0xff);
        return this;
    }

    /**
     * A null array writes nothing, and the IOException that OutputStream declares is only logged
     * here.
     */
    public ByteWriter writeBytes(byte[] value) {
        if (value == null)
            return this;

        try {
            buffer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return this;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }


}
