/*
 * Checks the timer settings of a light of PID 300300 against the light's own timer slots. The
 * phone is fixed to Berlin time and a 24-hour clock so displayed times are predictable. connect
 * runs before every test, connects and opens Settings; close ends the app. The view and texts
 * helpers walk every window's view tree through collect and find shown views by resource entry
 * name, so views in dialogs and popups are reached too.
 */
package com.welrelor.sslight.ui.timing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.AppStart;
import app.PidConnect;
import app.ble.command2.LightTimer;
import standin.ble.LightController;

/** The device's eight timers, editing one, the countdown to switch off, the clock on connect. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp-mdpi") // a tall phone: all eight rows on screen
public class SettingTimingActivityTest {
    private AppStart start;
    private LightController light;

    @Before
    public void connect() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // UTC+1 (raw)
        // The 24-hour setting keeps rows in the form 18:00, which the expected lists use.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "24");
        light = PidConnect.light(300300);
        start = PidConnect.connect(light);
        start.tap("Settings");
    }

    @After
    public void close() {
        start.close();
    }

    private View view(String id) {
        List<View> out = new ArrayList<>();
        for (View root : start.windows()) collect(root, id, out);
        // Returns the last match, which comes from the last window in start.windows() order. With
        // no match, the get throws IndexOutOfBoundsException.
        return out.get(out.size() - 1);
    }

    /**
     * Gathers the text of every shown view with that entry name, in tree order per window. A match
     * that is not a TextView fails the cast.
     */
    private List<String> texts(String id) {
        List<View> views = new ArrayList<>();
        for (View root : start.windows()) collect(root, id, views);
        List<String> out = new ArrayList<>();
        for (View v : views) out.add(((TextView) v).getText().toString());
        return out;
    }

    private void collect(View v, String id, List<View> out) {
        // Ids whose top byte is zero, such as those from View.generateViewId, have no resource
        // entry, and getResourceEntryName would throw on them, so they are skipped. Hidden views
        // are left out by isShown.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0
                && v.getResources().getResourceEntryName(v.getId()).equals(id) && v.isShown()) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    @Test
    public void listsEightTimersAndSendsAnEditedOneInUtcPlus8() {
        light.setTimer(4, new byte[]{(byte) 0x2B, 7, 30, (byte) 0x4B}); // Mon, Wed, Fri 07:30 UTC+8, on, slot 4
        start.tap("Timer");
        assertTrue(start.current() instanceof SettingTimingActivity);
        SettingTimingActivity page = (SettingTimingActivity) start.current();
        assertTrue("a timer set: the list, not the empty state", page.notEmptyLayout.isShown() && !page.addButton.isShown());
        List<String> times = texts("tv_item_timing_time");
        // a fresh device's blank slots 1-4 show the defaults (local time), slot 5 the device's 07:30 UTC+8 = 00:30 Berlin
        assertEquals(List.of("18:00", "00:00", "19:00", "23:00", "00:30", "00:00", "00:00", "00:00"), times);

        // The 19:00 row is the third one, slot index 2. Its editor's top-bar right button sends
        // the timer to the light, as the assertions below read it from light.timer(2).
        start.tap("19:00");
        assertTrue(start.current() instanceof AddTimingActivity);
        start.tap("ll_top_bar_right");
        // slot 2, 19:00 Berlin, every day, switch on: sent as 02:00 UTC+8 the next day, enabled
        LightTimer sent = LightTimer.fromBytes(light.timer(2));
        assertEquals(2, sent.phase);
        // Worked: 19:00 minus Berlin's raw hour is 18:00 UTC; plus 8 hours is 26:00, which wraps
        // to 02:00, hence hour 2 and minute 0.
        assertEquals(2, sent.hour);
        assertEquals(0, sent.minute);
        assertEquals(7, sent.weeks.size());
        assertTrue(sent.opened && sent.enabled && sent.valid);
    }

    @Test
    public void switchesATimerOffAndOn() {
        start.tap("Timer");
        SettingTimingActivity page = (SettingTimingActivity) start.current();
        // no timer set: the page still lists the device's eight slots (blank ones with defaults), never its empty state
        assertTrue(page.notEmptyLayout.isShown() && !page.addButton.isShown());
        start.tap("tv_item_timing_switch");                        // the first row's switch: the default is off
        assertTrue(LightTimer.fromBytes(light.timer(0)).enabled);
        start.tap("tv_item_timing_switch");
        assertTrue(!LightTimer.fromBytes(light.timer(0)).enabled);
    }

    @Test
    public void countdownToSwitchOffIsSentAndItsTimeLeftShown() {
        start.tap("Countdown");
        ((WheelPicker) view("wheel_picker_hour")).setSelectedItemPosition(1);
        ((WheelPicker) view("wheel_picker_minute")).setSelectedItemPosition(30);
        start.tap("positive");
        // Hour wheel position 1 and minute position 30 give 1 × 3600 + 30 × 60 = 5400 seconds,
        // shown back as 01:30:00.
        assertEquals(5400, light.countdownSet());
        assertEquals("01:30:00", texts("tv_countdown").get(0));
    }

    @Test
    public void clockAndTimeZoneGoToTheDeviceOnConnect() {
        byte[] clock = null;
        // Keeps the last received frame whose first byte is 0xAA and second byte 0x05, so a later
        // clock frame wins over an earlier one.
        for (byte[] f : light.getReceivedFrames()) if ((f[0] & 0xFF) == 0xAA && f[1] == 0x05) clock = f;
        assertTrue("no clock frame", clock != null);
        // payload: 4-byte epoch seconds, sign (1 = east), minutes east of UTC
        assertEquals(7, clock[2]);
        // Big-endian: the top byte is widened with 0xFFL so a set high bit cannot make the value
        // negative, and the lower three bytes fit in an int.
        long sent = ((clock[3] & 0xFFL) << 24) | ((clock[4] & 0xFF) << 16) | ((clock[5] & 0xFF) << 8) | (clock[6] & 0xFF);
        // Two minutes of slack allow for the time between connecting and this check.
        assertTrue("the phone's clock: " + sent, Math.abs(System.currentTimeMillis() / 1000 - sent) < 120);
        assertEquals(1, clock[7]);
        // The offset bytes {0, 60} mean 60 minutes, Berlin's raw hour east of UTC.
        assertArrayEquals(new byte[]{0, 60}, new byte[]{clock[8], clock[9]});
    }
}
