package app.oblelio;

import static com.welrelor.sslight.ui.MainActivityTest.MAC;
import static com.welrelor.sslight.ui.MainActivityTest.NAME;
import static com.welrelor.sslight.ui.MainActivityTest.connect;
import static com.welrelor.sslight.ui.MainActivityTest.sent;
import static com.welrelor.sslight.ui.MainActivityTest.tapOnPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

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

/** On a cold/warm light (PID 228228): white temperature presets and brightness. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ObleLioLightFragmentTest {
    /**
     * Checked for null in close, since connect can fail before it is assigned.
     */
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /** The last colour frame (opcode 3, mode 1) as {hue, saturation 0-1000, value 0-1000}. */
    private static int[] lastHsv(LightController light) {
        List<byte[]> frames = sent(light, 0x03);
        byte[] p = frames.get(frames.size() - 1);
        assertEquals(1, p[0]);
        // Three big-endian 16-bit fields from bytes 1-6; masking each byte with 0xFF stops sign
        // extension, so 0x01 and 0xF4 give 500.
        return new int[]{((p[1] & 0xFF) << 8) | (p[2] & 0xFF), ((p[3] & 0xFF) << 8) | (p[4] & 0xFF), ((p[5] & 0xFF) << 8) | (p[6] & 0xFF)};
    }

    @Test
    public void whiteTemperatureAndBrightnessAreSent() throws Exception {
        LightController light = new LightController(MAC, NAME, 228228);
        start = connect(light);
        MainActivity home = (MainActivity) start.current();
        // This light opens on page 2 with no tap, so the fragment is taken from there.
        assertEquals(2, home.pager.getCurrentItem());
        ObleLioLightFragment page = (ObleLioLightFragment) home.adapter.getPageFragment(2);

        // The middle preset is neutral white: saturation 500 of 1000 at full value.
        tapOnPage(start, page.presetContainer.getChildAt(1));
        assertArrayEquals("neutral white", new int[]{0, 500, 1000}, lastHsv(light));
        tapOnPage(start, page.presetContainer.getChildAt(0));
        assertEquals("warm white", 1000, lastHsv(light)[1]);
        tapOnPage(start, page.presetContainer.getChildAt(2));
        assertEquals("cold white", 0, lastHsv(light)[1]);

        // The progress is set directly rather than dragged, and the settle lets the frame go out;
        // 39 is expected to give a value of about 400, within 10.
        page.seekBarBig.setProgress(39);
        start.settle(200);
        int[] hsv = lastHsv(light);
        // A brightness change keeps the cold-white saturation of 0.
        assertEquals("still cold white", 0, hsv[1]);
        assertEquals("40% brightness", 400, hsv[2], 10);
    }
}
