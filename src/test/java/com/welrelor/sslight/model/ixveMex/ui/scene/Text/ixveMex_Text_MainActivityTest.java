/*
 * Builds a scrolling-text program through the text screen on the creation tab and checks the bytes
 * the screen received. It checks the bitmap size, the program kind, the effect, the speed and how
 * many pixels the glyphs light. A second, shorter text is then sent through the same screen to
 * show that the bitmap follows the text. Pixel counting reuses the Diy test's helper.
 */
package com.welrelor.sslight.model.ixveMex.ui.scene.Text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.itheima.wheelpicker.WheelPicker;
import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import matrix.screen.main.MatrixControlFragmentTest;
import standin.ble.LightController;

/** A scrolling-text program made on the creation tab and uploaded to the dot-matrix screen stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ixveMex_Text_MainActivityTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void textProgramIsUploadedWithSizeEffectAndSpeed() throws Exception {
        LightController screen = MatrixControlFragmentTest.screen();
        start = MatrixControlFragmentTest.connectScreen(screen);
        start.settleMs = 1000;
        start.tap("tab_creation");
        start.tap("iv_text");
        assertTrue(start.current() instanceof ixveMex_Text_MainActivity);
        ixveMex_Text_MainActivity text = (ixveMex_Text_MainActivity) start.current();

        ((EditText) start.find("edit")).setText("HI 42");
        // Typed text only takes effect once the tick confirms it; the later change to "W" is
        // confirmed the same way before sending.
        start.tap("IV_tick");
        start.tap("ll_mode");
        ((WheelPicker) start.find("wheel_picker_count")).setSelectedItemPosition(1); // the wheel turned one step
        // The wheel's choice only reaches the mode label when confirmed; position 1 shows as "Left
        // loop".
        start.tap("tv_confirm");
        assertEquals("Left loop", ((TextView) start.find("tv_mode")).getText().toString());
        SeekBar speed = (SeekBar) start.find("seek_speed");
        speed.setProgress(30); // as a drag to 30 % leaves it
        start.tap("iv_play");
        start.settle(3000);

        byte[] program = screen.getProgram();
        assertNotNull("the screen took a whole package", program);
        // 24 + 22 + 96 × 16 × 3 = 4654 bytes: the two headers, then three bytes for each pixel of
        // a 96 × 16 bitmap.
        assertEquals(24 + 22 + 96 * 16 * 3, program.length);
        // Width and height are two big-endian bytes each, at 28–29 and 30–31: high byte 0x00 and
        // low byte 0x60 give 96.
        assertEquals(96, ((program[28] & 0xFF) << 8) | (program[29] & 0xFF));
        assertEquals(16, ((program[30] & 0xFF) << 8) | (program[31] & 0xFF));
        assertEquals("a text program", 0, program[24 + 11]);
        assertEquals("effect", 1, program[24 + 14]);
        assertEquals("speed goes inverted", 70, program[24 + 15] & 0xFF);
        int lit = ixveMex_Diy_editActivityTest.litPixels(program);
        assertTrue("the text's glyphs are drawn: " + lit, lit > 20);

        // other text, other pixels
        ((EditText) start.find("edit")).setText("W");
        start.tap("IV_tick");
        start.tap("iv_play");
        start.settle(3000);
        int litW = ixveMex_Diy_editActivityTest.litPixels(screen.getProgram());
        // "W" alone must light some pixels yet fewer than "HI 42", so a bitmap left over from the
        // first send would fail the check.
        assertTrue("one glyph lights fewer pixels: " + litW + " of " + lit, litW > 0 && litW < lit);
    }
}
