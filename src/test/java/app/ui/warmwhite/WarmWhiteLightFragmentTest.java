package app.ui.warmwhite;

import static com.welrelor.sslight.ui.MainActivityTest.MAC;
import static com.welrelor.sslight.ui.MainActivityTest.NAME;
import static com.welrelor.sslight.ui.MainActivityTest.connect;
import static com.welrelor.sslight.ui.MainActivityTest.drag;
import static com.welrelor.sslight.ui.MainActivityTest.sent;
import static com.welrelor.sslight.ui.MainActivityTest.tapOnPage;
import static org.junit.Assert.assertEquals;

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

/** On a warm-white light (PID 900900): effect rows on the Mode page, brightness presets on the Light page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WarmWhiteLightFragmentTest {
    private AppStart start;
    /**
     * Set by home or by a test, and read by lastWarmWhite and sent.
     */
    private LightController light;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /** The last warm-white frame (opcode 3, mode 0): {brightness 0-1000, temperature, effect}. */
    private int[] lastWarmWhite() {
        List<byte[]> frames = sent(light, 0x03);
        byte[] p = frames.get(frames.size() - 1);
        assertEquals("warm-white mode", 0, p[0]);
        // Brightness and temperature are big-endian 16-bit values in bytes 1-4, and the effect in
        // byte 5 is read as a signed byte.
        return new int[]{((p[1] & 0xFF) << 8) | (p[2] & 0xFF), ((p[3] & 0xFF) << 8) | (p[4] & 0xFF), p[5]};
    }

    private MainActivity home() throws Exception {
        light = new LightController(MAC, NAME, 900900);
        start = connect(light);
        MainActivity home = (MainActivity) start.current();
        // The music row's parent is gone, so only the Mode and Light pages are used here.
        assertEquals("no music page on warm white", View.GONE, ((View) home.musicSwitch.getParent()).getVisibility());
        return home;
    }

    @Test
    public void effectRowsAreSent() throws Exception {
        MainActivity home = home();
        start.tap(start.app.getString(R.string.mode));
        // The Mode page is adapter fragment 0.
        WarmWhiteSceneFragment page = (WarmWhiteSceneFragment) home.adapter.getPageFragment(0);
        tapOnPage(start, page.strobeRow);
        // Each row sends its effect number in byte 5: strobe 2, gradient 1 and steady 0.
        assertEquals("strobe", 2, lastWarmWhite()[2]);
        tapOnPage(start, page.gradientRow);
        assertEquals("gradient", 1, lastWarmWhite()[2]);
        tapOnPage(start, page.staticRow);
        assertEquals("steady", 0, lastWarmWhite()[2]);
        assertEquals("no solar row", View.GONE, page.solarSetRow.getVisibility());

        // the strobe's "more": speed and brightness
        tapOnPage(start, page.strobeMoreIcon);
        android.widget.SeekBar speed = (android.widget.SeekBar) start.find("sb_speed");
        // Dragging to the far left sets the slowest speed.
        drag(start, speed, 0f);
        // sent is called twice, once for the list and once for its size, to reach the newest
        // frame.
        byte[] p = sent(light, 0x03).get(sent(light, 0x03).size() - 1);
        assertEquals("the chosen effect (steady) is kept", 0, p[5]);
        // sceneMode is a static field; the slowest speed is 1, sent in byte 6 as 6 - 1 = 5.
        assertEquals("slowest", 1, WarmWhiteSceneFragment.sceneMode);
        assertEquals("sent as 6 - speed", 5, p[6]);
    }

    @Test
    public void solarProductsHaveTheSolarRowAndEnergySaving() throws Exception {
        // Connected directly rather than through home, which would also check the music row.
        light = new LightController(MAC, NAME, 910910);
        start = connect(light);
        MainActivity home = (MainActivity) start.current();
        start.tap(start.app.getString(R.string.mode));
        WarmWhiteSceneFragment page = (WarmWhiteSceneFragment) home.adapter.getPageFragment(0);
        assertEquals(View.VISIBLE, page.solarSetRow.getVisibility());
        tapOnPage(start, page.energySavingSwitch);
        tapOnPage(start, page.energySavingSwitch);
        List<byte[]> modes = sent(light, 0x0B);
        // the first tap asks for the other mode than the light reported, the second one switches back
        byte[] first = null;
        // The first two-byte frame starting with 1 is taken as the first switch request, and last
        // is the newest opcode-0x0B frame.
        for (byte[] m : modes) if (m.length == 2 && m[0] == 1 && first == null) first = m;
        byte[] last = modes.get(modes.size() - 1);
        // A sum of 1 accepts either 0 then 1 or 1 then 0; first must also have been found.
        assertEquals("energy saving (0), then full power (1), or the other way", 1, first[1] + last[1]);
        // Checked means energy saving, so it must match a last value of 0.
        assertEquals("the switch shows what the light reports", last[1] == 0, page.energySavingSwitch.isChecked());
    }

    @Test
    public void brightnessPresetsAreSent() throws Exception {
        MainActivity home = home();
        start.tap(start.app.getString(R.string.main_tab_light));
        // The Light page is adapter fragment 2.
        WarmWhiteLightFragment page = (WarmWhiteLightFragment) home.adapter.getPageFragment(2);
        tapOnPage(start, page.colorButtons.getChildAt(2)); // the second button (a space between each)
        // The button at child 2 sends a brightness of 500 of 1000.
        assertEquals(500, lastWarmWhite()[0]);
        tapOnPage(start, page.colorButtons.getChildAt(0));
        // Child 0, the first button, sends 250.
        assertEquals(250, lastWarmWhite()[0]);
        // the steady effect is kept with the new brightness
        assertEquals(0, lastWarmWhite()[2]);
    }
}
