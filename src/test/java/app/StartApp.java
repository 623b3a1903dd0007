package app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ble.LightController;
import standin.http.WebHost;

/**
 * Starts the program under Robolectric as Android starts it: the Application from the manifest
 * (com.welrelor.sslight.MyApp), then the launcher com.welrelor.sslight.ui.guidePageActivity, on a phone
 * with Bluetooth and location on and the permissions granted, with the stand-ins of the app's hosts
 * running (HTTP, S3, BLE lights). Then it taps through the app's own screens as asked, prints the view
 * tree of the screen it reached and saves target/screenshots/start.png (and step-NN.png after each tap).
 * Not matched by Surefire's default includes, so plain `mvn test` skips it; run it with
 * <pre>
 *   mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps="Add device,EE01"]
 * </pre>
 * System properties:
 * <ul>
 * <li>taps: comma-separated visible texts or view ids to tap in turn; "back" presses Back, "wait" or
 *     "wait:ms" lets time pass;</li>
 * <li>lights: the BLE lights in range, comma-separated PID or PID:name (default "300300"; the n-th light
 *     gets MAC AA:BB:CC:DD:EE:0n and, without a name, LightController.NAME + "-EE0n"); "none" for no light;</li>
 * <li>settle: milliseconds to wait after each step (default 2000);</li>
 * <li>shot: the name of the final screenshot (default "start").</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        try (AppStart start = AppStart.start()) {
            String lights = System.getProperty("lights", "300300");
            if (!lights.equals("none")) {
                int n = 0;
                for (String light : lights.split(",")) {
                    n++;
                    String[] pidName = light.trim().split(":", 2);
                    String mac = String.format("AA:BB:CC:DD:EE:%02X", n);
                    String name = pidName.length > 1 ? pidName[1] : String.format(LightController.NAME + "-EE%02X", n);
                    start.light(new LightController(mac, name, Integer.parseInt(pidName[0])));
                    System.out.println("light in range: " + name + " " + mac + " PID " + pidName[0]);
                }
            }
            Activity first = start.launch();
            System.out.println("launched: " + start.describe());
            if (first == null) throw new AssertionError("the launcher did not stay up");
            start.taps(System.getProperty("taps", ""));
            System.out.println("screen: " + start.describe());
            System.out.print(start.tree());
            start.screenshot(System.getProperty("shot", "start"));
            if (!start.web.log().isEmpty()) System.out.println("HTTP stand-in served: " + start.web.log());
            for (WebHost.Request post : start.web.posts()) System.out.println("HTTP stand-in took " + post + ": " + post.bodyText());
            if (!start.s3.log().isEmpty()) System.out.println("S3 stand-in served: " + start.s3.log());
        }
    }
}
