package com.welrelor.sslight.ui.picture_photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import app.diy.model.EffectMode;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoToLightTest {

    /**
     * The phone's media store as the gallery grid queries it: the given picture, no videos. Like a database
     * cursor, a text column read as a blob comes with its terminating NUL.
     */
    public static class Media extends ContentProvider {
        public static String picture;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DESCRIPTION, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE};
            MatrixCursor c = new MatrixCursor(columns) {
                @Override
                public byte[] getBlob(int column) {
                    byte[] text = getString(column).getBytes(StandardCharsets.UTF_8);
                    return Arrays.copyOf(text, text.length + 1);
                }
            };
            if (!uri.toString().contains("video")) c.addRow(new Object[]{"photo.png", picture, null, "1700000000", "1000"});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A photo picked from the phone's gallery is cropped to the light's proportions and sent to the light. */
    @Test
    public void pickPhoto_crop_sendToLight() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            pickAndCrop(start, Color.RED);
            // page 1 of the picture: after the page byte, 5 bytes a bead: number (2 bytes), red, green, blue
            int beads = 0;
            for (byte[] payload : com.welrelor.sslight.ui.MainActivityTest.sent(light, 0xDA)) {
                assertEquals(1, payload[0]);
                for (int i = 1; i + 5 <= payload.length; i += 5, beads++) {
                    assertEquals(beads, ((payload[i] & 0xFF) << 8) | (payload[i + 1] & 0xFF));
                    assertEquals(Color.RED, Color.rgb(payload[i + 2] & 0xFF, payload[i + 3] & 0xFF, payload[i + 4] & 0xFF));
                }
            }
            assertEquals(40 * 40, beads); // the whole 40x40 grid, red like the photo
        }
    }

    /** In the scene-38 list (Picture_photograph_list): a photo of one colour picked from the gallery grid and cropped. */
    static void pickAndCrop(AppStart start, int colour) throws Exception {
        pick(start, colour);
        start.tap("tv_confirm");
        start.settle();
    }

    /** The same up to the crop screen, the crop not yet confirmed. */
    static void pick(AppStart start, int colour) throws Exception {
        File photo = new File(start.app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        Media.picture = photo.getPath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

        PidConnect.open(start, Picture_photograph_list.class);
        start.tap("Upload photo");
        assertTrue(start.describe(), start.current() instanceof phone_picture_list);
        RecyclerView grid = (RecyclerView) start.find("recycler");
        AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
        start.settle();
        assertTrue(start.describe(), start.current() instanceof Clip_Picture);
        start.screenshot("clip-picture"); // the screen drawn once, as a phone shows it: the crop frame is laid out
    }

    /** The crop screen recreated by the system (the phone turned) keeps the photo: the crop still goes to the light. */
    @Test
    public void cropOutlivesRecreation() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            pick(start, Color.GREEN);
            start.current().recreate();
            start.settle();
            assertTrue(start.describe(), start.current() instanceof Clip_Picture);
            start.screenshot("clip-picture-recreated"); // drawn once: the new screen's crop frame is laid out
            start.tap("tv_confirm");
            byte[] page = com.welrelor.sslight.ui.MainActivityTest.sent(light, 0xDA).get(0);
            assertEquals(Color.GREEN, Color.rgb(page[3] & 0xFF, page[4] & 0xFF, page[5] & 0xFF));
        }
    }

    /**
     * Scene 38, a photo as a moving picture: the photo picked and cropped opens in the picture editor, where a
     * direction makes it move on the light at once; saved, it stands in the scene's list with its direction, and
     * tapped there later it goes to the light again, moving that way.
     */
    @Test
    public void photoAsMovingPicture() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            pickAndCrop(start, Color.BLUE);
            assertTrue(start.describe(), start.current() instanceof LanleRioShowActivity);
            start.tap("tv_save");                     // brightness and saturation as they are
            int before = light.getReceivedFrames().size();
            RecyclerView directions = (RecyclerView) ((ViewGroup) start.find("setDirectionView")).getChildAt(1);
            AppStart.click(directions.getChildAt(1).findViewById(start.find("radiobutton").getId())); // left
            start.settle();
            // 0xD0: direction, brightness, speed, type (1: a static picture's direction)
            assertEquals(List.of("3,100,100,1"), progress(light, before));
            start.tap("tv_top_bar_right");            // Save
            assertTrue(start.describe(), start.current() instanceof Picture_photograph_list);
            File[] saved = new File(app.diy.scene.LanleRioSender.saveDir).listFiles();
            assertEquals(1, saved.length);
            DiyDataBean stored = DiyGlobalPictureConfig.parseJson(saved[0].getPath());
            assertEquals(EffectMode.LEFT.get(), stored.getDirection());
            assertEquals(Color.BLUE, stored.getDataList().get(0)[0]);

            start.tap("back");
            PidConnect.open(start, Picture_photograph_list.class);
            before = light.getReceivedFrames().size();
            start.tap("frame_LinearLayout");
            assertEquals(List.of("3,100,100,5", "3,100,100,3", "3,100,100,0"), progress(light, before));
            int beads = 0;
            for (byte[] f : light.getReceivedFrames().subList(before, light.getReceivedFrames().size())) {
                if ((f[1] & 0xFF) != 0xDA) continue;
                for (int i = 4; i + 5 < f.length; i += 5, beads++) { // frame: AA DA length page, 5 bytes a bead, check byte
                    assertEquals(Color.BLUE, Color.rgb(f[i + 2] & 0xFF, f[i + 3] & 0xFF, f[i + 4] & 0xFF));
                }
            }
            assertEquals(40 * 40, beads);
        }
    }

    /** A result of request code 1 (a camera shot) coming back to the scene-38 list leaves the list open. */
    @Test
    public void resultOfCodeOneKeepsTheList() throws Exception {
        try (AppStart start = PidConnect.connect(PidConnect.light(300300))) {
            Picture_photograph_list list = (Picture_photograph_list) PidConnect.open(start, Picture_photograph_list.class);
            list.onActivityResult(1, android.app.Activity.RESULT_OK, null);
            start.settle();
            assertTrue(start.describe(), start.current() == list);
        }
    }

    /** The 0xD0 frames (direction, brightness, speed, type) the light received since frame number from. */
    static List<String> progress(LightController light, int from) {
        List<String> out = new ArrayList<>();
        for (byte[] f : light.getReceivedFrames().subList(from, light.getReceivedFrames().size())) {
            if ((f[1] & 0xFF) == 0xD0 && f.length == 8) out.add((f[3] & 0xFF) + "," + (f[4] & 0xFF) + "," + (f[5] & 0xFF) + "," + (f[6] & 0xFF));
        }
        return out;
    }
}
