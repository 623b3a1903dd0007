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

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.AppStart;
import app.PidConnect;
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
        static String picture;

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
            File photo = new File(start.app.getCacheDir(), "photo.png");
            Bitmap red = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) { red.compress(Bitmap.CompressFormat.PNG, 100, out); }
            Media.picture = photo.getPath();
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);

            PidConnect.open(start, Picture_photograph_list.class);
            start.tap("Photograph upload");
            assertTrue(start.describe(), start.current() instanceof phone_picture_list);
            RecyclerView grid = (RecyclerView) start.find("recycler");
            AppStart.click(grid.findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            assertTrue(start.describe(), start.current() instanceof Clip_Picture);
            start.screenshot("clip-picture"); // the screen drawn once, as a phone shows it: the crop frame is laid out
            start.tap("tv_confirm");
            start.settle();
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
}
