package com.welrelor.sslight.ui.curtain_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.ui.MainActivityTest;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.DiyLampBeadsCanvasView;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiyPictureListTest {

    /**
     * A finger's tap on bead i of the canvas. The canvas lays out its beads when it is first drawn, which a phone does
     * before it can be touched and the host does not do by itself: it is drawn once first, at its own size.
     */
    static void touchBead(DiyLampBeadsCanvasView canvas, int i) {
        if (canvas.getCanvasHelp().getRadius() == 0f) {
            canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        PointF p = canvas.getCanvasHelp().getCirclePoint(i);
        float x = canvas.getStartX() + p.x - canvas.getScrollX();
        float y = canvas.getStartY() + p.y - canvas.getScrollY();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        canvas.dispatchTouchEvent(down);
        canvas.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The colour of each bead in the 0xDA picture frames the light received: 2-byte bead number, then red, green, blue. */
    static List<int[]> beads(LightController light) {
        List<int[]> out = new ArrayList<>();
        for (byte[] payload : MainActivityTest.sent(light, 0xDA)) {
            for (int i = 1; i + 5 <= payload.length; i += 5) {
                out.add(new int[]{((payload[i] & 0xFF) << 8) | (payload[i + 1] & 0xFF),
                        ((payload[i + 2] & 0xFF) << 16) | ((payload[i + 3] & 0xFF) << 8) | (payload[i + 4] & 0xFF)});
            }
        }
        return out;
    }

    /**
     * A picture drawn bead by bead (pen in red, pen in blue, the eraser over the first red bead) goes to the light
     * bead by bead as it is drawn, is saved as a new entry of the list, and tapping the entry sends the whole picture.
     */
    @Test
    public void drawPicture_saveIt_andSendIt() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, Diy_Picture_list.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof LanleRioShowActivity);
            start.tap("diy_picture_show_static");
            DiyLampBeadsCanvasView canvas = (DiyLampBeadsCanvasView) start.find("diy_picture");
            int rows = canvas.getRectConfig()[1];
            int red = 0, blue = rows + 1, erased = 2 * rows + 2;

            int before = light.getReceivedFrames().size();
            start.tap("diy_frame");                  // pen, red at first
            touchBead(canvas, red);
            touchBead(canvas, erased);
            AppStart.click(((ViewGroup) start.find("color_container")).getChildAt(10)); // the sixth colour: blue
            touchBead(canvas, blue);
            start.tap("diy_eraser");
            touchBead(canvas, erased);
            start.settle();
            // bead by bead, 0xD1: bead number (2 bytes), the light's colour code (hue / 2; 0xFE is off)
            List<String> drawn = new ArrayList<>();
            for (byte[] f : light.getReceivedFrames().subList(before, light.getReceivedFrames().size())) {
                if ((f[1] & 0xFF) == 0xD1) drawn.add((((f[3] & 0xFF) << 8) | (f[4] & 0xFF)) + ":" + (f[5] & 0xFF));
            }
            assertEquals(List.of(red + ":0", erased + ":0", blue + ":120", erased + ":254"), drawn);

            start.tap("text_OK");
            start.tap("tv_top_bar_right");           // Save
            assertTrue(start.describe(), start.current() instanceof Diy_Picture_list);
            RecyclerView list = (RecyclerView) start.find("rv_scene_list");
            assertEquals(1, list.getAdapter().getItemCount());
            File[] saved = new File(app.diy.scene.LanleRioSender.saveDir).listFiles();
            assertEquals(1, saved.length);
            int[] stored = DiyGlobalPictureConfig.parseJson(saved[0].getPath()).getDataList().get(0);
            assertEquals(0xFFFF0000, stored[red]);
            assertEquals(0xFF0000FF, stored[blue]);
            assertEquals(0xFF000000, stored[erased]);

            // the entry just saved is the one the light shows (drawn live); opened later, the list sends it on a tap
            start.tap("back");
            PidConnect.open(start, Diy_Picture_list.class);
            start.tap("frame_LinearLayout");
            List<int[]> sent = beads(light);
            assertEquals(stored.length, sent.size());
            assertEquals(0xFF0000, sent.get(red)[1]);
            assertEquals(0x0000FF, sent.get(blue)[1]);
            assertEquals(0x000000, sent.get(erased)[1]);
        }
    }

    /**
     * A saved picture (the one on the light, marked in the list) opens again in the editor with its beads, is
     * changed and saved in its place; its collect mark asks nothing; deleted from the list after a confirmation, its folder goes too.
     */
    @Test
    public void editAgain_thenDelete() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, Diy_Picture_list.class);
            start.tap("diy_add");
            start.tap("diy_picture_show_static");
            touchBead((DiyLampBeadsCanvasView) start.find("diy_picture"), 0);
            start.tap("text_OK");
            start.tap("tv_top_bar_right");
            File first = new File(app.diy.scene.LanleRioSender.saveDir).listFiles()[0];

            start.tap("image_more");                 // the marked entry: edit it again
            assertTrue(start.describe(), start.current() instanceof LanleRioShowActivity);
            start.tap("diy_picture_show_static");
            DiyLampBeadsCanvasView canvas = (DiyLampBeadsCanvasView) start.find("diy_picture");
            assertEquals(0xFFFF0000, canvas.getPictureData()[0]);
            touchBead(canvas, 1);
            start.tap("text_OK");
            start.tap("tv_top_bar_right");
            File[] saved = new File(app.diy.scene.LanleRioSender.saveDir).listFiles();
            assertEquals(1, saved.length);
            int[] stored = DiyGlobalPictureConfig.parseJson(saved[0].getPath()).getDataList().get(0);
            assertEquals(0xFFFF0000, stored[0]);
            assertEquals(0xFFFF0000, stored[1]);
            RecyclerView list = (RecyclerView) start.find("rv_scene_list");
            assertEquals(1, list.getAdapter().getItemCount());

            // the collect mark (kept hidden without the camera function) asks nothing: no delete prompt
            AppStart.click(list.getChildAt(0).findViewById(com.welrelor.hellofairy.R.id.image_collect));
            assertEquals(start.describe(), 1, start.windows().size());

            start.tap("image_detele");
            start.tap("Confirm");
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(0, new File(app.diy.scene.LanleRioSender.saveDir).listFiles().length);
            assertTrue(first.getPath(), !first.exists());
        }
    }

    /** Saving a picture with no bead drawn (all off) stores nothing: the editor closes and the list stays empty. */
    @Test
    public void emptyPicture_isNotSaved() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, Diy_Picture_list.class);
            start.tap("diy_add");
            start.tap("diy_picture_show_static");
            start.tap("text_OK");
            start.tap("tv_top_bar_right");
            assertTrue(start.describe(), start.current() instanceof Diy_Picture_list);
            assertEquals(0, ((RecyclerView) start.find("rv_scene_list")).getAdapter().getItemCount());
            File dir = new File(app.diy.scene.LanleRioSender.saveDir);
            assertTrue(!dir.exists() || dir.listFiles().length == 0);
        }
    }
}
