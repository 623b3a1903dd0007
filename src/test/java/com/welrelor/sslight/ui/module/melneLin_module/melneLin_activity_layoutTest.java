/*
 * Opens the free-layout screen by class, lets it lay out, and checks that its surface view holds
 * three pieces whose bitmaps are sized by one scale taken from the view's longer side.
 */
package com.welrelor.sslight.ui.module.melneLin_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import app.melnelin.MelneLinParam;

/** The free-layout screen, which nothing in the app starts: opened by an explicit intent, it lays out its three pieces. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class melneLin_activity_layoutTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void threePiecesAreScaledToTheView() throws Exception {
        start = AppStart.start();
        start.launch();
        // The shorter settle applies to the steps that follow, and the long wait below covers the
        // layout.
        start.settleMs = 500;
        app.PidConnect.open(start, melneLin_activity_layout.class);
        assertTrue(start.describe(), start.current() instanceof melneLin_activity_layout);
        start.settle(5500);
        melneLin_surfaceView_layout view = ((melneLin_activity_layout) start.current()).surfaceView;
        assertEquals(3, view.drawingParam.params.size());
        // For example, a view 720 px wide and 1100 px high gives 1100 / 100 = 11 with integer
        // division.
        int scale = Math.max(view.getWidth(), view.getHeight()) / 100; // the longer side on a base of 100
        assertTrue("laid out", scale > 0);
        // The view's scale is cast to int, so only its whole part has to match.
        assertEquals(scale, (int) view.scale);
        // Index 2 is the third piece; its bitmap must be its base width and height times the
        // scale.
        MelneLinParam tall = view.drawingParam.params.get(2);
        assertEquals(tall.width * scale, tall.bitmap.getWidth());
        assertEquals(tall.height * scale, tall.bitmap.getHeight());
    }
}
