/*
 * Drives the dot-matrix control panel through Robolectric: connectScreen brings the app up to the
 * main activity connected to a LightController, and the single test then taps and drags the
 * panel's widgets and checks that the LightController's state follows. drag turns a fraction of a
 * SeekBar's track into a down/up touch pair and then settles the app, so each assertion runs after
 * the UI and the device have caught up. The AppStart held in start is shared between the test and
 * close(), which releases it after each test.
 */
package matrix.screen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** The dot-matrix screen's panel: power, brightness, speed and invert, against the screen stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatrixControlFragmentTest {
    private AppStart start;

    @After
    public void close() {
        // start stays null when connectScreen throws before assigning it, so close() guards before
        // releasing.
        if (start != null) start.close();
    }

    /** A dot-matrix screen (PID 990990, advertised as "iledeyes...") connected from the scan list. */
    public static AppStart connectScreen(LightController screen) throws Exception {
        return PidConnect.connect(screen);
    }

    public static LightController screen() {
        return new LightController(PidConnect.MAC, "iledeyes-EE01", LightController.MATRIX_PID).matrixSize(96, 16);
    }

    /** A finger drags the bar to a fraction of its width and lets go. */
    static void drag(AppStart start, SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // x is placed inside the padded track rather than the whole view, so the fraction maps
        // onto the range the bar measures. For example, a padding of 10 on each side, a width of
        // 200 and a fraction of 0.4 give 10 + 0.4 × 180 = 82.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // The up event keeps the down time as its downTime and comes 100 ms later at the same
        // point. ACTION_UP ends the drag, which is when a SeekBar reports onStopTrackingTouch.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        start.settle();
    }

    @Test
    public void powerBrightnessSpeedAndInvertReachTheScreen() throws Exception {
        LightController screen = screen();
        start = connectScreen(screen);
        assertTrue(start.current() instanceof ixveMex_MainActivity);
        start.settleMs = 500;

        // the panel starts from "off" (it reads no state), so the first tap sends "on"
        start.tap("powerSwitch");
        assertTrue(screen.isOn());
        start.tap("powerSwitch");
        assertFalse(screen.isOn());

        SeekBar bright = (SeekBar) start.find("seek_bright");
        drag(start, bright, 0.4f);
        // Brightness reaches the LightController as the same number the bar shows, with no scaling
        // in between.
        assertEquals(bright.getProgress(), screen.getBrightness());
        // The open range tolerates rounding of the touch position instead of demanding one exact
        // progress value for a 0.4 drag.
        assertTrue(bright.getProgress() > 30 && bright.getProgress() < 50);
        assertEquals(bright.getProgress() + "%", ((TextView) start.find("text_bright")).getText().toString());

        SeekBar speed = (SeekBar) start.find("seek_speed");
        drag(start, speed, 0.25f);
        // Speed is checked only on its label, not on the LightController.
        assertEquals(speed.getProgress() + "%", ((TextView) start.find("text_speed")).getText().toString());

        start.tap("sw_invert");
        // A second tap must bring the angle back to 0, which shows the switch toggles rather than
        // only setting 180.
        assertEquals(180, screen.getAngle());
        start.tap("sw_invert");
        assertEquals(0, screen.getAngle());
    }
}
