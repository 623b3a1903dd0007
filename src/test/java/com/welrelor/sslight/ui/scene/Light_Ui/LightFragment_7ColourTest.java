/*
 * Tests the colour page of a PID 37037 light: the home screen hides the music row, a colour button
 * sends a fixed HSV, and a touch on the drawn ring sends the colour sampled under it. lastHsv
 * decodes the newest 0x03 payload the light received.
 */
package com.welrelor.sslight.ui.scene.Light_Ui;

import static com.welrelor.sslight.ui.MainActivityTest.MAC;
import static com.welrelor.sslight.ui.MainActivityTest.NAME;
import static com.welrelor.sslight.ui.MainActivityTest.connect;
import static com.welrelor.sslight.ui.MainActivityTest.sent;
import static com.welrelor.sslight.ui.MainActivityTest.tapOnPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import standin.ble.LightController;

/** On a seven-colour light (PID 37037): its own colour page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LightFragment_7ColourTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /**
     * Reads the newest payload sent with opcode 0x03. Its first byte must be 1, followed by three
     * big-endian 16-bit values, so bytes 03 E8 give 1000.
     */
    private static int[] lastHsv(LightController light) {
        List<byte[]> frames = sent(light, 0x03);
        byte[] p = frames.get(frames.size() - 1);
        assertEquals(1, p[0]);
        return new int[]{((p[1] & 0xFF) << 8) | (p[2] & 0xFF), ((p[3] & 0xFF) << 8) | (p[4] & 0xFF), ((p[5] & 0xFF) << 8) | (p[6] & 0xFF)};
    }

    @Test
    public void sevenColourPickerSendsTheColour() throws Exception {
        LightController light = new LightController(MAC, NAME, 37037);
        start = connect(light);
        MainActivity home = (MainActivity) start.current();
        // The parent of the music switch is hidden for this PID.
        assertEquals("no music page", View.GONE, ((View) home.musicSwitch.getParent()).getVisibility());
        start.tap(start.app.getString(R.string.main_tab_light));
        // The colour page is fragment 2 of the home pager.
        LightFragment_7Colour page = (LightFragment_7Colour) home.adapter.getPageFragment(2);

        tapOnPage(start, page.colorButtonContainer.getChildAt(3));
        assertArrayEquals(new int[]{190, 788, 1000}, lastHsv(light));

        // a touch on the ring picks the colour under it: red in the first seventh (clockwise from the right), then orange
        start.screenshot("seven-colour"); // the screen as drawn: the ring samples what it drew
        View ring = page.colorPicker;
        touchAt(ring, 25);
        assertArrayEquals(new int[]{0, 1000, 1000}, lastHsv(light));
        touchAt(ring, 77);
        assertArrayEquals(new int[]{29, 1000, 1000}, lastHsv(light));
    }

    private void touchAt(View ring, double degrees) {
        // Touches fall on a circle whose radius is 40 % of the ring's width, centred on the view.
        float r = ring.getWidth() * 0.4f;
        float x = ring.getWidth() / 2f + (float) (r * Math.cos(Math.toRadians(degrees)));
        // Screen y grows downward, so positive degrees turn clockwise from the right: 25 lies in
        // the first seventh (0 to about 51.4) and 77 in the second (about 51.4 to 102.9).
        float y = ring.getHeight() / 2f + (float) (r * Math.sin(Math.toRadians(degrees)));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        start.settle(500);
    }
}
