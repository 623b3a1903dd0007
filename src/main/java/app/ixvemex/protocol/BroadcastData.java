/*
 * Decodes BLE advertising bytes into screen properties. The constructor walks the
 * length-type-payload structures and decodes a 20-byte payload of type 0xFF (-1 as a byte) or 7
 * into the fields, skipping the other structures. When data is null or no such payload appears,
 * the fields keep their defaults.
 */
package app.ixvemex.protocol;

import android.util.Log;

import app.gif.ByteUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BroadcastData {
    public ScreenColorType screenColorType;
    public ScreenAngle screenRotationAngle;
    public int productType = 1;
    public int height = 0;
    public int width = 0;
    public byte[] filterName = new byte[4];
    public byte[] reservedByte = new byte[3];
    public int firmwareVersion = 0;
    public int customerId = 0;
    public byte productFunction1 = 0;
    public ProductFunction2 productFunction2 = new ProductFunction2();

    /**
     * Color type and rotation default to fullColor888 and Angle_0, even when the input is null.
     */
    public BroadcastData(byte[] data) {
        this.screenColorType = ScreenColorType.fullColor888;
        this.screenRotationAngle = ScreenAngle.Angle_0;
        if (data == null) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // Advertising data: [length][type][length - 1 bytes of payload]
        while (buffer.remaining() > 2) {
            int length = buffer.get();
            // A zero length marks padding and ends parsing.
            if (length == 0) {
                return;
            }
            byte type = buffer.get();
            // The length byte counts the type byte, so the payload size is one less.
            byte size = (byte) (length - 1);
            if (size < 0) {
                return;
            }
            if (type == -1 || type == 7) {
                // If the declared size is larger than what remains, ByteBuffer.get throws
                // BufferUnderflowException and construction fails.
                byte[] payload = new byte[size];
                buffer.get(payload, 0, size);
                // The 20 bytes are, in order: product type 1, filter name 4, height 2, width 2,
                // color type 1, rotation 1, firmware version 2, customer id 2, the two function
                // bytes 1 each, reserved 3.
                if (size == 20) {
                    ByteBuffer payloadBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
                    this.productType = payloadBuffer.get() & 0xff;
                    payloadBuffer.get(this.filterName, 0, 4);
                    byte[] twoBytes = new byte[2];
                    payloadBuffer.get(twoBytes, 0, 2);
                    // ByteUtil.bytesToInt combines the two bytes, so the buffer's little-endian
                    // order does not apply to these values.
                    this.height = ByteUtil.bytesToInt(twoBytes);
                    payloadBuffer.get(twoBytes, 0, 2);
                    this.width = ByteUtil.bytesToInt(twoBytes);
                    // The enum lookups get unsigned values from 0 to 255; an unknown code falls
                    // back to fullColor888 or Angle_0.
                    this.screenColorType = ScreenColorType.get(payloadBuffer.get() & 0xff);
                    this.screenRotationAngle = ScreenAngle.get(payloadBuffer.get() & 0xff);
                    payloadBuffer.get(twoBytes, 0, 2);
                    this.firmwareVersion = ByteUtil.bytesToInt(twoBytes);
                    payloadBuffer.get(twoBytes, 0, 2);
                    this.customerId = ByteUtil.bytesToInt(twoBytes);
                    this.productFunction1 = payloadBuffer.get();
                    this.productFunction2 = new ProductFunction2(payloadBuffer.get());
                    payloadBuffer.get(this.reservedByte, 0, 3);
                    Log.d("点阵屏", toString());
                }
                Log.d("点阵屏", "sb1.length:" + (int) size);
                Log.d("点阵屏", ByteUtil.toHex(payload));
                // Setting size to zero stops the skip step below, because this payload was already
                // consumed.
                size = 0;
            } else if (type == 8 || type == 9) {
                byte[] nameBytes = new byte[size];
                buffer.get(nameBytes, 0, size);
                new String(nameBytes).trim();
                size = 0;
            }
            // Any other type is skipped by moving past its payload. If that would pass the limit,
            // the position stays put and the loop reads the next bytes as a new header.
            if (size > 0) {
                int position = buffer.position() + size;
                if (position <= buffer.limit()) {
                    buffer.position(position);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ixveMex_BleBroadcastData{add=");
        builder.append(System.identityHashCode(this));
        builder.append(", productType=");
        builder.append(this.productType);
        builder.append(", FilterName=");
        builder.append(ByteUtil.toHex(this.filterName));
        builder.append(", wide=");
        builder.append(this.width);
        builder.append(", high=");
        builder.append(this.height);
        builder.append(", ScreenColorType=");
        builder.append(this.screenColorType);
        builder.append(", ScreenRotationAngle=");
        builder.append(this.screenRotationAngle);
        builder.append(", FirmwareVersion=");
        builder.append(this.firmwareVersion);
        builder.append(", CustomerId=");
        builder.append(this.customerId);
        builder.append(", ProductFunction1=");
        builder.append((int) this.productFunction1);
        builder.append(", ProductFunction2=");
        builder.append(this.productFunction2);
        builder.append(", ReservedByte=");
        builder.append(ByteUtil.toHex(this.reservedByte));
        builder.append('}');
        return builder.toString();
    }
}
