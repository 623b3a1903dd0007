/*
 * Drives the scene lists of a light reporting PID 863863 through the running app and checks the
 * scene frames the light receives. Each test takes a mark, the count of frames already received,
 * before an action. It then reads only the frames after that mark through frames(light, mark), so
 * traffic from connecting never counts. The shared AppStart is closed after each test.
 */
package com.welrelor.sslight.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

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
import com.welrelor.sslight.ui.scene.DownloadScenePictures.GifSceneTest;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.MP4GIF_MatrixSceneActivity;
import standin.ble.LightController;

import static com.welrelor.sslight.ui.diy.DiyListActivityTest.frames;

/** Scene lists of PID 863863: its own GIF scene list (Scene_List) and the matrix list of downloaded scenes (tile 49). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SceneListTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void sceneListPlaysTappedScene() throws Exception {
        LightController light = PidConnect.light(863863);
        start = PidConnect.connect(light);
        // The mark is taken before opening, because opening the list itself sends the first scene.
        int mark = light.getReceivedFrames().size();
        Scene_List list = (Scene_List) PidConnect.open(start, Scene_List.class);    // as scene tile 39 opens it
        assertEquals(7, list.recyclerView.getAdapter().getItemCount());
        // opening plays the first: scene 6
        List<String> sent = frames(light, mark);
        // Only the last frame is checked, as opening may send other frames before the scene. The
        // fifth byte carries the scene number, 06 for scene 6.
        assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("AA 03 04 02 06 "));

        mark = light.getReceivedFrames().size();
        AppStart.click(list.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        start.settle(300);
        // A tap on a row must send exactly one frame; position 1 sends scene 9.
        assertEquals(1, frames(light, mark).size());
        assertTrue(frames(light, mark).get(0).startsWith("AA 03 04 02 09 "));
    }

    /** Scene tile 49 of a matrix product lists the downloaded scenes; a tapped one plays. */
    @Test
    public void matrixSceneList() throws Exception {
        LightController light = PidConnect.light(863863);
        // The app is started by hand rather than through PidConnect.connect, so the scenes can be
        // served and the light attached before launch.
        start = AppStart.start();
        GifSceneTest.serveScenes(start, 863863, 1, 3, 7);
        start.light(light);
        start.launch();
        // Connects through the device list: the add screen, then the light by PidConnect.NAME.
        start.tap("Add device");
        start.tap(PidConnect.NAME);
        start.settle();
        SceneTiles.tap(start, 49);
        MP4GIF_MatrixSceneActivity matrix = (MP4GIF_MatrixSceneActivity) start.current();
        RecyclerView grid = matrix.findViewById(com.welrelor.hellofairy.R.id.recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        int mark = light.getReceivedFrames().size();
        // Taps the second item of the matrix grid, which must send one frame for scene 7.
        AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
        start.settle(300);
        assertEquals(1, frames(light, mark).size());
        assertTrue(frames(light, mark).get(0).startsWith("AA 03 04 02 07 "));
    }
}
