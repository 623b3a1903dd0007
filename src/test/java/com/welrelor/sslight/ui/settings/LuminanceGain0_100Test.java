/*
 * Connects a curtain of PID 225225, answers its first-use grid prompt and opens the gain screen
 * from Settings. It checks that the screen shows the gain read from the curtain. It then checks
 * that a finger drag on the slider sets a new gain on the curtain and in the percentage text.
 */
package com.welrelor.sslight.ui.settings;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** The map-storage curtain's brightness gain, from its settings rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi")
public class LuminanceGain0_100Test {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void showsTheCurtainsGainAndSetsANewOne() throws Exception {
        LightController curtain = PidConnect.light(225225);
        start = PidConnect.connect(curtain);
        ((EditText) start.find("XET")).setText("20");            // its grid, asked before first use
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");
        start.tap("Settings");
        start.tap("亮度增益调节");
        LuminanceGain0_100 screen = (LuminanceGain0_100) start.current();
        assertEquals("80%", screen.percentText.getText().toString()); // read from the curtain

        SeekBar bar = screen.brightnessSeek;                     // a finger drags it to 40 % and lets go
        long t = SystemClock.uptimeMillis();
        // x lies 40 % along the track between the paddings: the left padding plus 0.4 of the inner
        // width, so the bar maps the touch to 40.
        float x = bar.getPaddingLeft() + 0.4f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // Settling lets the new gain reach the curtain before it is read back.
        start.settle();
        assertEquals(40, curtain.getLuminanceGain());
        assertEquals("40%", screen.percentText.getText().toString());
    }
}
