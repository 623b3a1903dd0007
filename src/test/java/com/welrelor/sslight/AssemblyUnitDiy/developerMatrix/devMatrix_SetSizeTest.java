/*
 * Drives the matrix-size screen of a developer DIY lamp through two refused sizes and one accepted
 * size, and checks what reaches the lamp controller. The size helper types both sides and
 * confirms. After each try the test reads the latest toast and the current activity, then inspects
 * the frames the controller recorded, picked out by opcode.
 */
package com.welrelor.sslight.AssemblyUnitDiy.developerMatrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrelor.sslight.AssemblyUnitDiy.ui.DiyPartsShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import com.welrelor.sslight.ui.MainActivityTest;
import standin.ble.LightController;

/**
 * Native graphics and a fixed 360 x 640 dp xhdpi screen give every run the same layout for the
 * taps below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class devMatrix_SetSizeTest {

    /**
     * Fills both fields before the confirm tap, so each attempt is judged as one X/Y pair typed as
     * text.
     */
    private static void size(AppStart start, String x, String y) {
        ((EditText) start.find("XET")).setText(x);
        ((EditText) start.find("YET")).setText(y);
        start.tap("tv_confirm");
    }

    /** A matrix lamp takes at most 600 LEDs and 255 a side; an accepted size goes to the lamp as its LED count. */
    @Test
    public void matrixSize_limits_andAcceptedSizeIsSent() throws Exception {
        LightController light = PidConnect.light(996996);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof devMatrix_SetSize);

            size(start, "25", "25");  // 625 LEDs
            // The total limit is checked even though each side, 25, is within 255.
            assertEquals(start.app.getString(com.welrelor.hellofairy.R.string.totalnumberLEDbeads), ShadowToast.getTextOfLatestToast());
            // 256 x 1 is only 256 LEDs, so this try is refused for the side over 255, with a
            // different message.
            size(start, "256", "1");
            assertEquals(start.app.getString(com.welrelor.hellofairy.R.string.Theenterednumber), ShadowToast.getTextOfLatestToast());
            assertTrue(start.describe(), start.current() instanceof devMatrix_SetSize);
            // Neither refusal has sent anything to the lamp.
            assertEquals(0, MainActivityTest.sent(light, 0xB2).size());

            // 20 x 30 = 600 sits exactly on the limit and is accepted.
            size(start, "20", "30");
            assertTrue(start.describe(), start.current() instanceof DiyPartsShowActivity);
            List<byte[]> counts = MainActivityTest.sent(light, 0xB0);
            // The entered Y (30) comes before X (20) in the sent payload.
            assertArrayEquals(new byte[]{30, 20, 0, 1}, counts.get(counts.size() - 1)); // rows, columns, matrix flag
        }
    }
}
