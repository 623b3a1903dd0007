/*
 * Starts the app against a cloud config whose scene server lacks the product's Scene_Info.json,
 * adds the product's light and taps a downloaded scene tile. The test checks that a retry message
 * shows and that the app stays on MainActivity, both before and after OK is tapped. close shuts
 * the app and then the files folder handle from oneFilesFolder.
 */
package app.lanvonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.StartUpTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.Closeable;

import app.AppStart;
import app.PidConnect;
import app.ixmerio.SceneTiles;

/** Scene page of a product from the cloud UI config (PID 880880: its tiles are scenes 3 and 50). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SceneListFragmentTest {
    private AppStart start;
    /**
     * The Closeable returned by oneFilesFolder; close releases it after the app is closed.
     */
    private Closeable files;

    @After
    public void close() throws Exception {
        if (start != null) start.close();
        if (files != null) files.close();
    }

    /** The scene server has no Scene_Info.json for the product: a downloaded tile says so and opens nothing. */
    @Test
    public void downloadedTileWithoutSceneConfigAsksToRetry() throws Exception {
        start = AppStart.start();
        files = StartUpTest.oneFilesFolder(start);
        StartUpTest.cloudConfig(start, 2);
        start.light(PidConnect.light(880880));
        start.launch();
        start.tap("Add device");
        // Waits for up to 20 half-second settles for product 880880's info to arrive before the
        // device list is searched.
        for (int i = 0; i < 20 && ((MyApp) start.app).productInfo.getProductInfo(880880) == null; i++) start.settle(500);
        // Then up to five more settles for the light's name to appear in the list.
        for (int i = 0; i < 5 && start.find(PidConnect.NAME) == null; i++) start.settle();
        start.tap(PidConnect.NAME);
        start.settle();
        // The web log must record a 404 for Scene_Info.json, which shows the file was requested
        // and was missing; the log itself is the failure message.
        assertTrue(start.web.log().toString(), start.web.log().stream().anyMatch(l -> l.contains("Scene_Info.json 404")));

        SceneTiles.tap(start, 3);
        String retry = start.app.getString(R.string.Loadingfailedcheckretry);
        // The view tree is the failure message, so a missing retry text shows what was on screen.
        assertNotNull(start.tree(), start.find(retry));
        assertEquals(MainActivity.class, start.current().getClass());
        start.tap("OK");
        // OK dismisses the message without opening another activity.
        assertNull(start.find(retry));
        assertEquals(MainActivity.class, start.current().getClass());
    }
}
