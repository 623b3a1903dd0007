package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_Diy;
import com.welrelor.sslight.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HalfDiyPresetTest {

    /** Creating from the half-DIY presets of lamp 111111 puts its preset on the lamp: 50 LEDs in two zones. */
    @Test
    public void createFromPreset_sendsItsZones() throws Exception {
        LightController light = PidConnect.light(111111);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, HalfDIY_Preinstall_DIY_List.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_Diy);
            List<byte[]> count = MainActivityTest.sent(light, 0xB0);
            assertArrayEquals(new byte[]{0, 50, 0, 0}, count.get(count.size() - 1));
            List<byte[]> zones = MainActivityTest.sent(light, 0xB2);
            assertEquals(2, zones.size());
            assertEquals(0, zones.get(0)[0]); // zone numbers
            assertEquals(1, zones.get(1)[0]);
        }
    }
}
