package com.welrelor.sslight.AssemblyUnitDiy.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.DiyLampBeadsCanvasView;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.mode.phone_picture_list;
import com.welrelor.sslight.ui.MainActivityTest;
import com.welrelor.sslight.ui.gif.GifDiyListTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Parts_ListTest {

    /**
     * Draws the canvas as the phone's hardware drawing does, on a canvas of the view's own size (the app lays its
     * beads out from the drawing canvas's size; AppStart's screenshots draw the whole window on one screen-sized canvas).
     */
    static void draw(DiyLampBeadsCanvasView canvas) {
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Taps bead i (0-based) on the bead-picking canvas as a finger would; the screen redraws. */
    static void tapBead(AppStart start, int i) {
        tapBead(start, "canvasView", i);
    }

    /** Taps bead i (0-based) on the canvas with that id as a finger does (down, a move on the spot, up); the screen redraws. */
    static void tapBead(AppStart start, String id, int i) {
        DiyLampBeadsCanvasView canvas = (DiyLampBeadsCanvasView) start.find(id);
        draw(canvas);
        PointF p = canvas.getCanvasHelp().getCirclePoint(i);
        float x = canvas.getStartX() + p.x, y = canvas.getStartY() + p.y;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        canvas.dispatchTouchEvent(down);
        canvas.dispatchTouchEvent(move);
        canvas.dispatchTouchEvent(up);
        down.recycle();
        move.recycle();
        up.recycle();
        start.settle(200);
        draw(canvas);
    }

    /** One part: its beads picked on the canvas, the effect screen saved, then named (and a logo picked) on Parts_Rename. */
    static void part(AppStart start, String name, int... beads) {
        start.tap("CreatePartsTV");
        assertTrue(start.describe(), start.current() instanceof SelectiveAreaLampNumber);
        for (int b : beads) tapBead(start, b);
        start.tap("tv_confirm");
        assertTrue(start.describe(), start.current() instanceof DiyPartsShowActivity);
        start.tap("ll_top_bar_right"); // Save
        assertTrue(start.describe(), start.current() instanceof Parts_Rename);
        ((EditText) start.find("name_edit")).setText(name);
    }

    /**
     * A 20-LED lamp is split into "Wing" (LEDs 1-3, with a photo from the gallery as its logo) and "Tail" (LED 6;
     * LED 1, held by Wing, is refused); each pick goes to the lamp as the part's LED mask, and the DIY is stored.
     */
    @Test
    public void splitIntoNamedPartsWithLogo_isStored() throws Exception {
        LightController light = PidConnect.light(998998);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            File photo = new File(start.app.getExternalFilesDir(null), "IMG_1.png");
            Bitmap red = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            GifDiyListTest.Media.images = new String[][]{{photo.getPath(), "1700000000", String.valueOf(photo.length())}};
            GifDiyListTest.Media.videos = new String[][]{};
            Robolectric.setupContentProvider(GifDiyListTest.Media.class, MediaStore.AUTHORITY);
            start.tap("diy_add");
            ((EditText) start.find("led_edit")).setText("20");
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof Parts_List);

            part(start, "Wing", 0, 1, 2);
            start.tap("add_picture");
            assertTrue(start.describe(), start.current() instanceof phone_picture_list);
            AppStart.click(((RecyclerView) start.find("recycler")).findViewHolderForAdapterPosition(1).itemView); // 0: camera
            start.settle();
            assertTrue(start.describe(), start.current() instanceof Parts_Rename);
            start.tap("tv_confirm");
            part(start, "Tail", 0, 5);
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof Parts_List);

            List<byte[]> masks = MainActivityTest.sent(light, 0xB2); // part id, hue / 2, LED count, bit mask of LEDs 1-8 ...
            assertArrayEquals(new byte[]{0, 0, 3, 7, 0, 0}, masks.get(2));
            assertArrayEquals(new byte[]{1, 22, 1, 32, 0, 0}, masks.get(masks.size() - 1));

            start.tap("tv_confirm");
            ((EditText) start.find("et_content")).setText("Kite");
            start.tap("tv_right");
            String[] saved = new File(DiyGlobalPartsConfig.Save_DIY_Path).list();
            assertEquals(1, saved.length);
            AssemblyUnitDiyClass diy = DiyGlobalPartsConfig.Read_DIY_File(start.app, saved[0]);
            assertEquals("Kite", diy.diyName);
            assertEquals("Wing", diy.localityData.get(0).PartsName);
            assertEquals(Arrays.asList(0, 1, 2), diy.localityData.get(0).localityNum);
            assertEquals(Color.RED, diy.localityData.get(0).LOGO.getPixel(0, 0)); // the photo at 5 %: 10 x 5
            assertEquals(10, diy.localityData.get(0).LOGO.getWidth());
            assertEquals("Tail", diy.localityData.get(1).PartsName);
            assertEquals(Arrays.asList(5), diy.localityData.get(1).localityNum);
            assertNull(diy.localityData.get(1).LOGO);
        }
    }

    /** Scrolls the screen, as a finger does, until the view with that id is in sight. */
    static View scrollTo(AppStart start, String id) {
        View v = start.current().findViewById(start.app.getResources().getIdentifier(id, "id", start.app.getPackageName()));
        View at = v;
        int top = 0;
        while (!(at.getParent() instanceof ScrollView)) {
            top += at.getTop();
            at = (View) at.getParent();
        }
        ((ScrollView) at.getParent()).scrollTo(0, top + at.getTop());
        start.settle(200);
        return v;
    }

    /**
     * The effect of a part (LEDs 1-3 of 20): erasing its LED 2 on the paint sheet, then a colour preset, go to the lamp
     * at once (the rest of the lamp stays dark); the preset mode plays the lamp's scene 3 on the part; the part keeps
     * that effect when saved.
     */
    @Test
    public void designEffectOfPart_isSent() throws Exception {
        LightController light = PidConnect.light(998998);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            start.tap("diy_add");
            ((EditText) start.find("led_edit")).setText("20");
            start.tap("tv_confirm");
            start.tap("CreatePartsTV");
            for (int b : new int[]{0, 1, 2}) tapBead(start, b);
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof DiyPartsShowActivity);

            start.tap("diy_picture_show_static"); // the part's picture: its paint sheet
            start.tap("diy_eraser");
            tapBead(start, "diy_picture", 1);
            List<byte[]> colours = MainActivityTest.sent(light, 0xB5); // LEDs from, to; one colour code each (dark: FE)
            byte[] painted = colours.get(colours.size() - 1);
            assertArrayEquals(Arrays.toString(painted), new byte[]{0, 0, 0, 20, 0, -2, 0}, Arrays.copyOf(painted, 7));
            start.tap("text_OK");

            RecyclerView presets = (RecyclerView) scrollTo(start, "festivalColourRV");
            AppStart.click(presets.findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            colours = MainActivityTest.sent(light, 0xB5);
            byte[] lamp = colours.get(colours.size() - 1);
            assertEquals(24, lamp.length);
            byte dark = (byte) 0xFE;
            assertTrue(Arrays.toString(lamp), lamp[4] != dark && lamp[5] != dark && lamp[6] != dark && lamp[4] != lamp[5]);
            for (int led = 3; led < 20; led++) assertEquals(dark, lamp[4 + led]);

            scrollTo(start, "static_dynamic_radioGroup");
            start.tap("Preset");
            RecyclerView scenes = (RecyclerView) scrollTo(start, "rv_scene_list");
            AppStart.click(scenes.findViewHolderForAdapterPosition(2).itemView.findViewById(com.welrelor.hellofairy.R.id.tv_FrameLayout));
            start.settle();
            List<byte[]> modes = MainActivityTest.sent(light, 0xB3); // part, mode, speed, brightness, scene, paused
            assertArrayEquals(new byte[]{0, 1, 100, 100, 3, 0}, modes.get(modes.size() - 1));

            start.tap("ll_top_bar_right");
            ((EditText) start.find("name_edit")).setText("Wing");
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof Parts_List);
            assertEquals(1, Parts_List.Parts_List_Class.localityData.get(0).mode);
            assertEquals(2, Parts_List.Parts_List_Class.localityData.get(0).scene);
        }
    }

    /** A part's colour saturation is changed, then Back is pressed: the screen asks whether to save, and Yes goes on to name the part. */
    @Test
    public void backAfterSaturation_asksToSave() throws Exception {
        LightController light = PidConnect.light(998998);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            start.tap("diy_add");
            ((EditText) start.find("led_edit")).setText("20");
            start.tap("tv_confirm");
            start.tap("CreatePartsTV");
            for (int b : new int[]{0, 1, 2}) tapBead(start, b);
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof DiyPartsShowActivity);

            scrollTo(start, "Color_control_layout");
            start.tap("Color_control_layout");
            start.tap("tv_save");
            start.tap("back");
            assertTrue(start.describe(), start.current() instanceof DiyPartsShowActivity);
            start.tap("Yes");
            assertTrue(start.describe(), start.current() instanceof Parts_Rename);
        }
    }
}
