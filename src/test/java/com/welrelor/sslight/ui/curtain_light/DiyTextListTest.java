/*
 * Runs the DIY text list and its editor against a simulated light and checks what reaches the
 * light, the files left on disk and the handwriting preview's frame loop. Each test opens its own
 * AppStart in try-with-resources, so the connection closes even when an assertion fails. The last
 * three tests call the SurfaceViewHandWriting callbacks and run directly. They also write to the
 * static lists in DiyTextConfig that the view reads, so what they put there decides what the view
 * draws.
 */
package com.welrelor.sslight.ui.curtain_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/**
 * The qualifiers fix a 360 by 640 dp xhdpi screen, so sizes such as the colour strip's width come
 * out the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiyTextListTest {

    /** A text written in the editor is saved as a new entry of the text list, and picking it sends it to the light. */
    @Test
    public void writeText_saveIt_andSendIt() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, Diy_Text_list.class);
            RecyclerView list = (RecyclerView) start.find("rv_scene_list");
            // Counted before the new text is added, because the new entry is expected right after
            // the built-in ones, at position presets.
            int presets = list.getAdapter().getItemCount();
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof Diy_text_edit);
            // the first gradient's colours, edited (a double tap opens its editor): the first one picked on the strip
            start.tap("sw_text_color_effect");
            AppStart.click(start.find("gradual_change_1"));
            AppStart.click(start.find("gradual_change_1"));
            // Gives the double tap, and the editor it opens, time to finish before the strip is
            // looked up.
            start.settle(1500);
            start.screenshot("gradient-editor"); // drawn once, as a phone shows it: the strip has its colours
            com.welrelor.sslight.widget.ColorPickerStrip strip = (com.welrelor.sslight.widget.ColorPickerStrip) start.find("v_color_picker_strip_gradual");
            AppStart.click(strip); // a touch in its middle
            start.tap("tv_confirm");
            // Read at the same centre point the click hit, so it should be the colour the confirm
            // stored.
            int picked = strip.colorAt(strip.getWidth() / 2, strip.getHeight() / 2);
            assertTrue(picked != android.graphics.Color.RED && picked != android.graphics.Color.BLACK);
            assertEquals(picked, com.blankj.utilcode.util.SPUtils.getInstance("gradual_change_color").getInt("gradual_change_color_0", 0));
            // The pick must reach both the saved preferences and the static first colour of the
            // first gradient.
            assertEquals(picked, app.diy.text.DiyTextConfig.gradientColors[0][0]);

            start.tap("tv_diy_text_input");
            ((EditText) start.find("edit")).setText("HI");
            start.tap("tv_top_bar_right");
            assertTrue(start.describe(), start.current() instanceof Diy_Text_list);
            list = (RecyclerView) start.find("rv_scene_list");
            assertEquals(presets + 1, list.getAdapter().getItemCount());

            int before = light.getReceivedFrames().size();
            // A RecyclerView has no view holder for a row that is not laid out, so the row is
            // scrolled into view and given time first.
            list.scrollToPosition(presets);
            start.settle(200);
            AppStart.click(list.findViewHolderForAdapterPosition(presets).itemView);
            start.settle();
            List<byte[]> sent = light.getReceivedFrames().subList(before, light.getReceivedFrames().size());
            StringBuilder text = new StringBuilder();
            // Stays -1 unless a count frame arrives, so a missing one fails the check below.
            int count = -1;
            for (byte[] f : sent) {
                if ((f[1] & 0xFF) != 0xD4) continue;
                // For "HI" this reads one count frame with 2 and two character frames, H then I,
                // in the order they were sent.
                if (f[3] == 0x15) count = f[4]; // mode 0: number of characters
                else text.append((char) f[4]);  // mode 1: position, character, colour
            }
            assertEquals(2, count);
            assertEquals("HI", text.toString());
        }
    }

    /** The preview's frames stop when its surface goes (app sent to background) and run once again when it comes back. */
    @Test
    public void previewFramesFollowTheSurface() throws Exception {
        try (AppStart start = PidConnect.connect(PidConnect.light(300300))) {
            PidConnect.open(start, Diy_Text_list.class);
            start.tap("diy_add");
            com.welrelor.sslight.ui.diy_text.SurfaceViewHandWriting view = ((Diy_text_edit) start.current()).handWritingView;
            view.surfaceCreated(view.getHolder());
            view.surfaceDestroyed(view.getHolder());
            // hasCallbacks(view) asks whether the view itself is still posted on its handler as
            // the next frame.
            assertTrue("a frame still runs without a surface", !view.handler.hasCallbacks(view));
            view.surfaceCreated(view.getHolder());
            assertTrue(view.handler.hasCallbacks(view));
        }
    }

    /** The six built-in texts cannot be deleted; a written one can, and its folder goes with it. */
    @Test
    public void deleteWrittenText() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, Diy_Text_list.class);
            int presets = ((RecyclerView) start.find("rv_scene_list")).getAdapter().getItemCount();
            start.tap("diy_add");
            start.tap("tv_diy_text_input");
            ((EditText) start.find("edit")).setText("BYE");
            start.tap("tv_top_bar_right");
            RecyclerView list = (RecyclerView) start.find("rv_scene_list");
            list.scrollToPosition(presets);
            start.settle(200);
            android.view.View row = list.findViewHolderForAdapterPosition(presets).itemView;
            // The built-in first row's bin gives the id used to find the same bin in the written
            // row; getIdentifier looks the id up by name in the app's package.
            android.view.View builtInBin = list.findViewHolderForAdapterPosition(0).itemView.findViewById(row.getResources()
                    .getIdentifier("image_detele", "id", start.app.getPackageName()));
            assertEquals(android.view.View.GONE, builtInBin.getVisibility());
            // The written text's folder number sits in sequence at the same index as its row.
            int folder = app.diy.text.DiyTextConfig.sequence.get(presets);
            assertTrue(new java.io.File(app.diy.scene.LanleRioSender.saveDir + "/diy_text/" + folder).isDirectory());

            AppStart.click(row.findViewById(builtInBin.getId()));
            start.settle();
            start.tap("Confirm");
            // Back to the built-in count only, and the folder under diy_text is removed with the
            // entry.
            assertEquals(presets, ((RecyclerView) start.find("rv_scene_list")).getAdapter().getItemCount());
            assertTrue(!new java.io.File(app.diy.scene.LanleRioSender.saveDir + "/diy_text/" + folder).exists());
        }
    }

    /** More than 20 characters whose colours are not all in yet: the sender waits for them instead of crashing. */
    @Test
    public void longTextWaitsForItsColours() throws Exception {
        try (AppStart start = PidConnect.connect(PidConnect.light(300300))) {
            PidConnect.open(start, Diy_Text_list.class);
            start.tap("diy_add");
            com.welrelor.sslight.ui.diy_text.SurfaceViewHandWriting view = ((Diy_text_edit) start.current()).handWritingView;
            app.diy.text.DiyTextConfig.singleTextColors.clear();
            view.setCharSequence("ABCDEFGHIJKLMNOPQRSTUVWXY"); // 25 characters, no colours yet
            // Two runs with no colour for any character must leave drawIndex at 0 rather than
            // throw.
            view.run();
            view.run();
            assertEquals(0, view.drawIndex);
            app.diy.text.DiyTextConfig.singleTextColors.addAll(java.util.Collections.nCopies(25, android.graphics.Color.RED));
            // With a colour for each of the 25 characters, one run takes drawIndex from 0 to 26.
            view.run();
            assertEquals(26, view.drawIndex);
        }
    }

    /** The same text with new colours shows the new colours in the glyph preview. */
    @Test
    public void glyphPreviewTakesNewColoursOfTheSameText() throws Exception {
        try (AppStart start = PidConnect.connect(PidConnect.light(300300))) {
            PidConnect.open(start, Diy_Text_list.class);
            start.tap("diy_add");
            Diy_text_edit edit = (Diy_text_edit) start.current();
            com.welrelor.sslight.ui.diy_text.SurfaceViewHandWriting view = edit.handWritingView;
            // A 16 by 16 glyph table is set directly so that its charCodes can be read after each
            // call.
            view.glyphs = new app.diy.text.FontBitmap(edit, 16, 16);
            java.util.List<Integer> colours = app.diy.text.DiyTextConfig.singleTextColors;
            colours.clear();
            colours.addAll(java.util.Arrays.asList(android.graphics.Color.RED, android.graphics.Color.RED));
            view.setCharSequence("AB");
            // colours is the same static list the view reads, so this changes the second colour
            // without changing the text.
            colours.set(1, android.graphics.Color.GREEN);
            view.setCharSequence("AB");
            // charCodes must follow the list to red then green, not keep the red, red from the
            // first call.
            assertEquals(colours, view.glyphs.charCodes);
        }
    }

}
