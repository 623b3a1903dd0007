/*
 * Tests the factory-mode screens. Each test builds a light with PID 300300, and factoryMode
 * connects to it and renames it to the factory name, which must land on FactoryPattern_Set_Main.
 * From there a test taps through to a sub-screen and checks two things: what the UI shows, and
 * what the light received or now reports (PID, current limit, mode, frames, counters). The start
 * field holds the running app between a test body and close(). The helpers input and scrollTo
 * locate views inside the live view tree.
 */
package com.welrelor.sslight.ui.factory_pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** Factory mode, reached by renaming the connected light to the factory name. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FactoryPatternTest {
    /**
     * The running app of the current test, assigned from factoryMode's result so that close() can
     * shut it down after each test.
     */
    private AppStart start;

    @After
    public void close() {
        // start stays null if connecting threw before it was assigned, so there is nothing to
        // close.
        if (start != null) start.close();
    }

    /**
     * Depth-first search for the first EditText at or below root; root itself counts, and the
     * result is null when the subtree has none.
     */
    static EditText input(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText e = input(((ViewGroup) root).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Connected to the light, its name tapped and changed to the factory name: the factory screen. */
    static AppStart factoryMode(LightController light) throws Exception {
        AppStart start = PidConnect.connect(light);
        start.settleMs = 1000;
        start.tap("tv_top_bar_text");
        // The last entry of windows() is taken to be the rename dialog that the title tap opened;
        // the factory name is typed into its first text field.
        input(start.windows().get(start.windows().size() - 1)).setText("厂家模式");
        start.tap("OK");
        // describe() goes into the message so that a failure shows which screen the app reached
        // instead.
        assertTrue("on " + start.describe(), start.current() instanceof FactoryPattern_Set_Main);
        return start;
    }

    @Test
    public void pidIsQueriedOnOpenAndSetOnTheLight() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        start.tap("iv_setting_switch");
        start.tap("view_setting_diy_Pid");
        assertTrue(start.current() instanceof FactoryPattern_Set_PID);
        EditText pid = (EditText) start.find("editTextNumber");
        assertEquals("the light's PID, queried on open", "300300", pid.getText().toString());

        pid.setText("225225");
        start.tap("set_button");
        assertEquals(225225, light.getPid());
        // Clearing the field first proves that the 225225 shown after the query came back from the
        // light, not from text left in the field.
        pid.setText("");
        start.tap("query_button");
        assertEquals("225225", pid.getText().toString());
    }

    @Test
    public void currentLimitIsReadOnOpenAndSetFromTheInput() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        start.tap("iv_light_switch");
        scrollTo(com.welrelor.hellofairy.R.id.sb_current_limiting); // a finger scrolls the page down to the current-limit block
        SeekBar bar = (SeekBar) start.find("sb_current_limiting");
        assertEquals("the light's limit, read on open", 3000, bar.getProgress());

        ((EditText) start.find("sb_current_limiting_EditText")).setText("1500");
        start.tap("sb_current_limiting_Button");
        assertEquals(1500, light.getCurrentLimit());
        assertEquals("1500", ((TextView) start.find("sb_current_limiting_value")).getText().toString());
        // The add button steps up by one from the value just set: 1500 becomes 1501 on the light.
        start.tap("sb_current_limiting_add");
        assertEquals(1501, light.getCurrentLimit());
    }

    @Test
    public void anEmptyCurrentLimitInputLeavesTheLimit() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        start.tap("iv_light_switch");
        scrollTo(com.welrelor.hellofairy.R.id.sb_current_limiting);

        ((EditText) start.find("sb_current_limiting_EditText")).setText("");
        start.tap("sb_current_limiting_Button");
        assertEquals(3000, light.getCurrentLimit());
        assertEquals("3000", ((TextView) start.find("sb_current_limiting_value")).getText().toString());
    }

    @Test
    public void anEmptyHsvInputSendsNoColour() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        start.tap("iv_light_switch");
        scrollTo(com.welrelor.hellofairy.R.id.HSV_B);

        // Colour frames (opcode 0x03) are counted before the tap, so the later equality shows the
        // tap added none. Staying on Set_Main shows the screen did not close either.
        int colours = com.welrelor.sslight.ui.MainActivityTest.sent(light, 0x03).size();
        start.tap("HSV_B");
        assertTrue("on " + start.describe(), start.current() instanceof FactoryPattern_Set_Main);
        assertEquals(colours, com.welrelor.sslight.ui.MainActivityTest.sent(light, 0x03).size());
    }

    @Test
    public void sceneNumberAndBrightnessAreSent() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        start.tap("iv_setting_switch");
        start.tap("view_setting_scene");
        ((EditText) start.find("scene_num")).setText("7");
        ((EditText) start.find("scene_bright")).setText("60");
        start.tap("send_cmd");
        assertEquals("scene mode", 2, light.getMode());
        byte[] f = light.getReceivedFrames().get(light.getReceivedFrames().size() - 1);
        assertEquals(0x03, f[1]);
        assertEquals("scene number", 7, f[4]);
        // Bytes 5 and 6 form a big-endian 16-bit value; masking with 0xFF stops Java's signed
        // bytes from sign-extending. Brightness 60 gives 600 = 0x0258, so byte 5 is 0x02 and byte
        // 6 is 0x58.
        assertEquals("brightness in tenths of a percent", 600, ((f[5] & 0xFF) << 8) | (f[6] & 0xFF));
    }

    @Test
    public void microphoneLevelsArePlottedOnTheChart() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        start.tap("iv_setting_switch");
        start.tap("view_setting_music");
        LineChart chart = (LineChart) start.find("lineChart");
        // The entry count is taken first because the chart may already hold points when the page
        // opens; only growth is checked.
        int before = chart.getData().getDataSets().get(0).getEntryCount();
        light.hear(5, 10, 300, 20, 25, 30, 35, 40, 45, 50);
        start.settle(500);
        ILineDataSet set = chart.getData().getDataSets().get(0);
        assertEquals(before + 10, set.getEntryCount());
        // The third level heard (300) must be the third new point, exactly, with zero tolerance.
        assertEquals(300f, set.getEntryForIndex(before + 2).getY(), 0f);
    }

    @Test
    public void debugCountersShowWhatTheLightCounted() throws Exception {
        LightController light = PidConnect.light(300300);
        start = factoryMode(light);
        // Two taps flip the power twice, so the light counts one power-on and one power-off; no
        // reset is counted.
        start.tap("cb_power_switch");
        start.tap("cb_power_switch");
        start.tap("iv_setting_switch");
        start.tap("view_setting_dimming"); // this row opens the debug page
        assertTrue(start.current() instanceof FactoryPattern_DeviceDebug);
        // Waits long enough for the debug page to receive the light's counters before the labels
        // are read.
        start.settle(1500);
        assertEquals("1", ((TextView) start.find("powerOnCountT")).getText().toString());
        assertEquals("1", ((TextView) start.find("powerOffCountT")).getText().toString());
        assertEquals("0", ((TextView) start.find("powerOnResetCountT")).getText().toString());
    }

    /** Scrolls the page until the view with this id is at its top, as a finger would. */
    private void scrollTo(int id) {
        View view = start.current().findViewById(id);
        View scroll = view;
        while (!(scroll instanceof android.widget.ScrollView)) scroll = (View) scroll.getParent();
        scroll.scrollTo(0, view.getTop());
        // Lets layout react to the scroll before the test looks up views on the page.
        start.settle(300);
    }
}
