/*
 * Tests the matrix pixel-art creator. Each test picks a picture from a gallery provider backed by
 * PhotoToLightTest.Media, edits or crops it, plays it, and then reads the program the screen
 * controller received. An animated GIF gains a hand-painted frame and must arrive as a three-frame
 * animation. A still picture, after one cancelled crop, must arrive as a single green frame. The
 * pixel helper maps a frame and a coordinate to the program's RGB bytes.
 */
package com.welrelor.sslight.model.ixveMex.ui.scene.Diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.ui.module.ResourceLibrary.Clip_Picture_Back;
import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List_Back;
import com.welrelor.sslight.ui.picture_photograph.PhotoToLightTest;
import com.welrelor.sslight.widget.GifVidEoedit.TailorUiTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.AppStart;
import matrix.screen.main.MatrixControlFragmentTest;
import standin.ble.LightController;
import standin.gif.GifNativeDecoder;

/** Pixel art from the phone's gallery: a GIF with a frame added in the editor, or a cropped picture, uploaded to the screen stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = GifNativeDecoder.class)
public class ixveMex_Diy_MainActivityTest {
    private AppStart start;

    @After
    public void close() {
        // Null when a test failed before connecting.
        if (start != null) start.close();
    }

    /** The colour (0xRRGGBB) of pixel (x, y) of frame f in an uploaded program. */
    static int pixel(byte[] program, int width, int height, int f, int x, int y) {
        // Pixel data starts at byte 46 (the 24 + 22 header bytes also used in the length checks),
        // at 3 bytes per pixel, row by row and frame by frame. For example, frame 1, x 50, y 8 on
        // a 96 x 16 screen: 46 + ((16 + 8) * 96 + 50) * 3 = 46 + 2354 * 3 = 7108.
        int i = 46 + ((f * height + y) * width + x) * 3;
        // Each byte is masked with 0xFF before shifting, so a high colour byte such as 0xFF does
        // not sign-extend into the other channels.
        return (program[i] & 0xFF) << 16 | (program[i + 1] & 0xFF) << 8 | (program[i + 2] & 0xFF);
    }

    @Test
    public void importedGifAndAddedFrameAreUploadedAsAnAnimation() throws Exception {
        LightController screen = MatrixControlFragmentTest.screen();
        start = MatrixControlFragmentTest.connectScreen(screen);
        start.settleMs = 1000;
        PhotoToLightTest.Media.picture = TailorUiTest.gif(new File(start.app.getCacheDir(), "two.gif"), 48, 8, 0xFF0000, 0x0000FF).getPath();
        Robolectric.setupContentProvider(PhotoToLightTest.Media.class, MediaStore.AUTHORITY);

        start.tap("tab_creation");
        start.tap("iv_dynamicPicture");
        assertTrue(start.describe(), start.current() instanceof ixveMex_Diy_MainActivity);
        start.tap("iv_UploadPictures");
        assertTrue(start.describe(), start.current() instanceof Picture_Gif_Video_List_Back);
        RecyclerView grid = (RecyclerView) start.find("recycler");
        // Clicks the entry at adapter position 1 of the picker grid, the cell after the first.
        AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
        start.settle();
        assertTrue(start.describe(), start.current() instanceof ixveMex_Diy_MainActivity);

        start.tap("Iv_edit");
        assertTrue(start.describe(), start.current() instanceof ixveMex_Diy_editActivity);
        RecyclerView frames = (RecyclerView) start.find("rv_list");
        frames.scrollToPosition(frames.getAdapter().getItemCount() - 1); // the add button sits after the frames
        start.settle();
        // Adds a frame after the GIF's own two and then switches to the brush to paint on it.
        start.tap("iv_add");
        start.tap("iv_paintbrush");
        ixveMex_Diy_editActivityTest.stroke(start, start.find("diy_View"), 0.1f, 0.5f, 0.4f, 0.5f);
        start.tap("iv_confirm");
        assertTrue(start.describe(), start.current() instanceof ixveMex_Diy_MainActivity);

        ((SeekBar) start.find("seek_speed")).setProgress(60);
        start.tap("iv_play");
        // Three seconds of settling lets the whole package arrive before getProgram is read.
        start.settle(3000);

        byte[] program = screen.getProgram();
        assertNotNull("the screen took a whole package", program);
        // Offsets after the 24-byte header: byte 11 is the kind (2 animation, 1 still), bytes
        // 12-13 are the frame count high byte first, and byte 16 is the hold time.
        assertEquals("an animation (GIF)", 2, program[24 + 11]);
        assertEquals("frames", 3, ((program[24 + 12] & 0xFF) << 8) | (program[24 + 13] & 0xFF));
        // 24 + 22 header bytes + 3 frames x 96 x 16 pixels x 3 bytes = 46 + 13824 = 13870.
        assertEquals(24 + 22 + 3 * 96 * 16 * 3, program.length);
        assertEquals("hold time goes inverted", 40, program[24 + 16] & 0xFF);
        // The same point is red in frame 0 and blue in frame 1, so the GIF's two frames keep their
        // order.
        assertEquals(0xFF0000, pixel(program, 96, 16, 0, 50, 8));
        assertEquals(0x0000FF, pixel(program, 96, 16, 1, 50, 8));
        int drawn = 0;
        // Counts the non-black pixels of frame 2, the added frame.
        for (int y = 0; y < 16; y++) for (int x = 0; x < 96; x++) if (pixel(program, 96, 16, 2, x, y) != 0) drawn++;
        assertTrue("the stroke is on the added frame: " + drawn, drawn > 3);
    }

    /** A picture from the gallery, cropped to the screen's shape; a crop cancelled first leaves the board as it was. */
    @Test
    public void croppedPictureIsUploadedAsAStill() throws Exception {
        LightController screen = MatrixControlFragmentTest.screen();
        start = MatrixControlFragmentTest.connectScreen(screen);
        start.settleMs = 1000;
        File photo = new File(start.app.getCacheDir(), "green.png");
        // 240 x 40 has the same 6:1 shape as the 96 x 16 screen.
        Bitmap green = Bitmap.createBitmap(240, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoToLightTest.Media.picture = photo.getPath();
        Robolectric.setupContentProvider(PhotoToLightTest.Media.class, MediaStore.AUTHORITY);

        start.tap("tab_creation");
        start.tap("iv_staticPicture");
        ixveMex_Diy_MainActivity diy = (ixveMex_Diy_MainActivity) start.current();
        // The first pass cancels the crop and the second confirms; each time the same activity
        // instance must come back.
        for (boolean confirm : new boolean[]{false, true}) {
            start.tap("iv_UploadPictures");
            RecyclerView grid = (RecyclerView) start.find("recycler");
            AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            assertTrue(start.describe(), start.current() instanceof Clip_Picture_Back);
            start.screenshot("matrix-clip-picture"); // drawn once, as a phone shows it: the crop frame is laid out
            start.tap(confirm ? "tv_confirm" : "tv_cancel");
            assertTrue(start.describe(), start.current() == diy);
            // A cancelled crop must leave the board with no non-zero RGB byte.
            if (!confirm) assertEquals("a cancelled crop changes nothing", 0, lit(diy.drawingShow.toRgbBytes()));
        }
        start.tap("iv_play");
        start.settle(3000);

        byte[] program = screen.getProgram();
        assertNotNull("the screen took a whole package", program);
        assertEquals("a still picture (BMP)", 1, program[24 + 11]);
        // One frame only: 46 + 96 x 16 x 3 = 46 + 4608 = 4654 bytes.
        assertEquals(24 + 22 + 96 * 16 * 3, program.length);
        // Green at two points far apart shows the crop filled the board, not just one corner.
        assertEquals(0x00FF00, pixel(program, 96, 16, 0, 10, 3));
        assertEquals(0x00FF00, pixel(program, 96, 16, 0, 90, 12));
    }

    /**
     * Counts non-zero bytes, not pixels, so one lit pixel can add up to 3.
     */
    static int lit(byte[] rgb) {
        int n = 0;
        for (byte b : rgb) if (b != 0) n++;
        return n;
    }
}
