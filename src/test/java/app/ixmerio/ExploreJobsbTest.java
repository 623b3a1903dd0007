package app.ixmerio;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreJobsbTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    void run(int pid, int flags, int tile, String name) throws Exception {
        LightController light = PidConnect.light(pid).advertFlags(flags);
        start = PidConnect.connect(light);
        start.tap("Scene");
        int before = light.getReceivedFrames().size();
        try {
            SceneTiles.tap(start, tile);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        System.out.println("NOW[" + name + "] " + start.describe());
        System.out.print(start.tree());
        for (byte[] f : light.getReceivedFrames().subList(before, light.getReceivedFrames().size())) System.out.println("FRAME " + hex(f));
        start.screenshot(name);
    }

    @Test public void diy() throws Exception { run(300300, LightController.FLAG_EXTENDED_DIY, 31, "diy"); }
    @Test public void curtain() throws Exception { run(29029, 0, 14, "curtain"); }
    @Test public void more() throws Exception { run(300300, 0, 41, "more"); }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X ", x));
        return s.toString();
    }
}
