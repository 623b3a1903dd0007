/*
 * Drives factory mode's PID override through the device list: four quick taps on the title open a
 * PID dialog. The PID typed there decides what GifUtils.resolveVersion returns and which scanned
 * lights are listed. The override lives in static GifUtils fields, so close resets them after each
 * test and no test inherits another's state. fourTaps and input are helpers shared by both tests.
 */
package device.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.AppStart;
import app.core.GifUtils;
import standin.ble.LightController;

/** Factory mode's PID override: four taps on the device-list title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PidOverrideTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
        GifUtils.overrideEnabled = false;
        GifUtils.overrideVersion = -1;
    }

    /** Four quick touches, as a finger taps the title; then the tap window (1 s) passes. */
    static void fourTaps(AppStart start, View title) {
        // Each tap is a down and an up at (5, 5), 50 ms apart, with no pause between taps, so all
        // four fall in one window.
        for (int i = 0; i < 4; i++) {
            long t = SystemClock.uptimeMillis();
            title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
            title.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        // Waiting 1.5 s lets the 1 s tap window close before the next action.
        start.settle(1500);
    }

    /**
     * Depth-first search that returns the first EditText under root, or null when there is none.
     */
    private static EditText input(View root) {
        if (root instanceof EditText) return (EditText) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = input(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void fourTapsSetThePreviewPidAndListAnyNamedDevice_fourMoreTurnItOff() throws Exception {
        start = AppStart.start();
        // A light named Desk lamp that reports PID 300300; without the override, it is not listed
        // on the add screen.
        start.light(new LightController("AA:BB:CC:DD:EE:07", "Desk lamp", 300300));
        start.launch();
        start.tap("Add device");
        assertNull("a light of another name is not listed", start.find("Desk lamp"));

        fourTaps(start, start.find("header_title_Text"));
        // The dialog is taken as the last window, the one the taps opened.
        EditText pid = input(start.windows().get(start.windows().size() - 1));
        assertNotNull("the PID dialog is up", pid);
        pid.setText("225225");
        start.tap("OK");
        assertTrue(GifUtils.overrideEnabled);
        // With the override on, a light reporting 300300 resolves to the typed 225225.
        assertEquals(225225, GifUtils.resolveVersion(300300));
        start.tap("Refresh");
        // Four seconds let the refreshed scan finish before the list is searched.
        start.settle(4000);
        assertNotNull("with the override any named device is listed", start.find("Desk lamp"));

        fourTaps(start, start.find("header_title_Text"));
        // Four more taps switch the override off, and resolveVersion hands back the reported PID
        // unchanged.
        assertFalse(GifUtils.overrideEnabled);
        assertEquals(300300, GifUtils.resolveVersion(300300));
        assertEquals("Factory mode is turned off", ShadowToast.getTextOfLatestToast());
    }

    /** A PID typed with letters is no number: OK turns factory mode on without a PID override. */
    @Test
    public void pidWithLettersSetsNoOverride() throws Exception {
        start = AppStart.start();
        start.launch();
        start.tap("Add device");

        fourTaps(start, start.find("header_title_Text"));
        input(start.windows().get(start.windows().size() - 1)).setText("EE01");
        start.tap("OK");
        assertTrue(GifUtils.overrideEnabled);
        // The letters give no PID, so the reported 300300 stays as it is.
        assertEquals(300300, GifUtils.resolveVersion(300300));
    }
}
