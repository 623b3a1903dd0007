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

import app.AppStart;
import app.PidConnect;
import app.gif.listeners.DiyManager;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GifDiyListTest {

    /** The phone's media store, as the gallery grid queries it: no pictures, the given videos. */
    public static class Media extends ContentProvider {
        static String[][] videos = {};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
            MatrixCursor c = new MatrixCursor(columns);
            if (uri.toString().contains("video")) for (String[] v : videos) c.addRow(v);
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A 250 ms video on the phone: picked in the gallery, previewed, turned into 2 frames of 40x40 and sent by file transfer. */
    @Test
    public void videoToLedAnimation_isSentFrameByFrame_andListed() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            File video = new File(start.app.getCacheDir(), "clip.mp4");
            try (FileOutputStream out = new FileOutputStream(video)) { out.write(new byte[16]); }
            Media.videos = new String[][]{{video.getPath(), "1700000000", "250", "16"}};
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "250");
            for (int i = 1; i <= 2; i++) {
                Bitmap frame = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
                frame.eraseColor(i == 1 ? Color.RED : Color.BLUE);
                ShadowMediaMetadataRetriever.addFrame(video.getPath(), i * 100_000L, frame);
            }
            int stored = DiyManager.diyItems.size();

            PidConnect.open(start, gif_diy_list.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof phone_picture_list);
            RecyclerView grid = (RecyclerView) start.find("recycler");
            AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            assertTrue(start.describe(), start.current() instanceof videoPreviewActivity);
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof gif_diy_list);
            for (int i = 0; i < 40 && DiyManager.diyItems.size() == stored; i++) start.settle(250);

            assertEquals(1, light.getFiles().size());
            byte[] file = light.getFiles().get(0);
            assertEquals(2 * 40 * 40 * 3, file.length);
            assertEquals((byte) 255, file[0]);             // frame 1 red: R of the first pixel
            assertEquals((byte) 255, file[40 * 40 * 3 + 2]); // frame 2 blue: B of the first pixel
            assertEquals(stored + 1, DiyManager.diyItems.size());
        }
    }

    /** A stored GIF DIY is deleted from the list: the light is told to delete its file, and the list forgets it. */
    @Test
    public void deleteGifDiy_tellsTheLight_andForgetsIt() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            // stored as the file transfer stores a finished GIF DIY: file number 1 on the light
            String suffix = "300300" + PidConnect.MAC;
            app.gif.listeners.GifDiyItem item = new app.gif.listeners.GifDiyItem();
            item.sceneNumber = 1;
            item.spKey = "list_data_" + suffix + 1;
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            item.gifData = png.toByteArray();
            com.blankj.utilcode.util.SPUtils sp = com.blankj.utilcode.util.SPUtils.getInstance("Gif_diy_list_class");
            sp.put(item.spKey, com.blankj.utilcode.util.GsonUtils.toJson(item));
            sp.put("list_name" + suffix, "{\"names\":[\"" + item.spKey + "\"]}");

            PidConnect.open(start, gif_diy_list.class);
            assertEquals(1, DiyManager.diyItems.size());
            start.tap("image_detele");
            start.tap("Confirm");
            java.util.List<byte[]> deletes = com.welrelor.sslight.ui.MainActivityTest.sent(light, 0x30);
            org.junit.Assert.assertArrayEquals(new byte[]{0, 4, 0, 1}, deletes.get(deletes.size() - 1));
            assertEquals(0, DiyManager.diyItems.size());
            assertEquals("{\"names\":[]}", sp.getString("list_name" + suffix));
        }
    }
}
