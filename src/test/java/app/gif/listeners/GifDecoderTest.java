package app.gif.listeners;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** GifDecoder on tiny 2x1 GIFs with the colours red, green, blue and index 3 as transparent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifDecoderTest {

    /** A 2x1 GIF, one frame per {disposal, delay in 1/100 s, left index, right index}. */
    private static byte[] gif(int[]... frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', 2, 0, 1, 0, (byte) 0xF1, 0, 0,
                (byte) 0xFF, 0, 0, 0, (byte) 0xFF, 0, 0, 0, (byte) 0xFF, 0, 0, 0});
        for (int[] f : frames) {
            out.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, (byte) (f[0] << 2 | 1), (byte) f[1], 0, 3, 0});
            // LZW with 3-bit codes: clear (4), left, right, end (5)
            out.writeBytes(new byte[]{0x2C, 0, 0, 0, 0, 2, 0, 1, 0, 0, 2, 2, (byte) (4 | f[2] << 3 | f[3] << 6), 0x0A, 0});
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    /** A frame to restore to previous (disposal 3) is gone when the next frame is drawn: the one before it shows under that frame. */
    @Test
    public void restoreToPrevious_drawsTheNextFrameOverTheFrameBefore() throws Exception {
        GifDecoder decoder = new GifDecoder();
        decoder.decode(new ByteArrayInputStream(gif(new int[]{1, 10, 0, 0}, new int[]{3, 10, 1, 3}, new int[]{1, 10, 3, 2})));
        assertEquals(3, decoder.frameCount);
        assertEquals(0xFF00FF00, decoder.getFrame(1).getPixel(0, 0));
        assertEquals(0xFFFF0000, decoder.getFrame(2).getPixel(0, 0));
        assertEquals(0xFF0000FF, decoder.getFrame(2).getPixel(1, 0));
    }

    /** Each frame keeps the delay of its graphic control block, in ms. */
    @Test
    public void frames_keepTheirDelays() throws Exception {
        GifDecoder decoder = new GifDecoder();
        decoder.decode(new ByteArrayInputStream(gif(new int[]{1, 10, 0, 0}, new int[]{1, 25, 1, 1})));
        assertEquals(100, decoder.frames.get(0).delay);
        assertEquals(250, decoder.frames.get(1).delay);
    }
}
