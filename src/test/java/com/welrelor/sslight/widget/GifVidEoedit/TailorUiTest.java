package com.welrelor.sslight.widget.GifVidEoedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import app.AppStart;
import standin.gif.GifNativeDecoder;

/** The crop screen, which the app opens with the picked GIF's path in the "Path" extra. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GifNativeDecoder.class)
public class TailorUiTest {

    /** A GIF of w x h with one frame of each colour (0xRRGGBB). */
    public static File gif(File file, int w, int h, int... colours) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(file)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            for (int colour : colours) {
                BufferedImage frame = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) frame.setRGB(x, y, colour);
                writer.writeToSequence(new IIOImage(frame, null, null), null);
            }
            writer.endWriteSequence();
        }
        writer.dispose();
        return file;
    }

    /** A finger put on the bar at fraction x of its track and lifted there. */
    public static void drag(android.widget.SeekBar bar, float x) {
        float at = bar.getPaddingLeft() + x * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t += 50, action, at, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A 3-frame GIF: one thumbnail per frame; rotate, mirror and the settings popup change the crop settings; OK closes. */
    @Test
    public void cropScreen_listsTheFrames_andKeepsTheSettings() throws Exception {
        try (AppStart start = AppStart.start()) {
            start.settleMs = 500;
            start.launch();
            File file = gif(new File(start.app.getCacheDir(), "pick.gif"), 60, 40, 0xFF0000, 0x00FF00, 0x0000FF);
            start.current().startActivity(new Intent(start.current(), TailorUi.class).putExtra("Path", file.getPath()));
            start.settle();
            TailorUi ui = (TailorUi) start.current();

            assertEquals(3, ui.pictureList.getAdapter().getItemCount());
            assertEquals(60, ui.viewWidth);
            assertTrue(ui.gifTailor.active);
            // the crop frame: the largest square in the picture area, 50 px in from its edges
            float side = Math.min(ui.frameLayout.getWidth(), ui.frameLayout.getHeight()) - 100;
            assertTrue(side > 0);
            assertEquals(side, ui.gifTailor.cropRect.width(), 0.5f);
            assertEquals(side, ui.gifTailor.cropRect.height(), 0.5f);
            // the picture shows in the frame: its middle is one of the GIF's colours
            android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(ui.frameLayout.getWidth(), ui.frameLayout.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888);
            ui.frameLayout.draw(new android.graphics.Canvas(shot));
            int middle = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
            assertTrue(Integer.toHexString(middle), middle == 0xFFFF0000 || middle == 0xFF00FF00 || middle == 0xFF0000FF);

            start.tap("clockwiseRotation");
            start.tap("iv_Mirroring");
            assertEquals(90, ui.frameLoader.angle);
            assertTrue(ui.frameLoader.mirror);

            start.tap("IVSet");
            start.tap("checkStretchFilling");
            start.tap("checkLong");
            drag((android.widget.SeekBar) start.find("frame_seek"), 0.5f); // the frame count bar: 100 of 200 frames
            start.settle();
            // the popup's own OK: it lies over the screen's OK, which has the same id
            android.view.ViewGroup decor = (android.view.ViewGroup) ui.getWindow().getDecorView();
            AppStart.click(decor.getChildAt(decor.getChildCount() - 1).findViewById(com.welrelor.hellofairy.R.id.tv_confirm));
            start.settle();
            assertEquals(1, ui.frameLoader.ratio);
            assertEquals(1, ui.frameLoader.tailor);
            assertEquals(100, ui.frameLoader.frameNum, 2);
            assertEquals(90, ui.frameLoader.angle); // the popup's copy carried the rest back unchanged

            start.tap("OK");
            assertTrue(start.describe(), !(start.current() instanceof TailorUi));
        }
    }
}
