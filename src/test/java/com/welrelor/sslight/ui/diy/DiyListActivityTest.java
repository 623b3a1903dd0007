package com.welrelor.sslight.ui.diy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.DiyModel;
import app.ble.debug.DiyType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import app.ixmerio.SceneTiles;
import app.ui.base.BaseApplication;
import standin.ble.LightController;

/** DIY colour effects (scene tile 31 on a light with the DIY flag). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiyListActivityTest {
    private AppStart start;

    /**
     * Connected to a light with the DIY flag, with these effects saved for its model (the store is kept per device
     * model, so this comes after connecting; it also drops what an earlier test left).
     */
    private LightController connectWithSaved(DiyModel... saved) throws Exception {
        LightController light = PidConnect.light(300300).advertFlags(LightController.FLAG_EXTENDED_DIY);
        start = PidConnect.connect(light);
        ((MyApp) BaseApplication.instance).deviceConfig.save(new ArrayList<>(List.of(saved)));
        return light;
    }

    @After
    public void close() {
        if (start != null) start.close();
    }

    /** The frames the light received since frame number from, as hex without the checksum byte. */
    public static List<String> frames(LightController light, int from) {
        List<String> out = new ArrayList<>();
        List<byte[]> all = light.getReceivedFrames();
        for (byte[] f : all.subList(from, all.size())) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < f.length - 1; i++) s.append(String.format("%02X ", f[i]));
            out.add(s.toString().trim());
        }
        return out;
    }

    /** A finger on a view's centre: down and up. */
    static void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private List<DiyModel> stored() {
        return ((MyApp) BaseApplication.instance).deviceConfig.load();
    }

    @Test
    public void createEffectSendsEachChangeLiveAndKeepsIt() throws Exception {
        LightController light = connectWithSaved();
        SceneTiles.tap(start, 31);
        start.tap("ll_click_empty_diy1");   // none saved yet: the empty page's DIY 1
        Diy1Activity diy = (Diy1Activity) start.current();

        start.tap("iv_erased");
        int mark = light.getReceivedFrames().size();
        touch(diy.gridLayout.getChildAt(0));
        start.settle(300);
        // DIY 1 number 1, colour of cell 1 to 1: black
        assertEquals(List.of("AA 0D 07 01 0F 01 01 00 00 00"), frames(light, mark));

        mark = light.getReceivedFrames().size();
        start.tap("rb_diy_mode_strobe");
        // setting of effect 1: speed 50, brightness 100, mode 2 (strobe)
        assertEquals(List.of("AA 0D 07 01 01 32 01 64 02 00"), frames(light, mark));

        mark = light.getReceivedFrames().size();
        start.tap("Save");
        assertEquals(List.of("AA 0D 07 01 01 32 01 64 02 01", "AA 0D 07 01 01 32 01 64 02 02"), frames(light, mark));
        assertTrue(start.describe(), start.current() instanceof DiyListActivity);
        assertEquals(1, stored().size());
        assertEquals(2, stored().get(0).getChangingMode());
        assertEquals(Color.BLACK, (int) stored().get(0).getColors().get(0));
        assertEquals(Color.RED, (int) stored().get(0).getColors().get(1));
    }

    @Test
    public void selectThenDeleteSavedEffect() throws Exception {
        DiyModel saved = DiyModel.createDefaultNew(DiyType.DIY_TYPE_1, 1);
        saved.setName("Stars");
        LightController light = connectWithSaved(saved);
        SceneTiles.tap(start, 31);

        int mark = light.getReceivedFrames().size();
        start.tap("Stars");
        assertTrue(frames(light, mark).contains("AA 0D 07 01 0F 01 14 FF 00 00"));
        assertTrue(stored().get(0).isChecked());

        start.tap("Delete");
        start.tap("Confirm");
        assertTrue(stored().isEmpty());
        assertNull(start.find("Stars"));
    }

    @Test
    public void createDiy2EffectSendsModeLiveAndKeepsIt() throws Exception {
        LightController light = connectWithSaved();
        SceneTiles.tap(start, 31);
        int mark = light.getReceivedFrames().size();
        start.tap("ll_click_empty_diy2");   // none saved yet: the empty page's DIY 2
        assertTrue(start.describe(), start.current() instanceof Diy2Activity);
        // effect 1: setting (speed 50, brightness 100, mode 1), then its colours
        assertEquals("AA 0E 06 01 01 32 64 01 00", frames(light, mark).get(0));

        mark = light.getReceivedFrames().size();
        start.tap("rb_diy_mode_gradient");
        // the setting with mode 2, then the colours again
        assertEquals("AA 0E 06 01 01 32 64 02 00", frames(light, mark).get(0));
        assertEquals(3, frames(light, mark).size());

        mark = light.getReceivedFrames().size();
        start.tap("Save");
        assertEquals(List.of("AA 0E 06 01 01 32 64 02 01", "AA 0E 06 01 01 32 64 02 02"), frames(light, mark));
        assertTrue(start.current() instanceof DiyListActivity);
        assertEquals(1, stored().size());
        assertEquals(DiyType.DIY_TYPE_2, stored().get(0).getDiyTypeEnum());
        assertEquals(2, stored().get(0).getChangingMode());
    }

    /** At most six effects are kept: with six saved, "+" opens no editor. */
    @Test
    public void noSeventhEffect() throws Exception {
        DiyModel[] six = new DiyModel[6];
        for (int n = 1; n <= 6; n++) six[n - 1] = DiyModel.createDefaultNew(DiyType.DIY_TYPE_1, n);
        connectWithSaved(six);
        SceneTiles.tap(start, 31);
        start.tap("ll_click_diy1");
        assertTrue(start.describe(), start.current() instanceof DiyListActivity);
        assertEquals(6, stored().size());
    }
}
