package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_Diy;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.ui.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HalfDiyEditTest {

    /** Taps a zone of the preset picture, picks a scene for it (1-based, as labelled) and closes its sheet. */
    private static void zoneScene(AppStart start, String zone, int scene) {
        start.tap(zone);
        RecyclerView scenes = (RecyclerView) start.find("rv_scene_list");
        AppStart.click(scenes.findViewHolderForAdapterPosition(scene - 1).itemView.findViewById(com.welrelor.hellofairy.R.id.tv_FrameLayout));
        start.settle();
        start.tap("id/close"); // by id: the word "Close" over it is a label
    }

    /**
     * A two-zone preset of lamp 113113 is put on the lamp (25 LEDs in two zones); zone 1 gets scene 3 and the preset
     * is saved as "Porch"; opened again from the list (its saved zones sent back to the lamp), zone 2 gets scene 5 and
     * saving writes the same file.
     */
    @Test
    public void editSavedPreset_isSavedInPlace() throws Exception {
        LightController light = PidConnect.light(113113);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, HalfDIY_Preinstall_DIY_List.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_Diy);
            List<byte[]> count = MainActivityTest.sent(light, 0xB0);
            assertArrayEquals(new byte[]{0, 25, 0, 0}, count.get(count.size() - 1));
            List<byte[]> parts = MainActivityTest.sent(light, 0xB2);
            assertEquals(2, parts.size());
            assertEquals(0, parts.get(0)[0]); // zone numbers
            assertEquals(1, parts.get(1)[0]);
            start.tap("explain_V");
            assertSame(start.find("ImageView1").getParent(), start.find("1").getParent()); // zone 1 shows its number
            zoneScene(start, "ImageView1", 3);
            start.tap("tv_confirm");
            ((EditText) start.find("et_content")).setText("Porch");
            start.tap("tv_right");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_DIY_List);
            String[] files = new File(halfDiyGlobalConfig.save_halfDiy_path).list();
            assertEquals(1, files.length);

            int before = MainActivityTest.sent(light, 0xB3).size();
            start.tap("iv_redact");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_Diy);
            List<byte[]> zones = MainActivityTest.sent(light, 0xB3); // zone, mode, speed, brightness, scene, paused
            assertArrayEquals(new byte[]{0, 1, 100, 100, 3, 0}, zones.get(before));
            zoneScene(start, "ImageView2", 5);
            zones = MainActivityTest.sent(light, 0xB3);
            assertArrayEquals(new byte[]{1, 1, 100, 100, 5, 0}, zones.get(zones.size() - 1));
            start.tap("tv_confirm");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_DIY_List);
            assertArrayEquals(files, new File(halfDiyGlobalConfig.save_halfDiy_path).list());
            AssemblyUnitDiyClass saved = DiyGlobalPartsConfig.Read_DIY_File(start.app, halfDiyGlobalConfig.save_halfDiy_path, files[0]);
            assertEquals("Porch", saved.diyName);
            assertEquals(2, saved.localityData.get(0).scene); // scenes are kept 0-based
            assertEquals(4, saved.localityData.get(1).scene);
        }
    }

    /** The single-zone preset of lamp 117117 (12 LEDs and its IO outputs): its one zone gets scene 2 and is saved. */
    @Test
    public void singleZonePreset_sceneSaved() throws Exception {
        LightController light = PidConnect.light(117117);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, HalfDIY_Preinstall_DIY_List.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_Diy);
            start.tap("explain_V");
            zoneScene(start, "ImageView1", 2);
            List<byte[]> zones = MainActivityTest.sent(light, 0xB3);
            assertArrayEquals(new byte[]{0, 1, 100, 100, 2, 0}, zones.get(zones.size() - 1));
            start.tap("tv_confirm");
            ((EditText) start.find("et_content")).setText("Tree");
            start.tap("tv_right");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_DIY_List);
            String[] files = new File(halfDiyGlobalConfig.save_halfDiy_path).list();
            assertEquals(1, files.length);
            AssemblyUnitDiyClass saved = DiyGlobalPartsConfig.Read_DIY_File(start.app, halfDiyGlobalConfig.save_halfDiy_path, files[0]);
            assertEquals(1, saved.localityData.size());
            assertEquals(12, saved.localityData.get(0).localityNum.size());
            assertEquals(1, saved.localityData.get(0).scene);
            assertEquals(6, saved.IODeployProperty_Class.size());
        }
    }

    /** The preset of lamp 140140 (two zones of 5 and 7 LEDs): the lamp is told 12 LEDs, as many as its zones hold. */
    @Test
    public void preset140_ledCountMatchesZones() throws Exception {
        LightController light = PidConnect.light(140140);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, HalfDIY_Preinstall_DIY_List.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_Diy);
            List<byte[]> count = MainActivityTest.sent(light, 0xB0);
            assertArrayEquals(new byte[]{0, 12, 0, 0}, count.get(count.size() - 1));
        }
    }

    /** The preset of lamp 66066 (46 LEDs in three zones): its first zone takes LEDs 1 to 31, none left out. */
    @Test
    public void preset066_firstZoneTakesLeds1To31() throws Exception {
        LightController light = PidConnect.light(66066);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, HalfDIY_Preinstall_DIY_List.class);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof HalfDIY_Preinstall_Diy);
            byte[] zone = MainActivityTest.sent(light, 0xB2).get(0); // zone, hue, LED count, bit mask of LEDs 1-8 ...
            assertEquals(0, zone[0]);
            assertEquals(31, zone[2]);
            assertEquals(0x7F, zone[6]); // LEDs 25-31
        }
    }
}
