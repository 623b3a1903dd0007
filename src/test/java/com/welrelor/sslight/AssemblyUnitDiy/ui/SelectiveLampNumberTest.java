/*
 * Tests the LED-count step for a developer DIY lamp. From the DIY list, Create opens the count
 * screen. A count of 250 is refused with nothing sent, and a count of 150 moves on to the parts
 * list after exactly one 0xB0 frame. The frames helper filters what the controller received by
 * header byte and opcode.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectiveLampNumberTest {

    /**
     * Keeps, in arrival order, every received frame whose first byte is 0xAA and whose second byte
     * is op. Masking with 0xFF compares the signed bytes as 0..255, so op 0xB0 matches the stored
     * byte -80.
     */
    static List<byte[]> frames(LightController light, int op) {
        List<byte[]> out = new ArrayList<>();
        for (byte[] f : light.getReceivedFrames()) if ((f[0] & 0xFF) == 0xAA && (f[1] & 0xFF) == op) out.add(f);
        return out;
    }

    /** A developer-DIY lamp opens on its DIY list; "Create" asks for the LED count, sends it and goes on to the parts. */
    @Test
    public void setLedCount_sendsItAndOpensParts_tooManyIsRefused() throws Exception {
        LightController light = PidConnect.light(998998);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            assertTrue(start.describe(), start.current() instanceof MainActivity_DIY_List);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof SelectiveLampNumber);

            ((EditText) start.find("led_edit")).setText("250");
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof SelectiveLampNumber);
            // The refused count sends nothing, not even a partial frame.
            assertEquals(0, frames(light, 0xB0).size());

            ((EditText) start.find("led_edit")).setText("150");
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof Parts_List);
            List<byte[]> sent = frames(light, 0xB0);
            // Exactly one frame, which shows the earlier refusal added none.
            assertEquals(1, sent.size());
            System.out.println("sent " + Arrays.toString(sent.get(0)));
            // Bytes 3 and 4 hold the count high byte first: 150 is 0x0096, giving {0, (byte) 150},
            // which Java stores as {0, -106}.
            assertArrayEquals(new byte[]{0, (byte) 150}, Arrays.copyOfRange(sent.get(0), 3, 5));
        }
    }
}
