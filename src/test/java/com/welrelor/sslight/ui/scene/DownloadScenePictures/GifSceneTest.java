/*
 * Robolectric tests of scene downloading and scene playback, driven through AppStart, which serves
 * canned web responses from start.web and logs each request, and a fake light whose received
 * frames the tests read back as hex strings. Each download test puts Scene_Info.json, and any GIF
 * or zip files, on the fake server before launch. It then adds the device so the app fetches the
 * list, and checks what landed under Scene_show_res. Frame checks take a mark, the count of frames
 * already received, act, and then compare only frames(light, mark), the frames that came after it.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import app.ixmerio.SceneTiles;
import standin.ble.LightController;

import static com.welrelor.sslight.ui.diy.DiyListActivityTest.frames;

/** Scenes: the scene server's newer scenes are downloaded on entering the device, then played from their tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GifSceneTest {
    /**
     * Base URL for PID 300300; serveScenes builds the same string for that PID, so tests can read
     * and rewrite the JSON it serves under this prefix.
     */
    static final String HOST = "https://scene-res.example/300300/";
    private AppStart start;

    @After
    public void close() {
        // start stays null if a test fails before AppStart.start returns, so close is called only
        // on a started app.
        if (start != null) start.close();
    }

    /** Scene_Info.json for PID 300300: one GIF group (resources 5) of the given scene numbers, each file on the server. */
    /** The same for another PID. */
    public static void serveScenes(AppStart start, int pid, int version, int... scenes) throws Exception {
        // Each scene file sits in the resources id 5 folder of the PID's host, matching the single
        // group with resourcesid 5 written below.
        String host = "https://scene-res.example/" + pid + "/";
        // All scene files get the same bytes, the GIF from the app's assets.
        byte[] gif = Files.readAllBytes(Paths.get("src/main/assets/a.gif"));
        StringBuilder info = new StringBuilder();
        for (int n : scenes) {
            String url = host + "5/Scene_" + n + ".gif";
            start.web.put(url, gif);
            // Entries keep the order of the scenes argument, and the comma goes before each entry
            // but the first, so three scenes give {...},{...},{...}; url and cdnurl name the same
            // file.
            info.append(info.length() == 0 ? "" : ",").append("{\"url\":\"").append(url).append("\",\"cdnurl\":\"").append(url)
                    .append("\",\"scene_id\":").append(n).append('}');
        }
        // scene_all_num is the count of scenes passed, duplicates included. Other tests rewrite
        // this JSON by matching exact substrings such as "\"version\":2," or the opening
        // "{\"appscenelist\":[", so this layout must not change.
        start.web.put(host + "Scene_Info.json", "{\"appscenelist\":[{\"enable\":\"true\",\"pid\":" + pid + ",\"version\":" + version
                + ",\"scene_all_num\":" + scenes.length + ",\"scene\":[{\"scenetype\":0,\"resourcesid\":5,\"scene_show_mode\":\"gif\","
                + "\"sceneinfo\":[" + info + "]}]}]}");
    }

    @Test
    public void downloadedScenesPlayFromTheirTile() throws Exception {
        LightController light = PidConnect.light(300300);
        start = AppStart.start();
        serveScenes(start, 300300, 1, 2, 3, 1);    // listed out of order: a page sends its scene number, not its index
        start.light(light);
        start.launch();
        start.tap("Add device");
        start.tap(PidConnect.NAME);
        start.settle();
        // Downloads land in the app's files dir under Scene_show_res, in a folder named after
        // resourcesid 5.
        File dir = new File(start.app.getFilesDir(), "Scene_show_res/5");
        for (int n = 1; n <= 3; n++) assertTrue("Scene_" + n + ".gif", new File(dir, "Scene_" + n + ".gif").isFile());

        // Tile 3 opens the GIF scene screen.
        SceneTiles.tap(start, 3);
        GIF_SceneActivity scene = (GIF_SceneActivity) start.current();
        List<Integer> pages = new ArrayList<>();
        // The pages hold scene numbers in listed order, 2, 3, 1, not sorted, so a page's index and
        // its scene number differ.
        for (int i = 0; i < scene.gifMp4SceneNumberList.size(); i++) pages.add(scene.gifMp4SceneNumberList.get(i).getSceneNumber());
        assertEquals(List.of(2, 3, 1), pages);
        // the first page's scene is playing: mode 2 (scene), scene 2 (then the brightness)
        assertTrue(last(light, 1, 0x03).get(0).startsWith("AA 03 04 02 02 "));

        // Only frames received after this count are compared below.
        int mark = light.getReceivedFrames().size();
        ((ViewPager) scene.findViewById(R.id.viewPager)).setCurrentItem(1);
        start.settle(300);
        assertEquals(1, frames(light, mark).size());
        assertTrue(frames(light, mark).get(0).startsWith("AA 03 04 02 03 "));

        mark = light.getReceivedFrames().size();
        // The bar is set to 49 and its listener is then called by hand with fromUser true; the
        // frame it sends ends in 01 F4, which is 500.
        scene.seekBarBig.setProgress(49);
        scene.onProgressChanged(scene.seekBarBig, 49, true);    // the finger leaves the bar at 50 %
        start.settle(300);
        assertEquals(List.of("AA 03 04 02 03 01 F4"), frames(light, mark));
        // The brightness change leaves the light in mode 2.
        assertEquals(2, light.getMode());

        mark = light.getReceivedFrames().size();
        ((com.welrelor.sslight.widget.SetSpeedView) scene.findViewById(R.id.setSpeedView)).seekBar.setProgress(70);
        start.settle(300);
        // The speed frame carries the bar's progress as one byte, so 70 becomes 0x46.
        assertEquals(List.of("AA 0C 01 46"), frames(light, mark));    // the speed
    }

    /** A newer version offered as one zip: the zip is fetched and unpacked into the scene folder. */
    @Test
    public void newerScenesAsZipAreUnpacked() throws Exception {
        start = AppStart.start();
        serveScenes(start, 300300, 2, 1, 2);
        // The zip holds the same GIF under entry names 5/Scene_n.gif, so unpacking into the scene
        // folder yields Scene_show_res/5.
        byte[] gif = Files.readAllBytes(Paths.get("src/main/assets/a.gif"));
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            for (int n = 1; n <= 2; n++) {
                out.putNextEntry(new java.util.zip.ZipEntry("5/Scene_" + n + ".gif"));
                out.write(gif);
                out.closeEntry();
            }
        }
        start.web.put(HOST + "Scene.zip", zip.toByteArray());
        // The served JSON is read back from start.web so that only the zip URLs need to be added.
        String info = new String(Files.readAllBytes(start.web.file(HOST + "Scene_Info.json").toPath()));
        // The replace inserts zipurl and zipcdnurl right after the version field; it matches only
        // because serveScenes wrote version 2 followed by a comma.
        start.web.put(HOST + "Scene_Info.json", info.replace("\"version\":2,", "\"version\":2,\"zipurl\":\"" + HOST
                + "Scene.zip\",\"zipcdnurl\":\"" + HOST + "Scene.zip\","));
        start.light(PidConnect.light(300300));
        start.launch();
        start.tap("Add device");
        start.tap(PidConnect.NAME);
        start.settle();
        // No request names Scene_1.gif, so the files checked below came from the zip and not from
        // their own URLs.
        assertTrue(start.web.log().stream().noneMatch(l -> l.contains("Scene_1.gif")));
        File dir = new File(start.app.getFilesDir(), "Scene_show_res/5");
        for (int n = 1; n <= 2; n++) assertTrue("Scene_" + n + ".gif", new File(dir, "Scene_" + n + ".gif").isFile());
    }

    /** A scene server that lists another product's scenes: nothing is fetched, the scene screen shows its one placeholder page. */
    @Test
    public void scenesOfAnotherProductAreNotTaken() throws Exception {
        LightController light = PidConnect.light(300300);
        start = AppStart.start();
        // The list is served on this PID's host but names PID 301301.
        start.web.put(HOST + "Scene_Info.json", "{\"appscenelist\":[{\"enable\":\"true\",\"pid\":301301,\"version\":1,"
                + "\"scene_all_num\":1,\"scene\":[{\"scenetype\":0,\"resourcesid\":5,\"scene_show_mode\":\"gif\","
                + "\"sceneinfo\":[{\"url\":\"" + HOST + "5/Scene_1.gif\",\"cdnurl\":\"\",\"scene_id\":1}]}]}]}");
        start.light(light);
        start.launch();
        start.tap("Add device");
        start.tap(PidConnect.NAME);
        // The list itself is fetched with status 200; only its scenes are refused.
        assertTrue(start.web.log().contains("GET /scene-res.example/300300/Scene_Info.json 200"));
        assertTrue(start.web.log().stream().noneMatch(l -> l.contains("Scene_1.gif")));

        SceneTiles.tap(start, 3);
        GIF_SceneActivity scene = (GIF_SceneActivity) start.current();
        // With nothing downloaded the pager has a single page, and its frame selects scene 1.
        assertEquals(1, scene.gifMp4SceneNumberList.size());
        assertTrue(last(light, 1, 0x03).get(0).startsWith("AA 03 04 02 01 "));
    }

    /** A scene server that lists another product's scenes first: this product's scenes after them are still downloaded. */
    @Test
    public void scenesListedAfterAnotherProductsAreTaken() throws Exception {
        start = AppStart.start();
        serveScenes(start, 300300, 1, 1);
        String info = new String(Files.readAllBytes(start.web.file(HOST + "Scene_Info.json").toPath()));
        // The other product's entry is put in front of this product's entry, inside the same
        // appscenelist array.
        start.web.put(HOST + "Scene_Info.json", info.replace("{\"appscenelist\":[", "{\"appscenelist\":[{\"enable\":\"true\",\"pid\":301301,"
                + "\"version\":1,\"scene_all_num\":1,\"scene\":[{\"scenetype\":0,\"resourcesid\":5,\"scene_show_mode\":\"gif\","
                + "\"sceneinfo\":[{\"url\":\"https://scene-res.example/301301/5/Scene_9.gif\",\"cdnurl\":\"\",\"scene_id\":9}]}]},"));
        start.light(PidConnect.light(300300));
        start.launch();
        start.tap("Add device");
        start.tap(PidConnect.NAME);
        start.settle();
        // The request log is the failure message, so a failure shows what was fetched.
        assertTrue(start.web.log().toString(), new File(start.app.getFilesDir(), "Scene_show_res/5/Scene_1.gif").isFile());
    }

    /** The video scene screen starts its speed bar at the stored speed and keeps it: entered twice, the speed stays 50. */
    @Test
    public void videoSceneKeepsTheStoredSpeed() throws Exception {
        LightController light = PidConnect.light(300300);
        start = PidConnect.connect(light);
        // The speed is a static value on DiyGlobalPictureConfig, shared by both passes of the
        // loop.
        DiyGlobalPictureConfig.diy_picture_speed = 50;
        for (int i = 0; i < 2; i++) {
            int mark = light.getReceivedFrames().size();
            Activity top = start.current();
            top.startActivity(new Intent(top, MP4_SceneActivity.class).putExtra("sceneId", 4));
            start.settle();
            assertTrue(start.describe(), start.current() instanceof MP4_SceneActivity);
            assertEquals(50, DiyGlobalPictureConfig.diy_picture_speed);
            // 50 is 0x32; the speed frame must be sent on each entry, not only the first.
            assertTrue(frames(light, mark).toString(), frames(light, mark).contains("AA 0C 01 32"));
            // Back closes the video screen, so the next pass starts it again.
            start.tap("back");
        }
    }

    /** The video scene screen opened without a scene id shows its one placeholder page. */
    @Test
    public void videoSceneWithoutSceneIdShowsThePlaceholder() throws Exception {
        start = PidConnect.connect(PidConnect.light(300300));
        // PidConnect.open starts the screen without a sceneId extra.
        Activity scene = PidConnect.open(start, MP4_SceneActivity.class);
        assertTrue(start.describe(), scene instanceof MP4_SceneActivity);
        assertEquals(1, ((ViewPager) scene.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    /** The last n frames of this opcode. */
    static List<String> last(LightController light, int n, int opcode) {
        List<String> all = new ArrayList<>();
        for (String f : frames(light, 0)) if (f.startsWith(String.format("AA %02X", opcode))) all.add(f);
        return all.subList(all.size() - n, all.size());
    }
}
