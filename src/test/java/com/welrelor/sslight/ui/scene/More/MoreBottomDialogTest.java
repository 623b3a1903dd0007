package com.welrelor.sslight.ui.scene.More;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.welrelor.hellofairy.R;

import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import app.ixmerio.SceneTiles;
import standin.ble.LightController;

import static com.welrelor.sslight.ui.diy.DiyListActivityTest.frames;

/** More (scene tile 41): pick scenes, collect them and turn on the auto-loop with its interval. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreBottomDialogTest {
    private AppStart start;

    /** A fresh install: no loop kept from an earlier test (SPUtils keeps its preferences across tests). */
    @Before
    public void freshInstall() {
        SPUtils.getInstance("SP_NAME_Scene_LOOP_Class").clear();
    }

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void autoLoopOverCollectedScenes() throws Exception {
        LightController light = PidConnect.light(300300).supportsLoop();   // a light that loops scenes (the loop rows show only then)
        start = PidConnect.connect(light);
        SceneTiles.tap(start, 41);
        MoreBottomDialog more = dialog();
        int mark = light.getReceivedFrames().size();
        bar(more, 2);
        start.tap("collectImage");
        bar(more, 4);
        start.tap("collectImage");
        // each picked scene plays at once
        assertEquals(2, frames(light, mark).size());
        assertTrue(frames(light, mark).get(0).startsWith("AA 03 04 02 02 "));
        assertTrue(frames(light, mark).get(1).startsWith("AA 03 04 02 04 "));

        mark = light.getReceivedFrames().size();
        start.tap("sw_loop");
        // loop on, every 30 s, scenes 2 and 4 (bits 1 and 3 of the first group of 8)
        assertEquals(List.of("AA 19 05 01 1E 0A 00 00"), frames(light, mark));

        mark = light.getReceivedFrames().size();
        more.timeSeek.setProgress(60);
        shadowOf(more.timeSeek).getOnSeekBarChangeListener().onStopTrackingTouch(more.timeSeek);
        start.settle(300);
        assertEquals(List.of("AA 19 05 01 3C 0A 00 00"), frames(light, mark));
        assertEquals("60s", more.secondText.getText().toString());

        // kept for this light: closed and opened again, the same scenes are collected at the same interval
        start.tap("ImageQuit");
        SceneTiles.tap(start, 41);
        more = dialog();
        assertTrue(more.sceneState.items.get(1).collected && more.sceneState.items.get(3).collected);
        assertFalse(more.sceneState.items.get(0).collected);
        assertEquals(60, more.sceneState.speed);
        assertTrue(SPUtils.getInstance("SP_NAME_Scene_LOOP_Class").contains("SP_NAME_Scene_LOOP_name" + PidConnect.MAC));
    }

    /** Looping needs two collected scenes: the loop switch is enabled only while two or more are collected. */
    @Test
    public void loopNeedsTwoCollectedScenes() throws Exception {
        LightController light = PidConnect.light(300300).supportsLoop();
        start = PidConnect.connect(light);
        SceneTiles.tap(start, 41);
        MoreBottomDialog more = dialog();
        bar(more, 1);
        start.tap("collectImage");
        assertFalse(more.loopSwitch.isEnabled());
        bar(more, 3);
        start.tap("collectImage");
        assertTrue(more.loopSwitch.isEnabled());
        start.tap("collectImage");      // scene 3 taken out again
        assertFalse(more.sceneState.items.get(2).collected);
        assertFalse(more.loopSwitch.isEnabled());
    }

    /** Taps the bar of scene n (1-based) in the dialog's list. */
    private void bar(MoreBottomDialog more, int n) {
        more.sceneList.scrollToPosition(n - 1);
        start.settle(100);
        AppStart.click(more.sceneList.findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.tv_FrameLayout));
        start.settle();
    }

    private MoreBottomDialog dialog() {
        ViewGroup decor = (ViewGroup) start.current().getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MoreBottomDialog) return (MoreBottomDialog) decor.getChildAt(i);
        }
        throw new AssertionError("no More dialog on " + start.describe());
    }
}
