package com.welrelor.sslight.ui.curtain_light;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        LightController light = PidConnect.light(Integer.getInteger("pid", 300300));
        try (AppStart start = PidConnect.connect(light)) {
            int n = light.getReceivedFrames().size();
            if (System.getProperty("screen") != null) PidConnect.open(start, (Class) Class.forName(System.getProperty("screen")));
            for (String t : System.getProperty("taps", "").split(",")) {
                if (t.isEmpty()) continue;
                try { if (t.startsWith("set:")) { String[] kv = t.substring(4).split("=", 2); ((android.widget.TextView) start.find(kv[0])).setText(kv[1]); start.settle(); } else start.tap(t); } catch (Throwable e) { e.printStackTrace(); break; }
                System.out.println("after " + t + ": " + start.describe());
            }
            System.out.println("SCREEN " + start.describe());
            System.out.print(start.tree());
            start.screenshot("explore");
            for (byte[] f : light.getReceivedFrames().subList(n, light.getReceivedFrames().size())) System.out.println("FRAME " + Arrays.toString(Arrays.copyOf(f, Math.min(f.length, 24))) + " len " + f.length);
        }
    }
}
