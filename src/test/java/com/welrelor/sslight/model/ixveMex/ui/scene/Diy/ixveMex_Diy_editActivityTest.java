/*
 * Drives the still-picture editor end to end and checks the bytes the screen receives after each
 * step. The test reaches the editor from the creation tab, then draws, erases and fills on the
 * board, tapping send after each step. The two public helpers, for counting lit pixels and for
 * stroking the board, are also used by the text test. Each test connects its own screen, and the
 * closing method shuts the started app down afterwards.
 */
package com.welrelor.sslight.model.ixveMex.ui.scene.Diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import matrix.screen.main.MatrixControlFragmentTest;
import standin.ble.LightController;

/** A still pixel-art program drawn in the editor and uploaded to the dot-matrix screen stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ixveMex_Diy_editActivityTest {
    private AppStart start;

    /**
     * Runs after each test, even a failed one; start stays null when connecting threw before it
     * was set, hence the check.
     */
    @After
    public void close() {
        if (start != null) start.close();
    }

    /** Lit pixels in an uploaded program's bitmap (after the 24-byte upload header and 22-byte program header). */
    public static int litPixels(byte[] program) {
        int lit = 0;
        // Pixels take three bytes each, and the loop stops before a partial triple, so a bitmap of
        // 46 + 3·5 + 2 bytes counts only five pixels; a pixel counts as lit when any of its three
        // bytes is non-zero.
        for (int i = 46; i + 2 < program.length; i += 3) {
            if (program[i] != 0 || program[i + 1] != 0 || program[i + 2] != 0) lit++;
        }
        return lit;
    }

    /** A finger strokes across the board from (x0, y0) to (x1, y1), fractions of its size. */
    public static void stroke(AppStart start, View board, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        int w = board.getWidth(), h = board.getHeight();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        // Ten moves at tenths of the way give a drawn line rather than two end points; for x0 0.1
        // and x1 0.4 the fifth move lands at 0.25 of the width.
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            board.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    (x0 + (x1 - x0) * f) * w, (y0 + (y1 - y0) * f) * h, 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        // Lets the board redraw before the next tap reads or sends it.
        start.settle(300);
    }

    @Test
    public void drawnPixelsAreUploadedAsAStillProgram() throws Exception {
        LightController screen = MatrixControlFragmentTest.screen();
        start = MatrixControlFragmentTest.connectScreen(screen);
        start.settleMs = 1000;
        start.tap("tab_creation");
        start.tap("iv_staticPicture");
        assertTrue(start.describe(), start.current() instanceof ixveMex_Diy_MainActivity);
        start.tap("Iv_edit");
        assertTrue(start.describe(), start.current() instanceof ixveMex_Diy_editActivity);
        // The play tool's label is the second child of the parent that holds its icon.
        TextView word = (TextView) ((ViewGroup) start.find("iv_play").getParent()).getChildAt(1);
        assertTrue("the play tool shows its word", word.isShown() && word.getText().toString().equals("Send"));

        start.tap("iv_paintbrush");
        View board = start.find("diy_View");
        stroke(start, board, 0.1f, 0.5f, 0.4f, 0.5f);
        start.tap("iv_play");
        start.settle(3000);

        byte[] program = screen.getProgram();
        assertNotNull("the screen took a whole package", program);
        assertEquals("a still picture (BMP)", 1, program[24 + 11]);
        int drawn = litPixels(program);
        assertTrue("the stroke is in the picture: " + drawn, drawn > 3);

        start.tap("iv_erased");
        // This stroke starts and ends beyond the drawn one (0.05 to 0.45 against 0.1 to 0.4), so
        // the eraser passes over every drawn pixel.
        stroke(start, board, 0.05f, 0.5f, 0.45f, 0.5f);
        start.tap("iv_play");
        start.settle(3000);
        assertTrue("the eraser took pixels out", litPixels(screen.getProgram()) < drawn);

        // the fill takes the colour picked next, the middle swatch (cyan), over the whole board
        start.tap("iv_coating");
        start.tap("multipleMatrix_View");
        start.tap("iv_play");
        start.settle(3000);
        program = screen.getProgram();
        // A fill reaches the whole board, so all 1536 pixels count as lit, and the first pixel's
        // three bytes must read cyan.
        assertEquals(96 * 16, litPixels(program));
        assertEquals(0x00, program[46]);
        assertEquals((byte) 0xFF, program[47]);
        assertEquals((byte) 0xFF, program[48]);
    }
}
