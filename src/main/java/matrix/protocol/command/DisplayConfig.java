/*
 * Holds the display settings that ProgramUploader writes into the program payload, along with the
 * writer it fills. getBytes returns what that writer holds so far, so payloadBuffer must be set
 * before getBytes is called.
 */
package matrix.protocol.command;

import app.gif.bytes.ByteWriter;
import app.ixvemex.protocol.EffectMode;
import app.ixvemex.protocol.ProgramType;
import app.ixvemex.protocol.RingBorderType;

public class DisplayConfig {
    public int width = 96;
    public int height = 16;
    public ProgramType textMode = ProgramType.Text;
    public int frameCount = 1;
    public EffectMode staticMode = EffectMode.Static;
    public int speed = 100;
    public int holdTime = 100;
    public RingBorderType frameMode;
    public int brightness = 100;
    public byte[] bitmap;
    public ByteWriter payloadBuffer;

    public DisplayConfig(int matrixWidth, int matrixHeight, ProgramType programType) {
        frameMode = RingBorderType.NO_frame;
        width = matrixWidth;
        height = matrixHeight;
        textMode = programType;
    }

    public byte[] getBytes() {
        return payloadBuffer.toByteArray();
    }

    public void setBitmap(byte[] bitmap) {
        // Each frame is width*height*3 bytes; for example, 96x16 with 9216 bytes gives 9216 / 4608
        // = 2 frames. Integer division drops a partial frame, a zero width or height throws
        // ArithmeticException, and width and height must be set first.
        frameCount = bitmap.length / (width * height * 3);
        this.bitmap = bitmap;
    }
}
