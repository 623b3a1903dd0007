/*
 * Tests downloading shared DIY effects by their share codes. The helpers write effect JSON objects
 * into the S3 store that AppStart provides, open the download screen from the top-bar menu, type
 * the codes and confirm. Each test then waits for the DIY list to return and reads back what was
 * saved under the DIY save path. The second test also reads the S3 request log to see which keys
 * were actually fetched.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.blankj.utilcode.util.GsonUtils;
import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.AssemblyUnitDiy.data.AmazonUploadClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.AppStart;
import app.PidConnect;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadUITest {

    /** An effect of 100 LEDs named name, shared on S3 under code. */
    private static void shared(AppStart start, String code, String name) throws Exception {
        // Only the name and LED count are set; every other field keeps whatever a new
        // AmazonUploadClass holds when Gson writes it.
        AmazonUploadClass effect = new AmazonUploadClass();
        effect.diyName = name;
        effect.Led_num = 100;
        // The key is DIY/<code>.json, the same key that shows up in the GET line of the request
        // log.
        File object = start.s3.object("example-upload-bucket", "DIY/" + code + ".json");
        // Files.write creates no folders, so the parent folders must exist first.
        object.getParentFile().mkdirs();
        Files.write(object.toPath(), GsonUtils.toJson(effect).getBytes(StandardCharsets.UTF_8));
    }

    /** Connected to a developer-DIY lamp with two shared effects on S3, the codes entered on DownloadUI and confirmed. */
    private static AppStart download(String codes) throws Exception {
        // The AppStart is returned still open; each caller owns it and closes it with
        // try-with-resources.
        AppStart start = PidConnect.connect(PidConnect.light(995995));
        start.settleMs = 1000;
        shared(start, "EE011217093000A", "Rose");
        shared(start, "EE011217093001A", "Lily");
        // The download screen is reached through the top-bar menu's "Download effect" item.
        start.tap("ibt_top_bar_right");
        start.tap("Download effect");
        assertTrue(start.describe(), start.current() instanceof DownloadUI);
        ((EditText) start.find("DIY_number")).setText(codes);
        start.tap("tv_confirm");
        return start;
    }

    /** Two codes, comma-separated as UploadUI lists them: both effects are fetched and stored. */
    @Test
    public void twoCodes_bothEffectsStored() throws Exception {
        try (AppStart start = download("EE011217093000A,EE011217093001A")) {
            // Polls up to 40 times at 250 ms, about 10 s in all, until both downloads finish and
            // the list screen is back.
            for (int i = 0; i < 40 && !(start.current() instanceof MainActivity_DIY_List); i++) start.settle(250);
            assertTrue(start.describe(), start.current() instanceof MainActivity_DIY_List);
            List<String> names = new ArrayList<>();
            // Each entry under the save path is read back as a stored DIY. File.list gives no
            // fixed order, hence the sort before comparing.
            for (String dir : new File(DiyGlobalPartsConfig.Save_DIY_Path).list()) {
                names.add(DiyGlobalPartsConfig.Read_DIY_File(start.app, dir).diyName);
            }
            names.sort(null);
            assertEquals(Arrays.asList("Lily", "Rose"), names);
            // The list screen's static file list has picked up both new effects.
            assertEquals(2, MainActivity_DIY_List.MainActivity_DIY_List_File_Num.size());
        }
    }

    /**
     * A code for another lamp type (not ending in A or 1) is dropped unasked; a code typed after ", " is fetched
     * without the space around the comma, and only its effect is stored.
     */
    @Test
    public void foreignCodeDropped_spacedCodeFetched() throws Exception {
        // The first code ends in B; the second follows a comma and a space.
        try (AppStart start = download("EE011217093000B, EE011217093001A")) {
            for (int i = 0; i < 40 && !(start.current() instanceof MainActivity_DIY_List); i++) start.settle(250);
            assertTrue(start.describe(), start.current() instanceof MainActivity_DIY_List);
            // distinct() drops repeated log lines. A single GET remains, with no request for the B
            // code, and its key holds no space, which shows the typed code was trimmed.
            assertEquals("[GET /example-upload-bucket/DIY/EE011217093001A.json 200]", String.valueOf(
                    start.s3.log().stream().distinct().collect(java.util.stream.Collectors.toList())));
            String[] stored = new File(DiyGlobalPartsConfig.Save_DIY_Path).list();
            // Only Lily's effect, from the one fetched code, is saved.
            assertEquals(Arrays.toString(stored), 1, stored.length);
            assertEquals("Lily", DiyGlobalPartsConfig.Read_DIY_File(start.app, stored[0]).diyName);
        }
    }
}
