/*
 * Tests the mural DIY list and editor on PID 51051. One test creates a DIY, which sends a default
 * effect for each of the mural's three lamps and saves it under a typed name. The other plays,
 * opens, renames and deletes a stored DIY. Mural_Diy_list.diyList is a static list: the second
 * test replaces it and writes it with saveDiyList, while the lamp effects are stored apart under
 * the item's list id.
 */
package com.welrelor.sslight.ui.scene.LampType_Mural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.AppStart;
import app.PidConnect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.mural.MuralUtils;
import app.mural.diy.MuralDiyList;
import app.mural.diy.MuralEffectState;
import app.mural.diy.MuralListItem;
import app.mural.diy.MuralPropertyList;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MuralDiyTest {

    /** The lamp-effect frames (opcode 0x18) sent since mark. */
    private static java.util.List<String> lamps(LightController light, int mark) {
        // Keeps the frames after mark that start with "AA 18 ", in the order they were received.
        java.util.List<String> n = new java.util.ArrayList<>();
        for (String f : com.welrelor.sslight.ui.diy.DiyListActivityTest.frames(light, mark)) if (f.startsWith("AA 18 ")) n.add(f);
        return n;
    }

    /** A new mural DIY sends each lamp's effect live, and Save with a name lists it. */
    @Test
    public void createMuralDiy_sendsLampsLive_andSavesIt() throws Exception {
        LightController light = PidConnect.light(51051);
        // try-with-resources closes the app even when an assertion fails.
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            PidConnect.open(start, Mural_Diy_list.class);
            assertTrue(start.describe(), start.current() instanceof Mural_Diy_list);
            int before = light.getReceivedFrames().size();
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof DIY_Mural_Activity);
            // The three frames differ only in the lamp number byte, 01 to 03; the rest is the
            // default effect.
            assertEquals(java.util.List.of("AA 18 08 01 00 00 64 64 64 00 00", "AA 18 08 02 00 00 64 64 64 00 00",
                    "AA 18 08 03 00 00 64 64 64 00 00"), lamps(light, before)); // three lamps of the 051 mural, each sent at once
            start.tap("Save");
            ((EditText) start.find("et_content")).setText("Hall");
            start.tap("tv_right");
            assertTrue(start.describe(), start.current() instanceof Mural_Diy_list);
            // The new DIY is the first item of the static list.
            assertEquals("Hall", Mural_Diy_list.diyList.items.get(0).name);
        }
    }

    /** A stored mural DIY: the first tap plays it, the second opens it; its title renames it, the bin deletes it. */
    @Test
    public void renameAndDeleteMuralDiy() throws Exception {
        LightController light = PidConnect.light(51051);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            // stored as the app stores a saved DIY: the list entry and its lamps' effects
            Mural_Diy_list.diyList = new MuralDiyList();
            MuralListItem item = new MuralListItem();
            item.name = "Hall";
            item.listId = 1;
            Mural_Diy_list.diyList.items.add(item);
            // nextId is set to 1, the id this item already holds.
            Mural_Diy_list.diyList.nextId = 1;
            Mural_Diy_list.saveDiyList();
            MuralPropertyList lamps = new MuralPropertyList();
            for (int i = 1; i <= 3; i++) {
                MuralEffectState e = new MuralEffectState();
                e.number = i;
                e.hue = 100 * i;
                lamps.effects.add(e);
            }
            // Saved under id 1, the item's listId, which ties these lamp effects to the list
            // entry.
            MuralUtils.saveMuralProperty(1, lamps);

            PidConnect.open(start, Mural_Diy_list.class);
            assertEquals("Hall", ((TextView) start.find("tv_diy_name")).getText().toString());
            int before = light.getReceivedFrames().size();
            start.tap("iv_redact");
            // Hue goes out as two bytes, high byte first: 100 is 00 64, 200 is 00 C8 and 300 is 01
            // 2C; the other bytes match the default effect.
            assertEquals(java.util.List.of("AA 18 08 01 00 64 64 64 64 00 00", "AA 18 08 02 00 C8 64 64 64 00 00",
                    "AA 18 08 03 01 2C 64 64 64 00 00"), lamps(light, before)); // played: each lamp's stored effect (hue 100, 200, 300) sent
            // A second tap on the entry just played opens it in the editor.
            start.tap("iv_redact");
            assertTrue(start.describe(), start.current() instanceof DIY_Mural_Activity);
            // Tapping the title text opens the rename dialog.
            start.tap("Hall");
            ((EditText) start.find("et_content")).setText("Porch");
            start.tap("tv_right");
            // Save stores the renamed DIY and returns to the list.
            start.tap("Save");
            assertTrue(start.describe(), start.current() instanceof Mural_Diy_list);
            assertEquals("Porch", ((TextView) start.find("tv_diy_name")).getText().toString());

            start.tap("iv_delete");
            assertEquals(0, ((RecyclerView) start.find("rv_scene_list")).getAdapter().getItemCount());
            start.tap("back");
            // Reopening the list reloads diyList from storage, so the delete is checked as stored
            // and not only as shown on screen.
            PidConnect.open(start, Mural_Diy_list.class); // read back from storage
            assertEquals(0, Mural_Diy_list.diyList.items.size());
        }
    }
}
