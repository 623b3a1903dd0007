/*
 * Tests two lamp-type dialogs: the motor direction and speed dialog of the mural opened from tile
 * 45 on PID 63063, and the colour-stripe dialog opened from tile 30 on PID 100100. Each test finds
 * its dialog view inside the current window with find, then checks the 0x18 frame each control
 * sends.
 */
package com.welrelor.sslight.ui.scene.LampType_Mural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import static org.robolectric.Shadows.shadowOf;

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
import standin.ble.LightController;

import static com.welrelor.sslight.ui.diy.DiyListActivityTest.frames;

/** The motorised mural (scene tile 45, PID 63063) and the colour-stripe dialog of the spiral tree (tile 30, PID 100100). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MotorAndStripeDialogTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /**
     * Depth-first search that checks v itself first, then each child in order; it returns the
     * first view of the type, or null if the tree holds none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T r = find(((ViewGroup) v).getChildAt(i), type);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void motorDirectionSpeedPause() throws Exception {
        LightController light = PidConnect.light(63063);
        start = PidConnect.connect(light);
        int mark = light.getReceivedFrames().size();
        SceneTiles.tap(start, 45);
        // opening sends the motor setting as it stands: direction 1, speed 100
        assertEquals("AA 18 04 00 04 01 64", frames(light, mark).get(frames(light, mark).size() - 1));
        // The dialog is a view inside the activity's window, so it is found from the decor view.
        Motor_D_S_Dialog motor = find(start.current().getWindow().getDecorView(), Motor_D_S_Dialog.class);

        mark = light.getReceivedFrames().size();
        // Left loop changes only the direction byte, from 01 to 00, and the speed byte 0x64 stays.
        start.tap("left_loop");
        assertEquals(List.of("AA 18 04 00 04 00 64"), frames(light, mark));

        mark = light.getReceivedFrames().size();
        // The first SeekBar in the speed view's tree is taken as its speed bar.
        android.widget.SeekBar speed = find(motor.speedView, android.widget.SeekBar.class);
        speed.setProgress(70);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);     // the finger leaves the bar at 70
        start.settle(300);
        // 70 is 0x46, and the direction 00 chosen above is kept.
        assertEquals(List.of("AA 18 04 00 04 00 46"), frames(light, mark));

        mark = light.getReceivedFrames().size();
        AppStart.click(find(motor.speedView, android.widget.ImageView.class));      // pause: the motor stops (speed 0)
        start.settle(300);
        assertEquals(List.of("AA 18 04 00 04 00 00"), frames(light, mark));
    }

    @Test
    public void colourStripeSwatchSentLive() throws Exception {
        LightController light = PidConnect.light(100100);
        start = PidConnect.connect(light);
        int mark = light.getReceivedFrames().size();
        SceneTiles.tap(start, 30);
        // The stripe dialog is also a view inside the current window.
        ColorStripe_Speed_Dialog stripe = find(start.current().getWindow().getDecorView(), ColorStripe_Speed_Dialog.class);
        List<String> sent = frames(light, mark);
        String opened = sent.get(sent.size() - 1);
        // stripe 2: hue 0, saturation 100, value 100, speed 100, not stopped, mode 0
        assertEquals("AA 18 08 02 00 00 64 64 64 00 00", opened);

        mark = light.getReceivedFrames().size();
        // Swatches are children of colorContainer, so the click lands on the swatch view itself.
        AppStart.click(((ViewGroup) stripe.colorContainer).getChildAt(4));        // the third swatch
        start.settle(300);
        // yellow: hue 60, saturation 100, the rest as before
        assertEquals(List.of("AA 18 08 02 00 3C 64 64 64 00 00"), frames(light, mark));
    }
}
