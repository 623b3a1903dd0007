package com.welrelor.sslight.ui.main_mode;

import static com.welrelor.sslight.ui.MainActivityTest.MAC;
import static com.welrelor.sslight.ui.MainActivityTest.NAME;
import static com.welrelor.sslight.ui.MainActivityTest.connect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** The tree-top star: warm, colour or off, and the screen follows the star's reported state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class tree_top_starTest {
    private AppStart start;

    @After
    public void close() {
        // The start is null when connecting fails, so only an app that did start is closed.
        if (start != null) start.close();
    }

    @Test
    public void starSetToColourWarmAndOff() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300);
        start = connect(light);
        tree_top_star star = (tree_top_star) PidConnect.open(start, tree_top_star.class);
        // No button has been tapped yet, so this checked state comes from what the light reported
        // on connecting.
        assertTrue("reported warm", star.staticBarButton.isChecked());

        start.tap("btnRad_dynamic_bar");
        assertEquals("colour", 1, light.getStar());
        assertTrue(star.dynamicBarButton.isChecked());
        start.tap("btnRad_static_bar");
        assertEquals("warm", 0, light.getStar());

        start.tap("sw_switch");
        assertEquals("off", 2, light.getStar());
        // When the star is off, neither choice is shown as checked.
        assertFalse(star.staticBarButton.isChecked() || star.dynamicBarButton.isChecked());
        // on again: back to the last chosen light
        start.tap("sw_switch");
        // Warm was the last choice, tapped before the switch went off, so turning the star on
        // again sends 0 rather than colour's 1.
        assertEquals(0, light.getStar());
    }
}
