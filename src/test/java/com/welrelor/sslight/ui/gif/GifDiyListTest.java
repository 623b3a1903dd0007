/*
 * Tests the GIF DIY list end to end. Media is registered under the media store authority and gives
 * the gallery grid its picture and video rows. A GIF or video picked there becomes 40x40 frames of
 * 3-byte RGB beads, which are sent to the light as one file and added to DiyManager.diyItems.
 * Media's arrays and diyItems are static, so each test sets both arrays before registering the
 * provider and records the list size first; afterwards only growth is checked. waitForTheFile
 * polls until the transfer ends, and assertFrames decodes the received file bead by bead. The last
 * test seeds a stored item in preferences, then checks the play and delete commands.
 */
package com.welrelor.sslight.ui.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import com.welrelor.sslight.widget.GifVidEoedit.TailorUiTest;

import app.AppStart;
import app.PidConnect;
import app.gif.listeners.DiyManager;
import standin.ble.LightController;

/**
 * The config's shadow class takes over GIF native decoding, so GIF frames can be decoded under
 * Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = standin.gif.GifNativeDecoder.class)
public class GifDiyListTest {

    /** The phone's media store, as the gallery grid queries it: the given pictures (GIFs) and videos. */
    public static class Media extends ContentProvider {
        /**
         * Video rows in column order: path, date modified, duration in ms, size in bytes. Static,
         * so the provider instance Robolectric creates sees what the test assigned.
         */
        public static String[][] videos = {};
        /** Path, date modified, size. */
        public static String[][] images = {};

        @Override public boolean onCreate() { return true; }

        /**
         * Selection, projection and sort order are ignored: a URI containing "video" gets every
         * video row, and any other URI gets every image row, in array order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
            if (!uri.toString().contains("video")) {
                MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.DESCRIPTION, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE}) {
                    @Override public byte[] getBlob(int column) { // a text column's bytes, with the closing NUL, as SQLite hands them
                        return (getString(column) + "\0").getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    }
                };
                // The display name is the path's last segment, e.g. ".../clip.gif" gives
                // "clip.gif"; the description is left null.
                for (String[] i : images) c.addRow(new Object[]{new File(i[0]).getName(), i[0], null, i[1], i[2]});
                return c;
            }
            MatrixCursor c = new MatrixCursor(columns);
            // Each video row is added as given, one string per column in the DATA, DATE_MODIFIED,
            // DURATION, SIZE order above.
            for (String[] v : videos) c.addRow(v);
            return c;
        }

        /**
         * Only video URIs report a MIME type; image URIs return null.
         */
        @Override public String getType(Uri uri) { return uri.toString().contains("video") ? "video/mp4" : null; }
        /**
         * Writes are accepted and ignored: insert returns no URI, and delete and update report
         * zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Lets time pass until the light holds the file and the list has grown, or 10 s. */
    private static void waitForTheFile(AppStart start, LightController light, int stored) {
        // The loop runs while the list has not grown or the light has no file yet. It stops once
        // both have happened or after 40 rounds of 250 ms, and it never fails by itself: the
        // asserts after it do.
        for (int i = 0; i < 40 && (DiyManager.diyItems.size() == stored || light.getFiles().isEmpty()); i++) start.settle(250);
    }

    /** The transferred file holds one 40x40 frame of each colour (0xRRGGBB), 3 bytes (R, G, B) a bead. */
    private static void assertFrames(byte[] file, int... colours) {
        // Two colours mean 2 frames × 1600 beads × 3 bytes = 9600 bytes.
        assertEquals(colours.length * 40 * 40 * 3, file.length);
        for (int i = 0; i < file.length; i += 3) {
            // i / 3 % 1600 is the bead within its frame and i / 4800 is the frame. Byte 4803 is
            // bead 1 of frame 1, and its R, G, B bytes are packed into 0xRRGGBB.
            assertEquals("bead " + i / 3 % 1600 + " of frame " + i / 4800, colours[i / 4800],
                    (file[i] & 0xFF) << 16 | (file[i + 1] & 0xFF) << 8 | file[i + 2] & 0xFF);
        }
    }

    /** A 250 ms video on the phone: picked in the gallery, previewed, turned into 2 frames of 40x40 and sent by file transfer. */
    @Test
    public void videoToLedAnimation_isSentFrameByFrame_andListed() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            File video = new File(start.app.getCacheDir(), "clip.mp4");
            // Sixteen bytes give the file a real size, matching the "16" in its media row.
            try (FileOutputStream out = new FileOutputStream(video)) { out.write(new byte[16]); }
            Media.videos = new String[][]{{video.getPath(), "1700000000", "250", "16"}};
            Media.images = new String[][]{};
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "250");
            for (int i = 1; i <= 2; i++) {
                Bitmap frame = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
                frame.eraseColor(i == 1 ? Color.RED : Color.BLUE);
                // Frames are registered at 100 000 and 200 000 µs, the unit MediaMetadataRetriever
                // uses for frame times, so the red frame comes before the blue one.
                ShadowMediaMetadataRetriever.addFrame(video.getPath(), i * 100_000L, frame);
            }
            // diyItems is static and may still hold items from earlier tests, so only its growth
            // by one is asserted.
            int stored = DiyManager.diyItems.size();

            PidConnect.open(start, gif_diy_list.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof phone_picture_list);
            RecyclerView grid = (RecyclerView) start.find("recycler");
            // Adapter position 0 is the record tile, so position 1 is the first media row, the
            // clip.
            AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            assertTrue(start.describe(), start.current() instanceof videoPreviewActivity);
            // Confirming the preview converts the 80x80 frames to 40x40 and returns to the list
            // while the transfer runs.
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof gif_diy_list);
            waitForTheFile(start, light, stored);

            assertEquals(1, light.getFiles().size());
            byte[] file = light.getFiles().get(0);
            assertFrames(file, 0xFF0000, 0x0000FF);
            assertEquals(stored + 1, DiyManager.diyItems.size());
        }
    }

    /** A 3-frame GIF picked in the gallery goes straight to the transfer: 3 frames of 40x40, the progress dialog closes at 100 %. */
    @Test
    public void gifToLedAnimation_isSentFrameByFrame_andListed() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            // An 80x60 GIF with one frame per colour; the file the light receives must still hold
            // 40x40 frames.
            File gif = TailorUiTest.gif(new File(start.app.getCacheDir(), "clip.gif"), 80, 60, 0xFF0000, 0x00FF00, 0x0000FF);
            Media.images = new String[][]{{gif.getPath(), "1700000000", String.valueOf(gif.length())}};
            Media.videos = new String[][]{};
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            int stored = DiyManager.diyItems.size();

            PidConnect.open(start, gif_diy_list.class);
            start.tap("diy_add");
            // while the gallery is open the app runs in the foreground, with its notification
            android.app.NotificationManager notifications = start.app.getSystemService(android.app.NotificationManager.class);
            // Exactly one notification while the gallery is open; after the transfer the count
            // must drop to zero.
            assertEquals(1, org.robolectric.Shadows.shadowOf(notifications).size());
            RecyclerView grid = (RecyclerView) start.find("recycler");
            AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
            waitForTheFile(start, light, stored);
            // Extra settling after the file arrives gives the dialog and the notification time to
            // close.
            start.settle();
            assertEquals(0, org.robolectric.Shadows.shadowOf(notifications).size());

            assertTrue(start.describe(), start.current() instanceof gif_diy_list);
            assertEquals(1, light.getFiles().size());
            byte[] file = light.getFiles().get(0);
            assertFrames(file, 0xFF0000, 0x00FF00, 0x0000FF);
            assertEquals(stored + 1, DiyManager.diyItems.size());
            // The stored item keeps the GIF bytes themselves, which start with the GIF signature.
            assertEquals("GIF8", new String(DiyManager.diyItems.get(stored).gifData, 0, 4));
            assertTrue(!((gif_diy_list) start.current()).progressDialog.isShowing());
        }
    }

    /** A video recorded with the camera app (the gallery's first tile) comes back as a content URI: its 3 frames are sent. */
    @Test
    public void recordedVideo_isSentFrameByFrame_andListed() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            Media.videos = new String[][]{};
            Media.images = new String[][]{};
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            Uri recorded = Uri.parse("content://media/external/video/media/7");
            // The metadata and frames are keyed by a DataSource built from the content URI, so
            // they match what the app opens from the returned intent.
            org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(start.app, recorded);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "300");
            for (int i = 1; i <= 3; i++) {
                Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                // Frame 2 is green and frames 1 and 3 are red, all 64x48, so the file must read
                // red, green, red at 40x40.
                frame.eraseColor(i == 2 ? Color.GREEN : Color.RED);
                ShadowMediaMetadataRetriever.addFrame(source, i * 100_000L, frame);
            }
            int stored = DiyManager.diyItems.size();

            PidConnect.open(start, gif_diy_list.class);
            start.tap("diy_add");
            phone_picture_list picker = (phone_picture_list) start.current();
            AppStart.click(((RecyclerView) start.find("recycler")).findViewHolderForAdapterPosition(0).itemView); // record
            // No camera app runs, so the recording's result is delivered by calling
            // onActivityResult directly with the picker's request code and the content URI.
            picker.onActivityResult(picker.videoRequestCode, android.app.Activity.RESULT_OK, new android.content.Intent().setData(recorded));
            waitForTheFile(start, light, stored);

            assertTrue(start.describe(), start.current() instanceof gif_diy_list);
            assertEquals(1, light.getFiles().size());
            byte[] file = light.getFiles().get(0);
            assertFrames(file, 0xFF0000, 0x00FF00, 0xFF0000);
            assertEquals(stored + 1, DiyManager.diyItems.size());
        }
    }

    /** A video whose frames the phone cannot read: "fail to upload", the progress dialog closes, nothing is sent or listed. */
    @Test
    public void unreadableVideo_failsToUpload_andSendsNothing() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            File video = new File(start.app.getCacheDir(), "broken.mp4");
            try (FileOutputStream out = new FileOutputStream(video)) { out.write(new byte[16]); }
            Media.videos = new String[][]{{video.getPath(), "1700000000", "300", "16"}};
            Media.images = new String[][]{};
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            // A duration is registered but no frames are, so reading frames from this video yields
            // nothing.
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "300");
            int stored = DiyManager.diyItems.size();

            PidConnect.open(start, gif_diy_list.class);
            start.tap("diy_add");
            AppStart.click(((RecyclerView) start.find("recycler")).findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            start.tap("tv_confirm");

            assertTrue(start.describe(), start.current() instanceof gif_diy_list);
            assertTrue(start.tree(), start.find("fail to upload") != null); // the toast, over the screen
            assertTrue(!((gif_diy_list) start.current()).progressDialog.isShowing());
            assertEquals(0, light.getFiles().size());
            // After the failure, the light holds no file and the list size is unchanged.
            assertEquals(stored, DiyManager.diyItems.size());
        }
    }

    /**
     * A stored GIF DIY: tapped, the light is told to play its file; deleted, the light is told to delete the
     * file, and the list forgets it.
     */
    @Test
    public void storedGifDiy_playsOnTap_andIsDeleted() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            // stored as the file transfer stores a finished GIF DIY: file number 1 on the light
            String suffix = "300300" + PidConnect.MAC;
            app.gif.listeners.GifDiyItem item = new app.gif.listeners.GifDiyItem();
            item.sceneNumber = 1;
            // The 1 is appended as text, not added: the key ends in the suffix followed by "1".
            item.spKey = "list_data_" + suffix + 1;
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            // Any decodable image will do for the item's picture bytes; here a blank 40x40 PNG.
            item.gifData = png.toByteArray();
            com.blankj.utilcode.util.SPUtils sp = com.blankj.utilcode.util.SPUtils.getInstance("Gif_diy_list_class");
            sp.put(item.spKey, com.blankj.utilcode.util.GsonUtils.toJson(item));
            // The name list is JSON holding the one key. The list page loads items through it, so
            // diyItems has exactly one entry on opening.
            sp.put("list_name" + suffix, "{\"names\":[\"" + item.spKey + "\"]}");

            PidConnect.open(start, gif_diy_list.class);
            assertEquals(1, DiyManager.diyItems.size());
            start.tap("frame_LinearLayout");
            java.util.List<byte[]> files = com.welrelor.sslight.ui.MainActivityTest.sent(light, 0x30);
            org.junit.Assert.assertArrayEquals(new byte[]{0, 1, 0, 0, 1}, files.get(files.size() - 1)); // read (play) file 1

            start.tap("image_detele");
            start.tap("Confirm");
            files = com.welrelor.sslight.ui.MainActivityTest.sent(light, 0x30);
            // After confirming, the last 0x30 payload sent is the delete command for this item's
            // file.
            org.junit.Assert.assertArrayEquals(new byte[]{0, 4, 0, 1}, files.get(files.size() - 1));
            assertEquals(0, DiyManager.diyItems.size());
            // Deleting also rewrites the stored name list, leaving it empty.
            assertEquals("{\"names\":[]}", sp.getString("list_name" + suffix));
        }
    }
}
