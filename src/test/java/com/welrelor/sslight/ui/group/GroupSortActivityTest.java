package com.welrelor.sslight.ui.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.ui.MainGroupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.device.relation.DeviceAdapter;
import app.gif.GroupDatabase;
import standin.ble.LightController;

/** The members of a series group are put in order when it is made, and reordered from its settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp-mdpi")
public class GroupSortActivityTest {
    /** PID 2050100: the 100100 light (category 100100) packed with series group class 2 and 50 LEDs. */
    private static final int SERIES_PID = 2050100;
    private final LightController one = new LightController("AA:BB:CC:DD:EE:01", LightController.NAME + "-EE01", SERIES_PID);
    private final LightController two = new LightController("AA:BB:CC:DD:EE:02", LightController.NAME + "-EE02", SERIES_PID);
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    private static List<String> storedOrder() {
        List<String> out = new ArrayList<>();
        for (DeviceAdapter.DeviceVO part : GroupDatabase.getInstance().queryGroup(1).parts) out.add(part.macAddress);
        return out;
    }

    /** The position (0-based) that the last splicing command (0x20) gave the light. */
    private static int position(LightController light) {
        int position = -1;
        for (byte[] f : light.getReceivedFrames()) if ((f[0] & 0xFF) == 0xAA && f[1] == 0x20) position = f[3];
        return position;
    }

    /** The list row that shows this text. */
    private View row(String text) {
        View v = start.find(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Presses on the row of one light, holds it until it lifts, and drags it down over the row of another. */
    private void drag(String light, String below) {
        View row = row(light);
        View over = row(below);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        over.getLocationInWindow(at);
        float y2 = at[1] + over.getHeight() * 0.9f;
        View window = row.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (y2 - y) * i / 20, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y2, 0));
        start.settle();
    }

    @Test
    public void seriesGroupIsOrderedWhenMadeAndReorderedFromItsSettings() throws Exception {
        GroupDatabase.instance = null;
        start = AppStart.start();
        start.settleMs = 1000;
        start.light(one).light(two);
        start.launch();
        start.tap("Add device");
        start.tap("wait");
        start.tap("Groups");
        start.tap("Create group");
        start.tap("view_connection");                          // lights in series
        start.tap(LightController.NAME + "-EE01");
        start.tap(LightController.NAME + "-EE02");
        start.tap("Next step");
        // the order dialog: the second light is dragged to the front
        drag(LightController.NAME + "-EE01", LightController.NAME + "-EE02");
        start.tap("tv_confirm");
        ((EditText) start.find("et_content")).setText("Line");
        start.tap("Confirm");
        assertEquals(List.of("AA:BB:CC:DD:EE:02", "AA:BB:CC:DD:EE:01"), storedOrder());
        assertEquals(1, GroupDatabase.getInstance().queryGroup(1).height);

        start.tap("Line");
        assertTrue(start.describe(), start.current() instanceof MainGroupActivity);
        start.tap("Settings");
        start.tap("view_setting_groupsort");
        assertTrue(start.describe(), start.current() instanceof GroupSortActivity);
        drag(LightController.NAME + "-EE02", LightController.NAME + "-EE01");
        assertEquals(List.of("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"), storedOrder());
        // the lights are told their new places in the string
        assertEquals(0, position(one));
        assertEquals(1, position(two));
    }
}
