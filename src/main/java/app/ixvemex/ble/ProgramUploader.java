/*
 * Serialises a DisplayConfig into the program payload, computes a 32-bit CRC over it and prefixes
 * a 24-byte header to form the upload data. It then sends a ParamCommand carrying the CRC and
 * total length, and starts a PackageSender whose progress feeds a dialog item. The caller must set
 * context, config (with its bitmap), handler, owner and builder first.
 */
package app.ixvemex.ble;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import app.diy.model.NamedItem;
import app.gif.ByteUtil;
import app.gif.bytes.ByteWriter;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog2;
import app.util.LogUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import matrix.protocol.command.DisplayConfig;
import matrix.protocol.command.ParamCommand;
import matrix.protocol.command.ProgramData;

import java.nio.ByteBuffer;

public class ProgramUploader {
    public Context context;

    public DisplayConfig config;

    public Handler handler;

    public androidx.lifecycle.LifecycleOwner owner;

    public ProgramData builder;

    public byte[] data;

    /**
     * CRC of the most recent payload, also stored in builder.checksum and sent in the
     * ParamCommand.
     */
    public int crc;

    public void sendProgram() {
        SendProgressDialog2 progressDialog = new SendProgressDialog2(context, 1);
        progressDialog.show();
        NamedItem item = new NamedItem(context.getString(R.string.data_sending), 1);
        progressDialog.addItem(item);

        // A fresh writer on each call keeps a second upload from appending to the earlier payload.
        this.config.payloadBuffer = new ByteWriter();

        // Payload header in write order: two 2-byte zero fields, width, height, three zero bytes,
        // then the program type byte.
        this.config.payloadBuffer.writeValue(0, 2);

        this.config.payloadBuffer.writeValue(0, 2);

        this.config.payloadBuffer.writeValue(this.config.width, 2);
        this.config.payloadBuffer.writeValue(this.config.height, 2);

        this.config.payloadBuffer.writeValue(0, 3);

        this.config.payloadBuffer.buffer.write(this.config.textMode.get());

        // Frame count as set by DisplayConfig.setBitmap, followed by the effect mode byte.
        this.config.payloadBuffer.writeValue(this.config.frameCount, 2);

        this.config.payloadBuffer.buffer.write(this.config.staticMode.get());

        // 速度取反发送
        this. config.payloadBuffer.buffer.write(100 - this.config.speed);
        // 定格时间, 取反后最小为10
        int holdVal = 100 - this.config.holdTime;
        // Example: holdTime 95 gives 5, which is raised to 10, while holdTime 30 gives 70 and is
        // left as is.
        if (holdVal < 10) {
            holdVal = 10;
        }
        this.config.payloadBuffer.buffer.write(holdVal);

        // Border mode, brightness and three zero bytes close the header; the bitmap follows last.
        this.config.payloadBuffer.buffer.write(this.config.frameMode.get());

        this.config.payloadBuffer.buffer.write(this.config.brightness);

        this.config.payloadBuffer.writeValue(0, 3);

        // setBitmap must already have run, since it sets both this array and the frameCount
        // written above.
        this.config.payloadBuffer.writeBytes(this.config.bitmap);
        // getBytes builds a new array from the writer, and wrap sets the limit to its length, so
        // the loop covers the whole payload.
        ByteBuffer buffer = ByteBuffer.wrap(this.config.getBytes());
        // CRC with polynomial 0x04C11DB7, shifting 32 times per byte
        int crc = -1;
        // crc starts at all ones (-1), and no final inversion is applied after the loop.
        int position;
        int remaining;
        for (position = 0, remaining = buffer.limit(); position < remaining; ++position) {
            int index = buffer.get(position) & 255;

            // bit starts at the top bit and moves right; since the byte is masked to 0 to 255,
            // only the last 8 of the 32 steps can find a set bit.
            int bit = -2147483648;
            for (int count = 0; count < 32; ++count) {
                // In each step the top bit is tested before the shift; if it was set, the
                // polynomial is folded in after shifting.
                boolean topBitClear = (crc & -2147483648) == 0;
                crc <<= 1;
                if (!topBitClear) {
                    crc ^= 0x04C11DB7;
                }

                if ((index & bit) != 0) {
                    crc ^= 0x04C11DB7;
                }
                bit >>>= 1;
            }
        }

        System.out.println(crc);
        this.crc = crc;
        // getBytes is called again and returns the same bytes that went into the CRC.
        builder.checksum = crc;
        builder.payload = this.config.getBytes();
        Log.d("点阵屏分包发", "getProgramContentData:" + ByteUtil.bytesToString(this.config.getBytes()));
        builder.dataBuffer = new ByteWriter();

        // 24为固定头长度
        builder.dataBuffer.writeValue(builder.checksum, 4);
        // After the 4-byte checksum come a 1 byte, three zero bytes and four 4-byte zero fields: 4
        // + 1 + 3 + 16 = 24 bytes before the payload.
        builder.dataBuffer.buffer.write(1);
        builder.dataBuffer.writeValue(0, 3);

        builder.dataBuffer.writeValue(0, 4);

        builder.dataBuffer.writeValue(0, 4);

        builder.dataBuffer.writeValue(0, 4);

        builder.dataBuffer.writeValue(0, 4);
        builder.dataBuffer.writeBytes(builder.payload);

        // The upload data is this header followed by the payload; its length goes into the
        // ParamCommand.
        this.data = this.builder.dataBuffer.toByteArray();


        Log.d("点阵屏分包发", "data:" + ByteUtil.bytesToString(this.data));
        LogUtils.log(new StringBuilder("data.length:"), this.data.length, "点阵屏分包发");


        {
            int interval = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).sessionProvider.handler.sendCommand(new ParamCommand(this.crc, this.data.length), null);
        }
        // The ParamCommand above is sent without a result callback; the sender built here loads
        // the first chunk and subscribes in its constructor.
        PackageSender sender = new PackageSender(owner, handler, ((MyApp) BaseApplication.instance).sessionProvider, this.data);
        // Because the item is attached after the constructor ran, progress first moves when the
        // second chunk is read.
        sender.progressCallback = item;
        sender.state = PackageSender.SendState.Send;
        // State Send makes the first tick, 10 ms later, send chunk 0.
        sender.handler.postDelayed(sender.loop, 10L);
    }
}
