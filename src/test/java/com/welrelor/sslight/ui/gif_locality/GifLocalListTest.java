package com.welrelor.sslight.ui.gif_locality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GifLocalListTest {

    /** The loop flag of the last GIF play command (0x32, sub-command 2) the light received. */
    private static int lastLoopFlag(LightController light) {
        List<byte[]> plays = new ArrayList<>();
        for (byte[] f : light.getReceivedFrames()) if ((f[1] & 0xFF) == 0x32 && f[3] == 2) plays.add(f);
        assertTrue("no GIF play command sent", !plays.isEmpty());
        return plays.get(plays.size() - 1)[4];
    }

    /** The stored GIFs play one at a time until "Loop" is tapped; "Cancel" stops the loop; each change is sent. */
    @Test
    public void loopOnAndOff_isSentToTheLight() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, gif_Local_list.class);
            assertTrue(start.describe(), start.current() instanceof gif_Local_list);
            assertEquals(0, lastLoopFlag(light));
            start.tap("Loop");
            assertEquals(1, lastLoopFlag(light));
            start.tap("OK"); // the one-time hint
            start.tap("Cancel");
            assertEquals(0, lastLoopFlag(light));
        }
    }
}
