/*
 * Unpacks one capability byte from the advertising payload into eight flags and keeps the raw
 * byte. BroadcastData starts with the all-false default and replaces it once it decodes a 20-byte
 * payload.
 */
package app.ixvemex.protocol;

import app.gif.ByteUtil;

public class ProductFunction2 {
    public boolean reserve = false;
    public boolean cipher = false;
    public boolean border = false;
    public boolean rotate = false;
    public boolean multimedia = false;
    public boolean gifEncoding = false;
    public boolean partition = false;
    public boolean time = false;
    public byte data = 0;

    /**
     * Bit indexes 0 through 7, as read by ByteUtil.getBit, map in turn to time, partition,
     * gifEncoding, multimedia, rotate, border, cipher and reserve.
     */
    public ProductFunction2(byte value) {
        this.data = value;
        this.time = ByteUtil.getBit(value, 0);
        this.partition = ByteUtil.getBit(this.data, 1);
        this.gifEncoding = ByteUtil.getBit(this.data, 2);
        this.multimedia = ByteUtil.getBit(this.data, 3);
        this.rotate = ByteUtil.getBit(this.data, 4);
        this.border = ByteUtil.getBit(this.data, 5);
        this.cipher = ByteUtil.getBit(this.data, 6);
        this.reserve = ByteUtil.getBit(this.data, 7);
    }

    public ProductFunction2() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ProductFunction2_Class{add=");
        builder.append(System.identityHashCode(this));
        builder.append(", reserve=");
        builder.append(this.reserve);
        builder.append(", cipher=");
        builder.append(this.cipher);
        builder.append(", border=");
        builder.append(this.border);
        builder.append(", rotate=");
        builder.append(this.rotate);
        builder.append(", multimedia=");
        builder.append(this.multimedia);
        builder.append(", GifEncoding=");
        builder.append(this.gifEncoding);
        builder.append(", partition=");
        builder.append(this.partition);
        builder.append(", time=");
        builder.append(this.time);
        builder.append(", data=");
        builder.append((int) this.data);
        builder.append('}');
        return builder.toString();
    }
}
