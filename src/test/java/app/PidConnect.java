package app;

import android.app.Activity;
import android.content.Intent;

import standin.ble.LightController;

/**
 * The program started (AppStart), one light stand-in with the given PID in range, "Add device" tapped
 * and the light tapped in the scan list, so that the app has connected and shows the PID's main screen.
 */
public final class PidConnect {
    public static final String MAC = "AA:BB:CC:DD:EE:01";
    public static final String NAME = LightController.NAME + "-EE01";

    private PidConnect() {
    }

    public static AppStart connect(LightController light) throws Exception {
        AppStart start = AppStart.start();
        start.light(light);
        start.launch();
        start.tap("Add device");
        // the scan runs in cycles: the light may show up a few seconds later
        for (int i = 0; i < 5 && start.find(NAME) == null; i++) start.settle();
        start.tap(NAME);
        return start;
    }

    public static LightController light(int pid) {
        return new LightController(MAC, NAME, pid);
    }

    /** Opens a screen from the screen on top the way the app's scene tiles do: an explicit intent. */
    public static Activity open(AppStart start, Class<? extends Activity> screen) {
        Activity top = start.current();
        top.startActivity(new Intent(top, screen));
        start.settle();
        return start.current();
    }
}
