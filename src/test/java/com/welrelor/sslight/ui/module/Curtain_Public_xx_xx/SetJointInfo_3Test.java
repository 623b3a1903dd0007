/*
 * Drives the curtain's splice and mirror settings through the app's screens and checks the bytes
 * the curtain object recorded. curtain() connects the curtain with PID 225225 and answers its
 * first-use grid question with 20 by 10, which leads to the main screen; twoPanelsSwapped then
 * fills in both splice screens. The test reads the last frame for opcode 0x32 with sub-command 11,
 * and later 12, and checks that the mirror flag is kept in the stored splice. close() clears the
 * statics after each test, so every test meets a curtain used for the first time.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.itheima.wheelpicker.WheelPicker;
import com.welrelor.sslight.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/**
 * Splicing curtain panels (settings row "设置拼接"): count, layout and each panel's channel, sent to the curtain;
 * then the mirror screen (row "设置镜像"): mirroring one panel, flipping the whole curtain.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class SetJointInfo_3Test {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
        // Without this, the next test would find the package folder of this one and skip the
        // grid-size screen that curtain() fills in.
        SelectLED_XY_AmountTest.cleanUp();
    }

    /** The curtain connected, its grid size set: its main screen. */
    private LightController curtain() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        start.settleMs = 1000;
        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        // Confirming a filled-in size is what opens the main screen; the callers go on from there
        // to "Settings".
        start.tap("tv_confirm");
        return curtain;
    }

    /** Turns the bottom sheet's wheel to a position (as a finger does) and confirms. */
    private static void wheel(AppStart start, int position) {
        ((WheelPicker) start.find("wheel_picker_count")).setSelectedItemPosition(position);
        // The same tap_confirm id also confirms the splice screens; here it closes the bottom
        // sheet with the wheel's value.
        start.tap("tv_confirm");
    }

    /** On the first splice screen: two panels in a layout (jointLayout_1, _2 ...), panel 1 on channel 2 and panel 2 on channel 1, confirmed. */
    static void twoPanelsSwapped(AppStart start, String layout) {
        start.tap("jointNum_l");
        wheel(start, 1); // 2 panels
        start.tap(layout);
        start.tap("tv_confirm");
        assertTrue(start.describe(), start.current() instanceof SetJointInfo_2);

        RecyclerView panels = (RecyclerView) start.find("rv_pictureLayout");
        // The settle lets the sheet opened by the click appear before wheel() looks up its picker;
        // without it the lookup could find nothing.
        AppStart.click(panels.getChildAt(0).findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        wheel(start, 1); // channel 2
        AppStart.click(panels.getChildAt(1).findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        wheel(start, 0); // channel 1
        start.tap("tv_confirm");
    }

    @Test
    public void twoPanelsSplicedThenTheSecondMirroredOnTheDevice() throws Exception {
        LightController curtain = curtain();
        start.tap("Settings");
        start.tap("设置拼接");
        assertTrue(start.describe(), start.current() instanceof SetJointInfo_1);
        twoPanelsSwapped(start, "jointLayout_2"); // the second layout
        // Worked bytes: "jointLayout_2" is sent as layout 1 (the count starts at 0), then 2
        // panels, then channel 2 for panel 1 and channel 1 for panel 2, after sub-command 11 at
        // byte 3.
        byte[] joint = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 11);
        assertArrayEquals("layout 1, 2 panels, channels 2 and 1: " + Arrays.toString(joint),
                new byte[]{11, 1, 2, 2, 1}, Arrays.copyOfRange(joint, 3, 8));
        assertTrue(start.describe(), start.current() instanceof MainActivity);

        start.tap("Settings");
        start.tap("设置镜像");
        assertTrue(start.describe(), start.current() instanceof SetJointInfo_3);
        RecyclerView panels = (RecyclerView) start.find("rv_pictureLayout");
        // Child 1 is the second panel, the one that was put on channel 1.
        AppStart.click(panels.getChildAt(1).findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        start.tap("sw_singleFlip");

        byte[] mirror = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 12);
        assertArrayEquals("panel 2 mirrored: " + Arrays.toString(mirror), new byte[]{12, 2, 1, 1}, Arrays.copyOfRange(mirror, 3, 7));
        // get(1) is the second panel, so the flag read here belongs to the panel just mirrored.
        assertTrue("kept with the splice", storedJoint().getJoint_numericalOrder().get(1).isMirror());
        start.tap("sw_globalFlip");
        // The whole-curtain flip is looked for under opcode 0xE0 with sub-command 1 rather than
        // 0x32; only its presence is checked.
        assertTrue("flip on (not standard) sent to the curtain", SelectLED_XY_AmountTest.lastFrame(curtain, 0xE0, 1) != null);
    }

    /**
     * A static read, shared by the whole app; it is reset between tests only by the file delete in
     * cleanUp.
     */
    private static jointProperty storedJoint() {
        return app.mural.MuralUtils.settings.joint.sceneState.modePackage.joint;
    }
}
