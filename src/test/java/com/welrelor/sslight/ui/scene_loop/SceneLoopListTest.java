package com.welrelor.sslight.ui.scene_loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;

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

/** P6 the scene loop (scene_loop_list): pictures collected on a curtain light, the loop switched on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SceneLoopListTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void collectedPicturesLoop() throws Exception {
        LightController light = PidConnect.light(29029);
        start = PidConnect.connect(light);
        ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.clear();
        ((MyApp) BaseApplication.instance).getAppSave().setScene_loop_state(false);
        // collect the first and the third Christmas picture
        SceneTiles.tap(start, 14);
        Curtain_light_scene_select pictures = (Curtain_light_scene_select) start.current();
        start.tap("image_collect");
        pictures.viewPager.setCurrentItem(2);
        start.settle(300);
        start.tap("image_collect");
        assertEquals(2, ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.size());
        start.tap("back");

        int mark = light.getReceivedFrames().size();
        PidConnect.open(start, scene_loop_list.class);          // as scene tile 40 opens it
        List<String> sent = frames(light, mark);
        // the loop (free combination) is off, 30 s each; the first collected picture plays
        assertEquals("AA 32 03 03 00 1E", sent.get(0));
        assertTrue(sent.toString(), sent.get(1).startsWith("AA D8 05 01 01 "));

        mark = light.getReceivedFrames().size();
        start.tap("Loop");
        assertEquals(List.of("AA 32 03 03 01 1E"), frames(light, mark));
        assertTrue(((MyApp) BaseApplication.instance).getAppSave().isScene_loop_state());
    }
}
