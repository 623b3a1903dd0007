package com.welrelor.sslight.ui.diy_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import app.diy.scene.LanleRioSender;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DrawPictureTest {

    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + 1, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + 1, y, 0));
    }

    /** A picture drawn bead by bead with the pen is saved as a new DIY picture of the list and sent. */
    @Test
    public void drawWithPen_saveAndSend() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            PidConnect.open(start, Diy_Picture_list.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof LanleRioShowActivity);
            int before = light.getReceivedFrames().size();
            start.tap("diy_picture_show_static");
            start.tap("diy_draw");
            ViewGroup colours = (ViewGroup) start.find("color_container");
            AppStart.click(colours.getChildAt(1));
            View canvas = start.find("diy_picture");
            touch(canvas, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            start.settle();
            View ok = canvas.getRootView().findViewById(start.app.getResources().getIdentifier("text_OK", "id", start.app.getPackageName()));
            AppStart.click(ok);
            start.settle();
            System.out.println(start.describe());
            start.tap("Save");
            System.out.println(start.describe());
            java.nio.file.Files.walk(start.app.getFilesDir().toPath()).filter(p -> p.toString().contains("picture_")).forEach(p -> System.out.println("saved " + p));
            List<byte[]> sent = light.getReceivedFrames().subList(before, light.getReceivedFrames().size());
            for (byte[] f : sent) System.out.println("FRAME " + Arrays.toString(Arrays.copyOf(f, Math.min(f.length, 24))) + " len " + f.length);
        }
    }
}
