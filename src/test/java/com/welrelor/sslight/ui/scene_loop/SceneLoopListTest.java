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

/** The scene loop (scene_loop_list): pictures collected on a curtain light, the loop switched on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SceneLoopListTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /** Connects a curtain light and collects its first and third Christmas picture on the picture screen. */
    private LightController collectTwo() throws Exception {
        LightController light = PidConnect.light(29029);
        start = PidConnect.connect(light);
        ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.clear();
        ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().clear();
        ((MyApp) BaseApplication.instance).getAppSave().setScene_loop_state(false);
        SceneTiles.tap(start, 14);
        Curtain_light_scene_select pictures = (Curtain_light_scene_select) start.current();
        start.tap("image_collect");
        pictures.viewPager.setCurrentItem(2);
        start.settle(300);
        start.tap("image_collect");
        assertEquals(2, ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.size());
        start.tap("back");
        return light;
    }

    @Test
    public void collectedPicturesLoop() throws Exception {
        LightController light = collectTwo();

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

    /**
     * With the loop on, tapping a collected picture's thumbnail chooses it for the loop (tapped again, it leaves);
     * the interval and the brightness go to the light.
     */
    @Test
    public void loopPlaysTheChosenPictures() throws Exception {
        LightController light = collectTwo();
        PidConnect.open(start, scene_loop_list.class);
        scene_loop_list_Fragment loop = ((scene_loop_list) start.current()).adapter.fragmentCache.get(0);
        // both thumbnails drawn from the pictures' frame files
        assertEquals(2, loop.adapter.getItemCount());
        start.tap("Loop");
        start.tap("OK");                                    // the first time: the loop hint

        int mark = light.getReceivedFrames().size();
        AppStart.click(loop.sceneList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.welrelor.hellofairy.R.id.diy_picture_show_static));
        start.settle(300);
        // loop on, 30 s, plays group 1 picture 3 only
        List<String> sent = frames(light, mark);
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("AA 32 06 03 01 1E 01 03 "));

        // the interval: 60 s on the wheel
        start.tap("gif_set");
        ((com.itheima.wheelpicker.WheelPicker) start.find("wheel_picker_count")).setSelectedItemPosition(6);
        mark = light.getReceivedFrames().size();
        start.tap("tv_confirm");
        assertEquals(sent.get(0).replace(" 1E ", " 3C "), frames(light, mark).get(0));

        // the brightness: 50 %
        mark = light.getReceivedFrames().size();
        loop.seekBarBig.setProgress(49);
        loop.onProgressChanged(loop.seekBarBig, 49, true);
        start.settle(300);
        assertEquals(List.of("AA 12 01 32"), frames(light, mark));

        mark = light.getReceivedFrames().size();
        AppStart.click(loop.sceneList.findViewHolderForAdapterPosition(1).itemView.findViewById(com.welrelor.hellofairy.R.id.diy_picture_show_static));
        start.settle(300);
        assertEquals(List.of("AA 32 03 03 01 3C"), frames(light, mark));
        assertTrue(((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().isEmpty());
    }
}
