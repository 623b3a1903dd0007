package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** The splice's mirror screen (settings row "设置镜像"): mirroring one panel, flipping the whole curtain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class SetJointInfo_3Test {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
        SelectLED_XY_AmountTest.cleanUp();
    }

    /** The curtain connected, its grid size set: its main screen. */
    private LightController curtain() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        start.settleMs = 1000;
        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");
        return curtain;
    }

    @Test
    public void secondPanelIsMirroredOnTheDevice() throws Exception {
        LightController curtain = curtain();
        start.tap("Settings");
        start.tap("设置拼接");
        SetJointInfo_1Test.twoPanelsSwapped(start);

        start.tap("Settings");
        start.tap("设置镜像");
        assertTrue(start.describe(), start.current() instanceof SetJointInfo_3);
        RecyclerView panels = (RecyclerView) start.find("rv_pictureLayout");
        AppStart.click(panels.getChildAt(1).findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        start.tap("sw_singleFlip");

        byte[] mirror = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 12);
        assertArrayEquals("panel 2 mirrored: " + Arrays.toString(mirror), new byte[]{12, 2, 1, 1}, Arrays.copyOfRange(mirror, 3, 7));
        assertTrue("kept with the splice", storedJoint().getJoint_numericalOrder().get(1).isMirror());
        start.tap("sw_globalFlip");
        assertTrue("flip on (not standard) sent to the curtain", SelectLED_XY_AmountTest.lastFrame(curtain, 0xE0, 1) != null);
    }

    private static jointProperty storedJoint() {
        return app.mural.MuralUtils.settings.joint.sceneState.modePackage.joint;
    }
}
