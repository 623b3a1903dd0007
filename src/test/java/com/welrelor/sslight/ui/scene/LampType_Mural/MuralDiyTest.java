package com.welrelor.sslight.ui.scene.LampType_Mural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.AppStart;
import app.PidConnect;
import app.mural.diy.Mural051Fragment;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MuralDiyTest {

    private static int count(LightController light, int op) {
        int n = 0;
        for (byte[] f : light.getReceivedFrames()) if ((f[0] & 0xFF) == 0xAA && (f[1] & 0xFF) == op) n++;
        return n;
    }

    /** A new mural DIY sends each lamp's effect live, and Save with a name lists it. */
    @Test
    public void createMuralDiy_sendsLampsLive_andSavesIt() throws Exception {
        LightController light = PidConnect.light(51051);
        try (AppStart start = PidConnect.connect(light)) {
            PidConnect.open(start, Mural_Diy_list.class);
            assertTrue(start.describe(), start.current() instanceof Mural_Diy_list);
            int before = count(light, 24);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof DIY_Mural_Activity);
            assertEquals(3, count(light, 24) - before); // three lamps of the 051 mural, each sent at once
            System.out.print(start.tree());
            start.tap("Save");
            ((EditText) start.find("et_content")).setText("Hall");
            start.tap("tv_right");
            assertTrue(start.describe(), start.current() instanceof Mural_Diy_list);
            assertEquals("Hall", Mural_Diy_list.diyList.items.get(0).name);
        }
    }
}
