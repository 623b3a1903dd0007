package com.welrelor.sslight.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

import static com.welrelor.sslight.ui.diy.DiyListActivityTest.frames;

/** Car scenes (Scene8Activity, opened as scene tile 8 opens it), Scene4Activity and Scene7Activity, which nothing in the code starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Scene8ActivityTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void carScenesTwoPagesFourModes() throws Exception {
        LightController light = PidConnect.light(300300);
        start = PidConnect.connect(light);
        Scene8Activity car = (Scene8Activity) PidConnect.open(start, Scene8Activity.class);
        ViewPager2 pager = car.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());

        int mark = light.getReceivedFrames().size();
        start.tap("Under car");
        assertEquals(1, pager.getCurrentItem());
        // the under-car page plays its first scene: mode 2 (scene), scene 1
        List<String> sent = frames(light, mark);
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("AA 03 04 02 01 "));
        start.tap("In car");
        assertEquals(0, pager.getCurrentItem());

        // rear and more are announced, not yet offered
        start.tap("Rear");
        assertNotNull(start.find(start.app.getString(R.string.coming_soon)));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void scene4OpenedByExplicitIntent() throws Exception {
        LightController light = PidConnect.light(300300);
        start = PidConnect.connect(light);
        Scene4Activity four = (Scene4Activity) PidConnect.open(start, Scene4Activity.class);
        assertEquals(4, four.viewPager.getAdapter().getCount());
        int mark = light.getReceivedFrames().size();
        four.viewPager.setCurrentItem(2);      // swipe to the third scene: scene 15
        start.settle(300);
        List<String> sent = frames(light, mark);
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("AA 03 04 02 0F "));
    }

    /** Scene7Activity, opened for scene 4 (TV) as the scene screens are opened: one video page per scene number. */
    @Test
    public void scene7OpenedByExplicitIntent() throws Exception {
        LightController light = PidConnect.light(300300);
        Scene7Activity seven = scene7(light);
        assertEquals(4, seven.viewPager.getAdapter().getCount());
        assertNotNull(seven.players.get(0).player);    // the first page's video plays
        int mark = light.getReceivedFrames().size();
        seven.viewPager.setCurrentItem(3);      // the fourth scene: scene 19
        start.settle(300);
        List<String> sent = frames(light, mark);
        assertEquals(sent.toString(), 1, sent.size());
        assertTrue(sent.get(0), sent.get(0).startsWith("AA 03 04 02 13 "));
    }

    /** The light reports another scene at a new brightness: the page moves there and the light keeps that brightness. */
    @Test
    public void scene7FollowsReportedScene() throws Exception {
        LightController light = PidConnect.light(300300);
        Scene7Activity seven = scene7(light);
        seven.setSeekBarBigProgress(100);
        int mark = light.getReceivedFrames().size();
        seven.showSceneMode(19, 40);            // as the light's status is shown: scene 19 at 40 %
        start.settle(300);
        assertEquals(3, seven.viewPager.getCurrentItem());
        assertEquals(List.of("AA 03 04 02 13 01 90"), frames(light, mark));
    }

    /** Scene4Activity starts its speed bar at the stored speed and keeps it: entered twice, the speed stays 50. */
    @Test
    public void scene4KeepsTheStoredSpeed() throws Exception {
        keepsTheStoredSpeed(Scene4Activity.class);
    }

    /** Scene7Activity starts its speed bar at the stored speed and keeps it: entered twice, the speed stays 50. */
    @Test
    public void scene7KeepsTheStoredSpeed() throws Exception {
        keepsTheStoredSpeed(Scene7Activity.class);
    }

    private void keepsTheStoredSpeed(Class<? extends Activity> screen) throws Exception {
        LightController light = PidConnect.light(300300);
        start = PidConnect.connect(light);
        DiyGlobalPictureConfig.diy_picture_speed = 50;
        for (int i = 0; i < 2; i++) {
            int mark = light.getReceivedFrames().size();
            Activity top = start.current();
            top.startActivity(new Intent(top, screen).putExtra("sceneId", 4));
            start.settle();
            assertTrue(start.describe(), screen.isInstance(start.current()));
            assertEquals(50, DiyGlobalPictureConfig.diy_picture_speed);
            assertTrue(frames(light, mark).toString(), frames(light, mark).contains("AA 0C 01 32"));
            start.tap("back");
        }
    }

    private Scene7Activity scene7(LightController light) throws Exception {
        start = PidConnect.connect(light);
        Activity top = start.current();
        top.startActivity(new Intent(top, Scene7Activity.class).putExtra("sceneId", 4));
        start.settle();
        return (Scene7Activity) start.current();
    }
}
