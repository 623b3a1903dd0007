package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrelor.sslight.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** The map-storage curtain (PID 225225): the LED grid size asked for on first connect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectLED_XY_AmountTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
        cleanUp();
    }

    /**
     * The curtain's state that outlives a test in this JVM (statics read once: the package folder path,
     * the TCP/BLE routing counter) is cleared, so that the next test meets a curtain used for the first time.
     */
    public static void cleanUp() {
        app.ble.command2.CommandCounter.sequence = 0;
        deleteTree(new java.io.File(Curtain_Public_xx_xx_Util.DiySceneBasePath));
    }

    static void deleteTree(java.io.File f) {
        java.io.File[] children = f.listFiles();
        if (children != null) for (java.io.File c : children) deleteTree(c);
        f.delete();
    }

    /** The last 0xAA frame the light took with this opcode and sub-command byte, or null. */
    public static byte[] lastFrame(LightController light, int opcode, int type) {
        List<byte[]> frames = light.getReceivedFrames();
        for (int i = frames.size() - 1; i >= 0; i--) {
            byte[] f = frames.get(i);
            if (f.length > 3 && (f[0] & 0xFF) == 0xAA && (f[1] & 0xFF) == opcode && (f[3] & 0xFF) == type) return f;
        }
        return null;
    }

    @Test
    public void gridSizeIsSentToTheCurtainThenItsMainScreenOpens() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        assertTrue("first use asks for the size: " + start.describe(), start.current() instanceof SelectLED_XY_Amount);

        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");

        byte[] info = lastFrame(curtain, 0x32, 6);
        assertEquals("x LEDs", 20, info[4]);
        assertEquals("y LEDs", 10, info[5]);
        assertTrue(start.describe(), start.current() instanceof MainActivity);
    }

    @Test
    public void confirmWithEmptyFieldsKeepsTheScreen() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        start.tap("tv_confirm");
        assertTrue(start.describe(), start.current() instanceof SelectLED_XY_Amount);

        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");
        assertTrue(start.describe(), start.current() instanceof MainActivity);
    }

    /** While the size is asked for, the curtain reports its package config (16 x 8 LEDs): the stored grid takes it. */
    @Test
    public void configFromTheCurtainIsTakenWhileOpen() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        assertTrue(start.describe(), start.current() instanceof SelectLED_XY_Amount);

        com.welrelor.sslight.ble.BleModel model = ((com.welrelor.sslight.MyApp) app.ui.base.BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, new app.ble.command2.GifCommand(6, new int[]{16, 8, 0x1008}), null, null); // the curtain answers with its config
        start.settle();
        ModePackage_Property stored = app.mural.MuralUtils.settings.joint.sceneState.modePackage;
        assertEquals(16, stored.SelectLED_XY.getLed_x());
        assertEquals(8, stored.SelectLED_XY.getLed_y());
    }
}
