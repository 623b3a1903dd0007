package com.welrelor.sslight.AssemblyUnitDiy.configIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import com.welrelor.sslight.ui.MainActivityTest;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class configIOListTest {

    /**
     * Returns the newest frame; get throws if none was sent.
     */
    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }

    /** A toy-IO lamp: its IO outputs are listed, and switching output I1 off sends the IO table with I1 off. */
    @Test
    public void switchOutputOff_isSentLive() throws Exception {
        LightController light = PidConnect.light(997997);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            start.tap("diy_add");
            ((EditText) start.find("led_edit")).setText("10");
            start.tap("tv_confirm");
            start.tap("configIOTV");
            assertTrue(start.describe(), start.current() instanceof configIOList);
            byte[] before = last(MainActivityTest.sent(light, 0xBA));
            // The IO table is 28 bytes long, and byte 1 is I1's first field, 1 while I1 is on.
            assertEquals(28, before.length);
            assertEquals(1, before[1]); // I1: type, power, speed, mode, brightness

            start.tap("ll_onOff");
            byte[] after = last(MainActivityTest.sent(light, 0xBA));
            assertEquals(0, after[1]);
            // Copying the old byte back lets a single array compare show that every other byte
            // stayed the same.
            after[1] = before[1];
            assertArrayEquals(before, after); // nothing else changed
        }
    }
}
