package com.welrelor.sslight.ui.scene.LampType_Mural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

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

/** P6 the motorised mural (scene tile 45, PID 63063) and the colour-stripe dialog of the spiral tree (tile 30, PID 100100). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MotorAndStripeDialogTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T r = find(((ViewGroup) v).getChildAt(i), type);
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void motor() throws Exception {
        LightController light = PidConnect.light(63063);
        start = PidConnect.connect(light);
        int mark = light.getReceivedFrames().size();
        SceneTiles.tap(start, 45);
        System.out.println("OPEN " + start.describe() + " " + frames(light, mark));
        Motor_D_S_Dialog motor = find(start.current().getWindow().getDecorView(), Motor_D_S_Dialog.class);
        System.out.print(start.tree());
        mark = light.getReceivedFrames().size();
        start.tap("right_loop");
        System.out.println("RIGHT " + frames(light, mark));
        mark = light.getReceivedFrames().size();
        find(motor.speedView, android.widget.SeekBar.class).setProgress(70);
        start.settle(300);
        System.out.println("SPEED " + frames(light, mark));
    }

    @Test
    public void stripe() throws Exception {
        LightController light = PidConnect.light(100100);
        start = PidConnect.connect(light);
        int mark = light.getReceivedFrames().size();
        SceneTiles.tap(start, 30);
        System.out.println("OPEN " + start.describe() + " " + frames(light, mark));
        System.out.print(start.tree());
    }
}
