/*
 * Drives the curtain light's scene-select screen over a simulated light connection and checks the
 * mode frame that each user action sends. Each step records how many frames the light has
 * received, acts, lets the app settle, and then modeSent demands exactly one new frame and returns
 * its fields after the fixed header. list and seekBar search a view tree depth first for the first
 * RecyclerView or SeekBar. The AppStart lives in a field so the @After method can close it whether
 * or not the test passed.
 */
package com.welrelor.sslight.ui.curtain_light;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.MyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import app.ixmerio.SceneTiles;
import app.ui.base.BaseApplication;
import standin.ble.LightController;

import static com.welrelor.sslight.ui.diy.DiyListActivityTest.frames;

/** Festival pictures on a curtain light (PID 29029, scene tile 14: Christmas). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CurtainLightSceneSelectTest {
    private AppStart start;

    @After
    public void close() {
        // Null when a test failed before connect returned, so there is nothing to close.
        if (start != null) start.close();
    }

    /**
     * Checks the view itself first, then each child in order, so it returns the first RecyclerView
     * met depth first, or null if there is none.
     */
    static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /**
     * Same search as list, but for a SeekBar.
     */
    static android.widget.SeekBar seekBar(View v) {
        if (v instanceof android.widget.SeekBar) return (android.widget.SeekBar) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.SeekBar r = seekBar(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The one frame sent since mark, as "category picture speed direction brightness". */
    private static String modeSent(LightController light, int mark) {
        List<String> sent = frames(light, mark);
        // The message is the whole list, so a failure shows every frame sent since the mark.
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("AA D8 05 "));
        // Drops the nine characters of "AA D8 05 ", leaving for example "01 03 50 03 1E":
        // category, picture, speed, direction, brightness.
        return sent.get(0).substring(9);
    }

    @Test
    public void festivalPictureOnCurtainLight() throws Exception {
        LightController light = PidConnect.light(29029);
        start = PidConnect.connect(light);
        ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.clear();    // nothing collected yet
        SceneTiles.tap(start, 14);
        Curtain_light_scene_select screen = (Curtain_light_scene_select) start.current();
        assertEquals(6, screen.sceneItems.size());
        // category 1 (Christmas), picture 1
        assertTrue(frames(light, 0).get(light.getReceivedFrames().size() - 1).startsWith("AA D8 05 01 01 "));

        // the preview plays the picture's frames from assets/picture_843843/christmas/santaclaus_and_elk_N.json
        assertEquals(2, screen.fragments.get(0).showView.colorGrid.length);
        assertEquals(View.GONE, screen.directionLayout.getVisibility());     // direction is for still pictures only

        int mark = light.getReceivedFrames().size();
        // Picture numbers go out one-based: page 0 sent 01 above, so index 2 must send 03.
        screen.viewPager.setCurrentItem(2);                 // swipe to the third picture
        start.settle(300);
        assertTrue(modeSent(light, mark).startsWith("01 03 "));
        // socks_0.json: one frame, its first 20 dots white
        int[][] socks = screen.fragments.get(2).showView.colorGrid;
        assertEquals(1, socks.length);
        // Dots 19 and 20 sit on either side of the end of the white run.
        assertEquals(Color.WHITE, socks[0][19]);
        assertEquals(Color.BLACK, socks[0][20]);
        assertEquals(View.VISIBLE, screen.directionLayout.getVisibility());

        mark = light.getReceivedFrames().size();
        AppStart.click(list(screen.directionView).findViewHolderForAdapterPosition(1).itemView);
        start.settle(300);
        // Field 3 of the split string is the direction byte.
        assertEquals("03", modeSent(light, mark).split(" ")[3]);

        mark = light.getReceivedFrames().size();
        com.welrelor.sslight.ui.MainActivityTest.drag(start, seekBar(screen.speedView), 0.8f);     // a finger drags speed to 80 % of the row
        // Hex 50 is 80, matching the 80 % drag, and direction 03 from the previous step is kept.
        assertEquals("01 03 50 03", modeSent(light, mark).substring(0, 11));

        mark = light.getReceivedFrames().size();
        // setProgress alone does not tell the screen that a finger moved, so the listener is
        // called by hand with fromUser true; progress 29 goes out as 1E, which is 30.
        screen.bigSeekBar.setProgress(29);
        screen.onProgressChanged(screen.bigSeekBar, 29, true);     // the finger leaves the bar at 30 %
        start.settle(300);
        assertEquals("01 03 50 03 1E", modeSent(light, mark));

        // collected into the scene loop: category 0, picture index 2
        start.tap("image_collect");
        List<app.velnovia.VelnoViaItem> loop = ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this;
        assertEquals(1, loop.size());
        // Zero-based here, though the wire frame above said category 01.
        assertEquals(0, loop.get(0).groupNum);
        assertEquals(2, loop.get(0).sceneNum);
    }

    /** The picture library of the 19 x 16 tree (PID 841841): its last picture plays picture 38, not the first one's 28. */
    @Test
    public void lastLibraryPictureOnTree_isItsOwn() throws Exception {
        LightController light = PidConnect.light(841841);
        start = PidConnect.connect(light);
        SceneTiles.tap(start, 29);
        Curtain_light_scene_select screen = (Curtain_light_scene_select) start.current();
        assertEquals(11, screen.sceneItems.size());
        int mark = light.getReceivedFrames().size();
        screen.viewPager.setCurrentItem(10);                // swipe to the last picture
        start.settle(300);
        // Hex 26 is 38, so page 10 sends its own picture.
        assertEquals("01 26", modeSent(light, mark).substring(0, 5));
    }
}
