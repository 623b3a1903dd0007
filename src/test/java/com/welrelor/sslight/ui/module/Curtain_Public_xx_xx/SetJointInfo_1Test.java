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

/** Splicing curtain panels: count, layout and each panel's channel, sent to the curtain. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SetJointInfo_1Test {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
        SelectLED_XY_AmountTest.cleanUp();
    }

    /** Turns the bottom sheet's wheel to a position (as a finger does) and confirms. */
    private static void wheel(AppStart start, int position) {
        ((WheelPicker) start.find("wheel_picker_count")).setSelectedItemPosition(position);
        start.tap("tv_confirm");
    }

    /** On the first splice screen: two panels side by side, panel 1 on channel 2 and panel 2 on channel 1, confirmed. */
    static void twoPanelsSwapped(AppStart start) {
        start.tap("jointNum_l");
        wheel(start, 1); // 2 panels
        start.tap("jointLayout_2"); // the second layout
        start.tap("tv_confirm");
        assertTrue(start.describe(), start.current() instanceof SetJointInfo_2);

        RecyclerView panels = (RecyclerView) start.find("rv_pictureLayout");
        AppStart.click(panels.getChildAt(0).findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        wheel(start, 1); // channel 2
        AppStart.click(panels.getChildAt(1).findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        wheel(start, 0); // channel 1
        start.tap("tv_confirm");
    }

    @Test
    public void twoPanelsSideBySideWithSwappedChannelsAreSent() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        start.settleMs = 1000;
        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");
        SetJointInfo_1.start(start.current());
        start.settle();
        assertTrue(start.describe(), start.current() instanceof SetJointInfo_1);

        twoPanelsSwapped(start);

        byte[] joint = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 11);
        assertArrayEquals("layout 1, 2 panels, channels 2 and 1: " + Arrays.toString(joint),
                new byte[]{11, 1, 2, 2, 1}, Arrays.copyOfRange(joint, 3, 8));
        assertTrue(start.describe(), start.current() instanceof MainActivity);
    }
}
