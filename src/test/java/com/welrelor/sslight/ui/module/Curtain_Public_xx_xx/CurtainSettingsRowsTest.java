/*
 * Changes the curtain's LED grid from its settings page and checks what the device receives. The
 * grid is first set to 20 x 10 on connecting, then changed to 30 x 12 from the Total number of
 * LEDs row.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** The map-storage curtain (PID 225225): its own rows on the settings page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class CurtainSettingsRowsTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void changesTheGridSizeFromTheSettingsPage() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");

        start.tap("Settings");
        start.tap("Total number of LEDs");
        // On failure, describe() names the screen that the row opened instead.
        assertTrue(start.describe(), start.current() instanceof SelectLED_XY_Amount);
        ((EditText) start.find("XET")).setText("30");
        ((EditText) start.find("YET")).setText("12");
        start.tap("tv_confirm");
        // Without this acceptance nothing is sent, and the frame read below would not hold 30 x
        // 12.
        start.tap("tv_right");    // accepts: effects already on the device are lost

        byte[] info = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 6);
        // The byte widens to a signed int, so this direct comparison holds only for counts up to
        // 127.
        assertEquals("x LEDs", 30, info[4]);
        assertEquals("y LEDs", 12, info[5]);
    }
}
