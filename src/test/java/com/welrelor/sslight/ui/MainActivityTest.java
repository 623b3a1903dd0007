/*
 * Exercises the device home screen against a LightController. It covers the power row and the mask
 * it lays over the pages, and the battery-box shutdown dialog. It also covers switching tabs and
 * the opening page, renaming from the title bar, the combination light and leaving the device.
 * Each test builds a light and connects through connect. It then reads back the frames the light
 * received with sent, which filters them by opcode. The scrolling, page-tap and seek-bar drag
 * helpers are public static and keep no state of this class.
 */
package com.welrelor.sslight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.welrelor.hellofairy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** Device home: power row, pages, rename from the title bar, leaving the device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    /**
     * Taken from PidConnect, so every test here talks to the device the connect helper taps in the
     * list.
     */
    public static final String MAC = PidConnect.MAC;
    public static final String NAME = PidConnect.NAME;

    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /** From the program's start to the device's home screen: guide page, device list, tap the light. */
    public static AppStart connect(LightController light) throws Exception {
        // One more settle after the PID helper's connect, before tests read the home screen.
        AppStart start = PidConnect.connect(light);
        start.settle();
        return start;
    }

    /** The payloads of the 0xAA frames with this opcode that the light received, in order. */
    public static List<byte[]> sent(LightController light, int opcode) {
        List<byte[]> out = new java.util.ArrayList<>();
        for (byte[] f : light.getReceivedFrames()) {
            // A frame must have at least four bytes and start with 0xAA followed by the opcode;
            // shorter frames and other opcodes are skipped.
            if (f.length >= 4 && (f[0] & 0xFF) == 0xAA && (f[1] & 0xFF) == opcode) {
                // The payload drops the first three bytes and the last one: a six-byte frame gives
                // its bytes 3 and 4.
                out.add(java.util.Arrays.copyOfRange(f, 3, f.length - 1));
            }
        }
        return out;
    }

    /** Scrolls the page to the view, as a finger would, and taps it. */
    public static void tapOnPage(AppStart start, View v) {
        // Visibility is asserted after scrolling, so a view still off screen fails the test
        // instead of being clicked unseen.
        scrollTo(start, v);
        assertTrue("on screen: " + v, v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()));
        AppStart.click(v);
        start.settle(500);
    }

    /** Scrolls the page so that the view is in sight. */
    public static void scrollTo(AppStart start, View v) {
        start.settle(200);
        int top = 0;
        // Walks up from the view, summing the tops of the view and its ancestors below the
        // ScrollView's direct child, which gives its offset inside that child.
        for (View at = v; at.getParent() instanceof View; at = (View) at.getParent()) {
            // Scrolls so the view sits 200 px below the visible top: offset 900 gives 700, and
            // offset 150 gives 0 instead of a negative value; with no ScrollView above, nothing
            // scrolls.
            if (at.getParent() instanceof android.widget.ScrollView) {
                ((View) at.getParent()).scrollTo(0, Math.max(0, top - 200));
                break;
            }
            top += at.getTop();
        }
        start.settle(200);
    }

    /** Drags a seek bar's thumb from its start to the given share of its width, as a finger would. */
    public static void drag(AppStart start, android.widget.SeekBar bar, float share) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Target x runs across the track between the paddings: width 300, paddings 20 and share
        // 0.5 give 20 + 0.5 × 260 = 150.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        // The press lands at the track's start, so the move carries the thumb from zero to the
        // share.
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y, 0));
        start.settle(300);
    }

    private MainActivity home() {
        Activity a = start.current();
        assertTrue("on " + start.describe(), a instanceof MainActivity);
        return (MainActivity) a;
    }

    @Test
    public void powerRowSwitchesTheLightAndMasksThePages() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300);
        start = connect(light);
        MainActivity home = home();
        assertTrue(light.isOn());
        assertEquals(View.INVISIBLE, home.maskView.getVisibility());

        // Switching off must reach the light, uncheck the switch, show the mask and make the scene
        // switch unclickable; switching on again reverses each of these.
        start.tap("ll_power_switch");
        assertFalse(light.isOn());
        assertFalse(home.powerSwitch.isChecked());
        assertEquals(View.VISIBLE, home.maskView.getVisibility());
        assertFalse(home.sceneSwitch.isClickable());

        start.tap("ll_power_switch");
        assertTrue(light.isOn());
        assertEquals(View.INVISIBLE, home.maskView.getVisibility());
        assertTrue(home.sceneSwitch.isClickable());
    }

    @Test
    public void batteryBoxAsksBeforeShutdownThenClosesTheScreen() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300).model("BMSL1");
        start = connect(light);
        home();
        start.tap("ll_power_switch");
        // No frame with opcode 0x13 goes out until the dialog is answered.
        assertTrue("the light stays on while the dialog asks", light.isOn());
        assertEquals(0, sent(light, 0x13).size());

        // Yes sends one 0x13 frame, after which the home screen closes and the light is
        // disconnected.
        start.tap(start.app.getString(R.string.yes));
        assertEquals(1, sent(light, 0x13).size());
        start.settle();
        assertFalse(start.current() instanceof MainActivity);
        assertFalse(light.isConnected());
    }

    @Test
    public void batteryBoxDeclinedStillSwitchesOff() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300).model("BMSL2");
        start = connect(light);
        start.tap("ll_power_switch");
        // No skips the 0x13 frame but still turns the light off, and the home screen stays.
        start.tap(start.app.getString(R.string.no));
        assertFalse(light.isOn());
        assertEquals(0, sent(light, 0x13).size());
        assertTrue(start.current() instanceof MainActivity);
    }

    @Test
    public void tabsSwitchPagesAndTheOpeningPageFollowsTheReportedMode() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300).state(true, 3);
        start = connect(light);
        MainActivity home = home();
        assertEquals("music mode reported: music page", 1, home.pager.getCurrentItem());

        // Tabs map to pages: scene 0, music 1, light 2, settings 3.
        start.tap(start.app.getString(R.string.main_tab_scene));
        assertEquals(0, home.pager.getCurrentItem());
        start.tap(start.app.getString(R.string.main_tab_light));
        assertEquals(2, home.pager.getCurrentItem());
        start.tap(start.app.getString(R.string.main_tab_setting));
        assertEquals(3, home.pager.getCurrentItem());
    }

    @Test
    public void lightReportedOffOpensMaskedAndTabsDoNothing() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300).state(false, 2);
        start = connect(light);
        MainActivity home = home();
        assertFalse(home.powerSwitch.isChecked());
        assertEquals(View.VISIBLE, home.maskView.getVisibility());
        int page = home.pager.getCurrentItem();
        // With the light off, the music tab leaves the page as it was, while the settings tab
        // still opens page 3.
        start.tap(start.app.getString(R.string.main_tab_music));
        assertEquals(page, home.pager.getCurrentItem());
        start.tap(start.app.getString(R.string.main_tab_setting));
        assertEquals(3, home.pager.getCurrentItem());
        assertEquals("settings are never masked", View.GONE, home.maskView.getVisibility());
    }

    @Test
    public void renameFromTheTitleBarIsStoredOnThePhone() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300);
        start = connect(light);
        home();
        // Tapping the name in the title bar opens the rename dialog, whose field is found through
        // the window roots.
        start.tap(NAME);
        EditText field = (EditText) findEdit();
        field.setText("Porch");
        start.tap(start.app.getString(R.string.ok));
        // The name is stored on the phone in the SP_MAC preferences under the device's MAC, and
        // the title shows it.
        assertEquals("Porch", SPUtils.getInstance("SP_MAC").getString(MAC));
        assertTrue(start.find("Porch") != null);
        // A rename must send no 0x08 or 0x09 frame.
        assertEquals("nothing was sent to the light for the name", 0, sent(light, 0x08).size() + sent(light, 0x09).size());

        // an empty name clears the stored one: the device's own name is back
        start.tap("Porch");
        ((EditText) findEdit()).setText("");
        start.tap(start.app.getString(R.string.ok));
        // Reading with a null default shows the key was removed, not set to an empty string.
        assertNull(SPUtils.getInstance("SP_MAC").getString(MAC, null));
    }

    private View findEdit() {
        List<View> roots = start.windows();
        // Searches roots from last to first, so a field in a later window, such as the dialog, is
        // found before any in an earlier one.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View e = findEdit(roots.get(i));
            if (e != null) return e;
        }
        throw new AssertionError("no rename field");
    }

    private static View findEdit(View v) {
        // Depth first; the first EditText in child order wins.
        if (v instanceof EditText) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View e = findEdit(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void combinationLightModesWithPowerPerMode() throws Exception {
        LightController light = new LightController(MAC, NAME, 820820);
        start = connect(light);
        // This PID opens the combination screen instead of MainActivity.
        assertTrue("on " + start.describe(), start.current() instanceof MainCombinationActivity);
        start.tap("rb_mode_a");
        // Each check re-reads the last 0xA0 payload: byte 0 is the mode (1 for A, 2 for B, 0 for
        // both) and byte 1 the power setting.
        byte[] last = sent(light, 0xA0).get(sent(light, 0xA0).size() - 1);
        assertEquals("mode A", 1, last[0]);
        // A's power is read from the frame rather than assumed, so the test holds whichever way it
        // starts.
        boolean aOn = last[1] == 1;
        start.tap("sb_sub_power");
        last = sent(light, 0xA0).get(sent(light, 0xA0).size() - 1);
        assertEquals(1, last[0]);
        assertEquals("A switched", aOn ? 0 : 1, last[1]);
        start.tap("rb_mode_b");
        assertEquals("mode B", 2, sent(light, 0xA0).get(sent(light, 0xA0).size() - 1)[0]);
        start.tap("rb_mode_ab");
        assertEquals("both", 0, sent(light, 0xA0).get(sent(light, 0xA0).size() - 1)[0]);
        // back to A: its own power setting is kept
        start.tap("rb_mode_a");
        last = sent(light, 0xA0).get(sent(light, 0xA0).size() - 1);
        assertEquals(aOn ? 0 : 1, last[1]);
    }

    /** On a phone whose language has no region (an empty country code) the first start's presets still load. */
    @Test
    public void firstStartPresetsLoadWithALanguageWithoutRegion() throws Exception {
        java.util.Locale was = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("en"));
        try {
            start = connect(PidConnect.light(38038)); // its presets include the country's flag
            com.welrelor.sslight.MyApp my = (com.welrelor.sslight.MyApp) app.ui.base.BaseApplication.instance;
            // Polls up to 20 times, 100 ms apart, for the background preset load to clear the
            // first-boot flag.
            for (int i = 0; i < 20 && my.getAppSave().isFirst_boot(); i++) start.settle(100);
            assertFalse("the first start's presets were loaded", my.getAppSave().isFirst_boot());
        } finally {
            // The default locale is process-wide, so it is restored even when an assertion fails,
            // keeping later tests on their usual locale.
            java.util.Locale.setDefault(was);
        }
    }

    @Test
    public void backLeavesTheDeviceAndDisconnects() throws Exception {
        LightController light = new LightController(MAC, NAME, 300300);
        start = connect(light);
        home();
        assertTrue(light.isConnected());
        start.tap("back");
        // Back must leave the home screen and drop the link.
        assertFalse(start.current() instanceof MainActivity);
        assertFalse(light.isConnected());
    }
}
