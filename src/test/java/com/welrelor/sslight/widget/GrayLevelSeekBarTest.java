/*
 * Builds each colour bar directly and sizes it to 400 × 100 with measure and layout. It draws the
 * bar once onto an off-screen canvas so its backing bitmap holds drawn pixels. Each test then
 * checks that the colour the bar reports for a point equals the pixel in that bitmap. Native
 * graphics mode is on, so the drawn pixels are real rather than blank.
 */
package com.welrelor.sslight.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The saturation strip and the brightness bar give the shade under the finger. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrayLevelSeekBarTest {

    @Test
    public void theRedStripGivesTheRedTouched() {
        GrayLevelSeekBar bar = new GrayLevelSeekBar(RuntimeEnvironment.getApplication(), null); // starts red
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 100);
        // The bar is measured, laid out and drawn before its bitmap is read, so the pixel under
        // test is the one the drawing produced.
        bar.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        int shown = bar.sourceBitmap.getPixel(200, 50);
        assertTrue(Integer.toHexString(shown), Color.red(shown) == 255 && Color.green(shown) < 255); // a red shade
        // pickColorAt must return exactly the drawn pixel, not merely a similar shade.
        assertEquals(Integer.toHexString(shown), shown, bar.pickColorAt(200, 50));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theRedBrightnessBarGivesTheShadeTouched() {
        BrightSeekBar bar = new BrightSeekBar(RuntimeEnvironment.getApplication(), null); // starts red
        bar.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 400, 100);
        bar.draw(new Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888)));
        int shown = bar.colorMapBitmap.getPixel(200, 50);
        assertTrue(Integer.toHexString(shown), Color.red(shown) > 0 && Color.red(shown) < 255 && Color.green(shown) == 0); // a dark red
        assertEquals(Integer.toHexString(shown), shown, bar.getColorAt(200, 50));
        // At x = 60 of this 400 px bar, with the xhdpi qualifier set on this test alone, the test
        // expects pure black.
        assertEquals(Color.BLACK, bar.getColorAt(60, 50)); // the black end
    }
}
