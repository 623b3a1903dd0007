package app.ixmerio;

import static com.welrelor.sslight.ui.MainActivityTest.MAC;
import static com.welrelor.sslight.ui.MainActivityTest.NAME;
import static com.welrelor.sslight.ui.MainActivityTest.connect;
import static com.welrelor.sslight.ui.MainActivityTest.sent;
import static com.welrelor.sslight.ui.MainActivityTest.tapOnPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.welrelor.sslight.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.mural.MuralUtils;
import standin.ble.LightController;

/** On the Light page (the page a light in colour mode opens on): colours, own swatches, brightness. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LightFragmentTest {
    private AppStart start;
    private LightController light;

    @After
    public void close() {
        if (start != null) start.close();
    }

    private LightFragment page() throws Exception {
        light = new LightController(MAC, NAME, 300300);
        start = connect(light);
        MainActivity home = (MainActivity) start.current();
        assertEquals("a light in colour mode opens on the Light page", 2, home.pager.getCurrentItem());
        return (LightFragment) home.adapter.getPageFragment(2);
    }

    private void tap(View v) {
        tapOnPage(start, v);
    }

    /** The last colour frame (opcode 3, mode 1) as {hue, saturation 0-1000, value 0-1000}. */
    private int[] lastHsv() {
        List<byte[]> frames = sent(light, 0x03);
        byte[] p = frames.get(frames.size() - 1);
        assertEquals("colour mode", 1, p[0]);
        return new int[]{((p[1] & 0xFF) << 8) | (p[2] & 0xFF), ((p[3] & 0xFF) << 8) | (p[4] & 0xFF), ((p[5] & 0xFF) << 8) | (p[6] & 0xFF)};
    }

    @Test
    public void pickedColoursAreSentToTheLight() throws Exception {
        LightFragment page = page();
        // preset swatch #28A4BD at full brightness
        tap(page.colorButtonContainer.getChildAt(3));
        assertArrayEquals(new int[]{190, 788, 1000}, lastHsv());
        assertEquals(1, light.getMode());

        // the HSV bar's "+": one degree more; HSB shows the HSV steps and no R / G / B bar
        View root = page.getView();
        tap(root.findViewById(com.welrelor.hellofairy.R.id.HSB_TV));
        assertTrue(root.findViewById(com.welrelor.hellofairy.R.id.h_add_l).isShown() && !root.findViewById(com.welrelor.hellofairy.R.id.rSeekBar).isShown());
        tap(root.findViewById(com.welrelor.hellofairy.R.id.h_add_l));
        assertEquals(191, lastHsv()[0]);

        // the RGB bars: red +1 on #28A4BD... gives a slightly warmer hue; RGB shows them in place of the HSV steps
        tap(root.findViewById(com.welrelor.hellofairy.R.id.RGB_TV));
        assertTrue(root.findViewById(com.welrelor.hellofairy.R.id.rSeekBar).isShown() && !root.findViewById(com.welrelor.hellofairy.R.id.h_add_l).isShown());
        int before = sent(light, 0x03).size();
        tap(root.findViewById(com.welrelor.hellofairy.R.id.r_add_l));
        assertEquals(before + 1, sent(light, 0x03).size());

        // the wheel: a touch straight up from its centre, three quarters out: hue 90, saturation 0.75
        com.welrelor.sslight.ui.MainActivityTest.scrollTo(start, page.colorPicker);
        start.screenshot("light-page"); // drawn as on screen: the wheel reads its colours from what it drew
        View wheel = page.colorPicker;
        long t = android.os.SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f - 0.75f * (Math.min(wheel.getWidth(), wheel.getHeight()) / 2f - 4);
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        start.settle(500);
        int[] hsv = lastHsv();
        assertEquals("hue", 90, hsv[0], 3);
        assertEquals("saturation", 750, hsv[1], 40);
    }

    @Test
    public void brightnessGoesWithTheColour() throws Exception {
        LightFragment page = page();
        tap(page.colorButtonContainer.getChildAt(3));
        page.seekBarBig.setProgress(49);
        start.settle(200);
        assertArrayEquals(new int[]{190, 788, 500}, lastHsv());
        // the lowest step still sends a lit colour (0 becomes 1%)
        page.seekBarBig.setProgress(0);
        start.settle(200);
        assertEquals(10, lastHsv()[2]);
    }

    @Test
    public void ownSwatchesAreSavedAndDeleted() throws Exception {
        LightFragment page = page();
        tap(page.colorButtonContainer.getChildAt(0));
        tap(page.addColorButton);
        assertEquals(1, page.diyColorContainer.getChildCount());
        assertEquals("[" + page.colorPicker.getSelectedColor() + "]", MuralUtils.getStringPref("light_diy_colors"));

        // the new swatch is selected and can be deleted; a preset cannot
        assertEquals(View.VISIBLE, page.deleteColorButton.getVisibility());
        tap(page.colorButtonContainer.getChildAt(1));
        assertEquals(View.GONE, page.deleteColorButton.getVisibility());
        tap(page.diyColorContainer.getChildAt(0));
        assertEquals(View.VISIBLE, page.deleteColorButton.getVisibility());
        tap(page.deleteColorButton);
        assertEquals(0, page.diyColorContainer.getChildCount());
        assertEquals("[]", MuralUtils.getStringPref("light_diy_colors"));
    }

    @Test
    public void noMoreThanEightOwnSwatches() throws Exception {
        LightFragment page = page();
        for (int i = 0; i < 8; i++) tap(page.addColorButton);
        assertEquals(8, page.diyColorContainer.getChildCount());
        assertEquals(View.GONE, page.addColorButton.getVisibility());
    }
}
