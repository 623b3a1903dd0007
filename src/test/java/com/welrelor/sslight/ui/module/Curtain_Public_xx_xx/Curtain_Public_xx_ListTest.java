package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.AppStart;
import app.PidConnect;
import app.gallery.SceneItem;
import app.mural.MuralUtils;
import app.tcp.TcpDriver;
import standin.ble.LightController;
import standin.tcp.HotspotServer;

/** The map-storage curtain's scene list: burning the animation package over the device's Wi-Fi hotspot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Curtain_Public_xx_ListTest {
    private AppStart start;
    private HotspotServer hotspot;
    private final String defaultHost = TcpDriver.deviceHost;
    private final int defaultPort = TcpDriver.devicePort;
    private final Set<ConnectivityManager.NetworkCallback> joined = new HashSet<>();

    @After
    public void close() throws Exception {
        if (start != null) start.close();
        if (hotspot != null) hotspot.close();
        TcpDriver.deviceHost = defaultHost;
        TcpDriver.devicePort = defaultPort;
        SelectLED_XY_AmountTest.cleanUp();
        Media.gif = Media.video = null;
    }

    /** A curtain with its hotspot, connected, its grid size set to 20 x 10: its main screen. */
    private LightController curtainWithHotspot() throws Exception {
        hotspot = new HotspotServer();
        TcpDriver.deviceHost = hotspot.host();
        TcpDriver.devicePort = hotspot.port();
        LightController curtain = PidConnect.light(225225).hotspot(hotspot);
        start = PidConnect.connect(curtain);
        start.settleMs = 1000;
        ((EditText) start.find("XET")).setText("20");
        ((EditText) start.find("YET")).setText("10");
        start.tap("tv_confirm");
        return curtain;
    }

    /**
     * The curtain connected again (it reports the panel size it was given), then spliced on its settings page:
     * 2 panels side by side, the second mirrored: a grid of 40 x 10 LEDs.
     */
    private void splicedSideBySideMirrored() {
        start.tap("back");
        start.tap(PidConnect.NAME);
        start.tap("Settings");
        start.tap("设置拼接");
        SetJointInfo_3Test.twoPanelsSwapped(start, "jointLayout_1");
        start.tap("Settings");
        ((androidx.recyclerview.widget.RecyclerView) start.find("rv_set_list")).scrollBy(0, 256); // a finger scrolls to the last rows
        start.settle();
        start.tap("设置镜像");
        AppStart.click(((androidx.recyclerview.widget.RecyclerView) start.find("rv_pictureLayout")).getChildAt(1)
                .findViewById(com.welrelor.hellofairy.R.id.jointLayout_1));
        start.settle();
        start.tap("sw_singleFlip");
    }

    /** A scene made earlier (as an import leaves it in the package): two 20 x 10 frames. */
    private static ModeSingle_Property storedScene(int name, int seed) {
        SceneItem item = new SceneItem();
        item.setSize(20, 10);
        item.mode = 4;
        item.name = "/sdcard/scene.tol";
        item.rawData = new byte[20 * 10 * 3 * 2];
        for (int i = 0; i < item.rawData.length; i++) item.rawData[i] = (byte) (i * seed);
        ModePackage_Property pkg = MuralUtils.settings.joint.sceneState.modePackage;
        ModeSingle_Property scene = new ModeSingle_Property(name, item);
        pkg.ModePackageArray.add(scene);
        Curtain_Public_xx_xx_Util.SaveModeSingle(pkg, scene);
        return scene;
    }

    /**
     * The phone as a person holds it: when the app asks to join a Wi-Fi network (the device's
     * hotspot, SSID = its Bluetooth name), the phone joins it.
     */
    private void joinRequestedWifi(String ssid) {
        Context app = start.app;
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            if (joined.add(cb)) {
                WifiInfo info = ShadowWifiInfo.newInstance();
                shadowOf(info).setSSID("\"" + ssid + "\"");
                shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
                cb.onAvailable(ShadowNetwork.newInstance(7));
            }
        }
    }

    @Test
    public void packageIsBurnedOverTheHotspot() throws Exception {
        LightController curtain = curtainWithHotspot();
        ModeSingle_Property a = storedScene(0x5F000001, 3);
        ModeSingle_Property b = storedScene(0x5F000002, 7);
        PidConnect.open(start, Curtain_Public_xx_List.class);

        Map<Integer, byte[]> files = burn(2);
        assertEquals(hotspot.log().toString(), 2, files.size());
        assertArrayEquals(a.Resource.rawData, files.get(0x5F000001));
        assertArrayEquals(b.Resource.rawData, files.get(0x5F000002));
        start.settle(2000);
        assertEquals("烧录成功", ShadowToast.getTextOfLatestToast());
    }

    /** Burns the list's package to the curtain over its hotspot, which the phone joins when asked: the files it took. */
    private Map<Integer, byte[]> burn(int scenes) {
        start.tap("ibt_top_bar_right");
        start.tap("烧录到设备");
        start.tap("tv_right");
        return hotspotFiles(scenes);
    }

    /** The files the hotspot took once it has the count, or after 2 minutes; the phone joins the hotspot when asked. */
    private Map<Integer, byte[]> hotspotFiles(int count) {
        long until = System.currentTimeMillis() + 120_000;
        while (hotspot.files().size() < count && System.currentTimeMillis() < until) {
            joinRequestedWifi(PidConnect.NAME);
            start.settle(500);
        }
        return hotspot.files();
    }

    /** The phone is on mobile data with internet (not on the device's hotspot). */
    private void mobileData() {
        ConnectivityManager cm = start.app.getSystemService(ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @Test
    public void downloadIdMustMatchTheLedSize() throws Exception {
        curtainWithHotspot();
        PidConnect.open(start, Curtain_Public_xx_List.class);
        start.tap("ibt_top_bar_right");
        start.tap("下载");
        assertTrue(start.current() instanceof downloadModePackage);
        ((EditText) start.find("id_et")).setText("1410ABCDEF"); // 20 x 16: not this curtain's 20 x 10
        start.tap("tv_confirm");
        assertTrue(start.find("资源ID与当前设备实际灯珠规格不匹配，请检查后重新输入") != null);
        start.tap("知道了");
        assertTrue("the warning is closed", start.find("资源ID与当前设备实际灯珠规格不匹配，请检查后重新输入") == null);
        ((EditText) start.find("id_et")).setText("14"); // too short to hold a size
        start.tap("tv_confirm");
        assertTrue(start.find("资源ID与当前设备实际灯珠规格不匹配，请检查后重新输入") != null);
        assertTrue("nothing fetched", start.s3.log().isEmpty());
    }

    /** The package goes to the S3 stand-in with its upload record; deleted from the phone, it comes back by the record's resource ID. */
    @Test
    public void packageIsUploadedWithItsRecordThenDownloadedByItsId() throws Exception {
        curtainWithHotspot();
        ModeSingle_Property scene = storedScene(0x5F000003, 5);
        PidConnect.open(start, Curtain_Public_xx_List.class);

        start.tap("ibt_top_bar_right");
        mobileData();
        start.tap("上传");
        long until = System.currentTimeMillis() + 60_000;
        while (Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList("FactoryGIF").getCurtainUploadRecord().isEmpty() && System.currentTimeMillis() < until) {
            start.settle(500);
        }
        CurtainUploadRecordList records = Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList("FactoryGIF");
        assertEquals(start.s3.log().toString(), 1, records.getCurtainUploadRecord().size());
        String name = String.format("140A%X.zip", records.getCurtainUploadRecord().get(0).time);
        java.io.File zip = start.s3.object("demo-bucket", "FactoryGIF/" + name);
        assertTrue(name + " in " + start.s3.log(), zip.isFile());
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(zip)) {
            assertTrue("the scene's data is in the package", z.stream().anyMatch(e -> e.getName().contains("5F000003")));
        }
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        start.tap("ibt_top_bar_right");
        start.tap("上传记录");
        assertTrue(start.describe(), start.current() instanceof CurtainUploadRecord);
        String id = name.replace(".zip", "");
        assertEquals("the record shows the resource ID to download it by", id,
                ((android.widget.TextView) start.find("ResourceIDTV")).getText().toString());
        assertEquals("20*10", ((android.widget.TextView) start.find("ledNum")).getText().toString());
        start.tap("back");

        // the scene is gone from the phone
        java.io.File pkg = new java.io.File(Curtain_Public_xx_xx_Util.DiySceneBasePath, "140A");
        deleteTree(pkg);
        start.tap("ibt_top_bar_right");
        start.tap("下载");
        ((EditText) start.find("id_et")).setText(id);
        start.tap("tv_confirm");
        until = System.currentTimeMillis() + 60_000;
        while (start.current() instanceof downloadModePackage && System.currentTimeMillis() < until) {
            start.settle(500);
        }
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(start.s3.log().toString(), start.s3.log().toString().contains("GET /demo-bucket/FactoryGIF/" + name));
        byte[] back = findFile(pkg, String.format("%X.BIN", 0x5F000003));
        assertArrayEquals("the scene is back in the package: " + java.util.Arrays.toString(pkg.list()), scene.Resource.rawData, back);
    }

    /** The scene tiles of the list on screen, in order. */
    private java.util.List<android.view.View> tiles() {
        java.util.List<android.view.View> out = new java.util.ArrayList<>();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) start.find("rv_scene_list");
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i).findViewById(com.welrelor.hellofairy.R.id.frame_LinearLayout));
        return out;
    }

    @Test
    public void sceneIsPreviewedByTapAndDeletedByLongPress() throws Exception {
        LightController curtain = curtainWithHotspot();
        storedScene(0x5F000005, 2);
        storedScene(0x5F000006, 4);
        PidConnect.open(start, Curtain_Public_xx_List.class);
        assertEquals(2, tiles().size());
        showsState(true);

        AppStart.click(tiles().get(1));
        start.settle();
        byte[] play = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 5);
        assertEquals("the tapped scene plays", 0x5F000006, java.nio.ByteBuffer.wrap(play, 4, 4).getInt());

        tiles().get(1).performLongClick();
        start.settle();
        start.tap("tv_right");
        byte[] delete = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 8);
        assertEquals("the device is told to delete it", 0x5F000006, java.nio.ByteBuffer.wrap(delete, 4, 4).getInt());
        assertEquals(1, MuralUtils.settings.joint.sceneState.modePackage.ModePackageArray.size());
        assertEquals(1, tiles().size());
        play = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 5);
        assertEquals("the remaining scene plays", 0x5F000005, java.nio.ByteBuffer.wrap(play, 4, 4).getInt());
    }

    @Test
    public void sceneColourIsAdjustedAndSaved() throws Exception {
        LightController curtain = curtainWithHotspot();
        ModeSingle_Property scene = storedScene(0x5F000007, 6);
        PidConnect.open(start, Curtain_Public_xx_List.class);
        AppStart.click(tiles().get(0));
        start.settle();

        start.tap("colourAdjust");
        android.widget.SeekBar gamma = (android.widget.SeekBar) start.find("g_seek");
        long t = android.os.SystemClock.uptimeMillis(); // a finger drags it to a quarter
        float x = gamma.getPaddingLeft() + 0.25f * (gamma.getWidth() - gamma.getPaddingLeft() - gamma.getPaddingRight());
        gamma.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, gamma.getHeight() / 2f, 0));
        gamma.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, gamma.getHeight() / 2f, 0));
        start.settle();
        byte[] tried = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 7);
        assertEquals("tried on the device (model 0)", 0, tried[4]);
        assertEquals(gamma.getProgress(), tried[9] & 0xFF);
        start.tap("tv_save");
        byte[] adjust = SelectLED_XY_AmountTest.lastFrame(curtain, 0x32, 7);
        assertEquals("saved (model 1)", 1, adjust[4]);
        assertEquals("of this scene", 0x5F000007, java.nio.ByteBuffer.wrap(adjust, 5, 4).getInt());
        assertEquals("the gamma sent is the one kept", scene.ColourProperty.getGamma(), adjust[9] & 0xFF);
    }

    /** The views of a kind on the screen on top, in order. */
    private <T extends android.view.View> java.util.List<T> viewsOf(Class<T> kind) {
        java.util.List<T> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> todo = new java.util.ArrayDeque<>();
        todo.add(start.current().getWindow().getDecorView());
        while (!todo.isEmpty()) {
            android.view.View v = todo.poll();
            if (kind.isInstance(v)) out.add(kind.cast(v));
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    /**
     * The phone's media store as the album grid queries it: the given GIF among the images, the given
     * 1 s video among the videos. Like a database cursor, a text column read as a blob ends in a NUL.
     */
    public static class Media extends android.content.ContentProvider {
        static String gif;
        static String video;

        @Override public boolean onCreate() { return true; }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = {"_display_name", "_data", "description", "date_modified", "_size", "duration"};
            android.database.MatrixCursor c = new android.database.MatrixCursor(columns) {
                @Override
                public byte[] getBlob(int column) {
                    byte[] text = getString(column).getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    return java.util.Arrays.copyOf(text, text.length + 1);
                }
            };
            boolean videos = uri.toString().contains("video");
            String path = videos ? video : gif;
            if (path != null) c.addRow(new Object[]{new java.io.File(path).getName(), path, null, "1700000000", "16", videos ? "1000" : null});
            return c;
        }

        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** A .tol file as the phone keeps it: 14-byte header (size big-endian at 4 and 6), then frames of RGB in rows. */
    private static java.io.File tolFile(String name, int width, int height, byte[] frames) throws java.io.IOException {
        java.io.File dir = new java.io.File(app.gallery.MediaPaths.TOL_PATH);
        dir.mkdirs();
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(14 + frames.length);
        b.putInt(1).putShort((short) width).putShort((short) height).putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) 0).put(frames);
        java.io.File f = new java.io.File(dir, name);
        java.nio.file.Files.write(f.toPath(), b.array());
        return f;
    }

    @Test
    public void tolFileOfTheSplicedGridIsImportedAndBurned() throws Exception {
        curtainWithHotspot();
        splicedSideBySideMirrored();
        byte[] rows = new byte[40 * 10 * 3 * 2];
        for (int i = 0; i < rows.length; i++) rows[i] = (byte) i;
        java.io.File good = tolFile("good.tol", 40, 10, rows);
        java.io.File other = tolFile("other.tol", 20, 10, new byte[20 * 10 * 3]); // one panel's size: left out
        try {
            PidConnect.open(start, Curtain_Public_xx_List.class);
            AppStart.click(viewsOf(com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.class).get(0));
            start.settle();
            AppStart.click(viewsOf(com.oguzdev.circularfloatingactionmenu.library.SubActionButton.class).get(0)); // the TOL button
            start.settle();
            assertTrue(start.describe(), start.current() instanceof com.welrelor.sslight.ui.module.ResourceLibrary.TolList);
            assertEquals("only the file of this size is offered", 1,
                    ((androidx.recyclerview.widget.RecyclerView) start.find("recycler")).getAdapter().getItemCount());
            start.tap("ImportAll");

            assertTrue(start.describe(), start.current() instanceof Curtain_Public_xx_List);
            assertEquals(1, tiles().size());
            ModeSingle_Property scene = MuralUtils.settings.joint.sceneState.modePackage.ModePackageArray.get(0);
            // turned from rows into columns: the second pixel is the one below the first (row 1, x 0)
            assertEquals(rows[40 * 3], scene.Resource.rawData[3]);
            assertEquals(rows[3], scene.Resource.rawData[10 * 3]);
            byte[] stored = findFile(new java.io.File(Curtain_Public_xx_xx_Util.DiySceneBasePath), String.format("%X.BIN", scene.getModeName()));
            assertArrayEquals("kept in the package", scene.Resource.rawData, stored);
            assertArrayEquals("burned: 2 frames of 2 panels of 20 x 10", scene.Resource.rawData, burn(1).get(scene.getModeName()));
        } finally {
            good.delete();
            other.delete();
        }
    }

    /** The TOL page: with no file it shows its empty layout; with the grid size unset (0 x 0) a file of any size is offered. */
    @Test
    public void tolPageWithoutFilesAndWithTheSizeUnset() throws Exception {
        curtainWithHotspot();
        PidConnect.open(start, Curtain_Public_xx_List.class);
        AppStart.click(viewsOf(com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.class).get(0));
        start.settle();
        AppStart.click(viewsOf(com.oguzdev.circularfloatingactionmenu.library.SubActionButton.class).get(0)); // the TOL button
        start.settle();
        assertTrue(start.describe(), start.current() instanceof com.welrelor.sslight.ui.module.ResourceLibrary.TolList);
        assertEquals("the empty layout", android.view.View.INVISIBLE, start.current().findViewById(com.welrelor.hellofairy.R.id.TextView_l).getVisibility());
        start.current().finish();
        start.settle();

        byte[] rows = new byte[2 * 3 * 3];
        for (int i = 0; i < rows.length; i++) rows[i] = (byte) i;
        java.io.File any = tolFile("any.tol", 2, 3, rows);
        try {
            MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_x(0);
            MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_y(0);
            PidConnect.open(start, com.welrelor.sslight.ui.module.ResourceLibrary.TolList.class);
            java.util.List<SceneItem> items = ((com.welrelor.sslight.ui.module.ResourceLibrary.TolList) start.current()).adapter.items;
            assertEquals("any size is offered", 1, items == null ? 0 : items.size());
            assertEquals("turned into columns: x 0, y 1 second", rows[2 * 3], items.get(0).rawData[3]);
        } finally {
            any.delete();
        }
    }

    @Test
    public void videoIsImportedAndSentOverTheHotspot() throws Exception {
        curtainWithHotspot();
        java.io.File video = videoInTheAlbum("clip.mp4");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        for (int i = 1; i <= 20; i++) { // the 20 frames the import takes, every 50 ms
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888);
            frame.eraseColor(i % 2 == 1 ? android.graphics.Color.RED : android.graphics.Color.BLUE);
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), i * 50_000L, frame);
        }
        importFirstOfTheAlbum("20 frames of 20 x 10", 20, 20 * 10);
    }

    /** A video the phone can't read (it has no duration): its decoding dialog closes and nothing is sent. */
    @Test
    public void unreadableVideoClosesItsDialog() throws Exception {
        curtainWithHotspot();
        videoInTheAlbum("broken.mp4");
        tapFirstOfTheAlbum();
        start.settle(3000);
        assertTrue(start.describe(), start.current() instanceof Curtain_Public_xx_List);
        assertTrue("the decoding dialog is closed", !((Curtain_Public_xx_List) start.current()).FlowProgressDialog_this.isShowing());
        assertTrue(hotspot.log().toString(), hotspot.files().isEmpty());
    }

    /** A GIF the album lists but that is gone from the phone: its decoding dialog closes and nothing is sent. */
    @Test
    public void missingGifClosesItsDialog() throws Exception {
        curtainWithHotspot();
        Media.gif = new java.io.File(start.app.getCacheDir(), "gone.gif").getPath();
        gifClosesItsDialog();
    }

    /** A GIF the phone can't decode (its bytes are no GIF): its decoding dialog closes and nothing is sent. */
    @Test
    @Config(shadows = standin.gif.GifNativeDecoder.class)
    public void unreadableGifClosesItsDialog() throws Exception {
        curtainWithHotspot();
        java.io.File gif = new java.io.File(start.app.getCacheDir(), "broken.gif");
        java.nio.file.Files.write(gif.toPath(), new byte[16]);
        Media.gif = gif.getPath();
        gifClosesItsDialog();
    }

    private void gifClosesItsDialog() {
        org.robolectric.Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);
        tapFirstOfTheAlbum();
        start.settle(3000);
        assertTrue(start.describe(), start.current() instanceof Curtain_Public_xx_List);
        assertTrue("the decoding dialog is closed", !((Curtain_Public_xx_List) start.current()).FlowProgressDialog_this.isShowing());
        assertTrue(hotspot.log().toString(), hotspot.files().isEmpty());
    }

    @Test
    @Config(shadows = standin.gif.GifNativeDecoder.class)
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // frames are scaled: real pixels
    public void gifIsImportedAndSentOverTheHotspot() throws Exception {
        curtainWithHotspot();
        splicedSideBySideMirrored();
        android.graphics.Bitmap[] frames = new android.graphics.Bitmap[3];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = android.graphics.Bitmap.createBitmap(80, 20, android.graphics.Bitmap.Config.ARGB_8888); // twice the spliced grid's size
            frames[i].eraseColor(i == 1 ? android.graphics.Color.BLUE : android.graphics.Color.RED);
        }
        java.io.File gif = new java.io.File(start.app.getCacheDir(), "clip.gif");
        java.nio.file.Files.write(gif.toPath(), app.gif.BitmapUtils.encodeGifBytes(frames));
        Media.gif = gif.getPath();
        org.robolectric.Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);

        importFirstOfTheAlbum("3 frames scaled to 2 panels of 20 x 10", 3, 40 * 10);
    }

    /**
     * Imports the album's first item into the list: it goes over the hotspot as frames of the curtain's
     * grid of leds LEDs (red, then blue) and is listed once the device took it.
     */
    private void importFirstOfTheAlbum(String what, int frames, int leds) {
        tapFirstOfTheAlbum();
        Map<Integer, byte[]> files = hotspotFiles(1);
        assertEquals(hotspot.log().toString(), 1, files.size());
        byte[] sent = files.values().iterator().next();
        assertEquals(what, frames * leds * 3, sent.length);
        assertEquals("frame 1 red", (byte) 255, sent[0]);
        assertEquals("frame 2 blue", (byte) 255, sent[leds * 3 + 2]);
        ModePackage_Property pkg = listedScenes();
        assertTrue(start.describe(), start.current() instanceof Curtain_Public_xx_List);
        assertEquals("listed once the device took it", 1, pkg.ModePackageArray.size());
        assertArrayEquals(sent, pkg.ModePackageArray.get(0).Resource.rawData);
    }

    /** Opens the scene list (empty) and its import, and taps the album's first item. */
    private void tapFirstOfTheAlbum() {
        PidConnect.open(start, Curtain_Public_xx_List.class);
        showsState(false);
        start.tap("导入");
        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) start.find("recycler");
        AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
    }

    /** A 16-byte file that the phone's album lists as its one video. */
    private java.io.File videoInTheAlbum(String name) throws java.io.IOException {
        java.io.File video = new java.io.File(start.app.getCacheDir(), name);
        java.nio.file.Files.write(video.toPath(), new byte[16]);
        Media.video = video.getPath();
        org.robolectric.Robolectric.setupContentProvider(Media.class, android.provider.MediaStore.AUTHORITY);
        return video;
    }

    /** One state at a time: the empty-list words and import button with no scene, the brightness, speed and colour-adjust controls with scenes. */
    private void showsState(boolean scenes) {
        android.app.Activity list = start.current();
        for (int id : new int[]{com.welrelor.hellofairy.R.id.text_1, com.welrelor.hellofairy.R.id.add_button}) assertEquals(!scenes, list.findViewById(id).isShown());
        for (int id : new int[]{com.welrelor.hellofairy.R.id.bright_seek, com.welrelor.hellofairy.R.id.speed_seek, com.welrelor.hellofairy.R.id.colourAdjust}) assertEquals(scenes, list.findViewById(id).isShown());
    }

    /** The scene package once the send's last step (the device's reply to the end of the file) has listed a scene, or after 30 s. */
    private ModePackage_Property listedScenes() {
        long until = System.currentTimeMillis() + 30_000;
        do start.settle(500);
        while (MuralUtils.settings.joint.sceneState.modePackage.ModePackageArray.isEmpty() && System.currentTimeMillis() < until);
        return MuralUtils.settings.joint.sceneState.modePackage;
    }

    private static void deleteTree(java.io.File f) {
        java.io.File[] children = f.listFiles();
        if (children != null) for (java.io.File c : children) deleteTree(c);
        f.delete();
    }

    /** The bytes of the first file under dir whose path contains the part, or null. */
    private static byte[] findFile(java.io.File dir, String part) throws java.io.IOException {
        java.io.File[] children = dir.listFiles();
        if (children == null) return null;
        for (java.io.File c : children) {
            if (c.isFile() && c.getPath().contains(part)) return java.nio.file.Files.readAllBytes(c.toPath());
            byte[] found = c.isDirectory() ? findFile(c, part) : null;
            if (found != null) return found;
        }
        return null;
    }
}
