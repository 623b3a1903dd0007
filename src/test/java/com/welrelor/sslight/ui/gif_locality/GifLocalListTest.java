package com.welrelor.sslight.ui.gif_locality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GifLocalListTest {

    /** The loop flag of the last GIF play command (0x32, sub-command 2) the light received. */
    private static int lastLoopFlag(LightController light) {
        List<byte[]> plays = new ArrayList<>();
        for (byte[] f : light.getReceivedFrames()) if ((f[1] & 0xFF) == 0x32 && f[3] == 2) plays.add(f);
        assertTrue("no GIF play command sent", !plays.isEmpty());
        return plays.get(plays.size() - 1)[4];
    }

    /** The GIF play commands (0x32) the light received since the given count: payload bytes from the sub-command on. */
    private static List<String> gifCommands(LightController light, int since) {
        List<String> out = new ArrayList<>();
        List<byte[]> frames = light.getReceivedFrames();
        for (byte[] f : frames.subList(since, frames.size())) {
            if ((f[1] & 0xFF) != 0x32) continue;
            StringBuilder b = new StringBuilder();
            for (int i = 3; i < 3 + (f[2] & 0xFF); i++) b.append(b.length() == 0 ? "" : " ").append(f[i] & 0xFF);
            out.add(b.toString());
        }
        return out;
    }

    /** The payload of the last frame of this opcode that the light received. */
    private static int[] lastPayload(LightController light, int opcode) {
        int[] payload = null;
        for (byte[] f : light.getReceivedFrames()) {
            if ((f[1] & 0xFF) != opcode) continue;
            payload = new int[f[2] & 0xFF];
            for (int i = 0; i < payload.length; i++) payload[i] = f[3 + i] & 0xFF;
        }
        assertTrue("nothing sent with opcode " + opcode, payload != null);
        return payload;
    }

    /**
     * The scene server's two GIF effects (type 1000, resources 162) are downloaded on connecting and listed;
     * tapping the second plays it (file 101); in loop mode both are chosen and played 5 times each; "Cancel"
     * ends the loop.
     */
    @Test
    public void storedGifs_playOne_thenLoopBothFiveTimes() throws Exception {
        LightController light = PidConnect.light(300300);
        AppStart start = AppStart.start();
        try {
            start.settleMs = 1000;
            String host = "https://scene-res.example/300300/";
            byte[] gif = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/assets/a.gif"));
            StringBuilder info = new StringBuilder();
            for (int n = 1; n <= 2; n++) {
                start.web.put(host + "162/Scene_" + n + ".gif", gif);
                String url = host + "162/Scene_" + n + ".gif";
                info.append(n == 1 ? "" : ",").append("{\"url\":\"").append(url).append("\",\"cdnurl\":\"").append(url)
                        .append("\",\"scene_id\":").append(n).append('}');
            }
            start.web.put(host + "Scene_Info.json", "{\"appscenelist\":[{\"enable\":\"true\",\"pid\":300300,\"version\":1,"
                    + "\"scene_all_num\":2,\"scene\":[{\"scenetype\":1000,\"resourcesid\":162,\"scene_show_mode\":\"gif\","
                    + "\"sceneinfo\":[" + info + "]}]}]}");
            start.light(light);
            start.launch();
            start.tap("Add device");
            start.tap(PidConnect.NAME);
            start.settle();

            gif_Local_list list = (gif_Local_list) PidConnect.open(start, gif_Local_list.class);
            assertEquals(2, list.adapter.getData().size());

            int mark = light.getReceivedFrames().size();
            AppStart.click(list.recyclerView.findViewHolderForAdapterPosition(1).itemView);
            start.settle();
            assertEquals(List.of("1 0 101"), gifCommands(light, mark));

            start.tap("Loop");
            start.tap("OK"); // the one-time hint
            AppStart.click(list.recyclerView.findViewHolderForAdapterPosition(0).itemView);
            start.settle();
            start.tap("gif_set");
            ((com.itheima.wheelpicker.WheelPicker) start.find("wheel_picker_count")).setSelectedItemPosition(4);
            mark = light.getReceivedFrames().size();
            start.tap("tv_confirm");
            assertEquals(5, ((com.welrelor.sslight.MyApp) start.app).getAppSave().getGif_loop_count());
            List<String> sent = gifCommands(light, mark);
            assertTrue(sent.toString(), sent.get(sent.size() - 1).startsWith("2 1 5 "));

            // speed and brightness: each bar's value is sent as the finger lifts
            com.welrelor.sslight.widget.GifVidEoedit.TailorUiTest.drag(list.speedView.seekBar, 0.3f);
            com.welrelor.sslight.widget.GifVidEoedit.TailorUiTest.drag(list.seekBar, 0.5f);
            start.settle();
            assertEquals(30, lastPayload(light, 0x0C)[0], 2);
            assertEquals(50, lastPayload(light, 0x12)[0], 1);

            start.tap("Cancel");                    // loop off: the GIFs play one at a time again
            assertEquals(0, lastLoopFlag(light));
        } finally {
            start.close();
        }
    }
}
