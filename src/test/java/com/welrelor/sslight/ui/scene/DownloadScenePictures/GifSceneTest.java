package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import app.AppStart;
import app.PidConnect;
import app.ixmerio.SceneTiles;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GifSceneTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void explore() throws Exception {
        LightController light = PidConnect.light(300300);
        start = PidConnect.connect(light);
        int before = light.getReceivedFrames().size();
        SceneTiles.tap(start, 1);
        System.out.println("NOW " + start.describe());
        System.out.print(start.tree());
        for (byte[] f : light.getReceivedFrames().subList(before, light.getReceivedFrames().size())) System.out.println("FRAME " + hex(f));
        start.screenshot("gifscene");
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X ", x));
        return s.toString();
    }
}
