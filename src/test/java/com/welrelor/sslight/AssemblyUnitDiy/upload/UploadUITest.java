/*
 * Tests uploading stored DIY effects to S3 and showing their share codes. The helpers save effects
 * through the app's own save call, read an uploaded object's name back from S3, and read a
 * TextView's text. The test blocks the keys the second upload could take and runs Upload all. It
 * checks the shown code and the failed name, then unblocks the keys, retries, and checks both
 * codes and the clipboard.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.welrelor.sslight.AssemblyUnitDiy.data.AmazonUploadClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.AppStart;
import app.PidConnect;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UploadUITest {

    /** A stored effect of 100 LEDs, saved as the DIY screens save one. */
    private static void stored(AppStart start, String name) {
        AssemblyUnitDiyClass effect = new AssemblyUnitDiyClass();
        effect.diyName = name;
        effect.Led_num = 100;
        DiyGlobalPartsConfig.Save_DIY_File(start.app, effect, true);
    }

    /** The effect's name in the file that S3 holds for a share code. */
    private static String sharedName(AppStart start, String code) throws Exception {
        File object = start.s3.object("example-upload-bucket", "DIY/" + code + ".json");
        // Parses the object's JSON with the library's Gson and keeps only diyName. A code with no
        // object makes readAllBytes throw, which fails the test.
        return GsonUtils.getGson().fromJson(new String(Files.readAllBytes(object.toPath()), StandardCharsets.UTF_8),
                AmazonUploadClass.class).diyName;
    }

    private static String text(AppStart start, String id) {
        return ((TextView) start.find(id)).getText().toString();
    }

    /**
     * "Upload all" of two stored effects while S3 cannot store the second: UploadUI shows the first's share code and
     * the second as failed; "retry" uploads it and adds its code; tapping the codes copies them.
     */
    @Test
    public void uploadAll_oneFails_retryGetsItsCode_codesCopied() throws Exception {
        try (AppStart start = PidConnect.connect(PidConnect.light(995995))) {
            start.settleMs = 1000;
            stored(start, "Rose");
            stored(start, "Lily");
            // Posts on the list's refresh channel and settles, so both saved effects are listed
            // before Upload all.
            LiveEventBus.get("REFRESH_Assembly_LIST").post(new RefreshDiyListEvent(0));
            start.settle();
            // the second file's upload names (lamp EE01, the upload's time, index 1) are taken by folders: S3 fails it
            List<File> blocked = new ArrayList<>();
            // Keys are EE01 + MMddHHmmss + upload index + A. The format must match the upload's
            // own, or the blocks miss.
            SimpleDateFormat time = new SimpleDateFormat("MMddHHmmss");
            // Thirty keys, one second apart, cover any start time within the next 30 s. Each
            // becomes a directory, so no object file can be written there.
            for (int s = 0; s < 30; s++) {
                File f = start.s3.object("example-upload-bucket", "DIY/EE01" + time.format(new Date(System.currentTimeMillis() + s * 1000L)) + "1A.json");
                f.mkdirs();
                blocked.add(f);
            }
            start.tap("ibt_top_bar_right");
            start.tap("Upload all");
            // Polls up to 80 x 250 ms, about 20 s, for UploadUI to open.
            for (int i = 0; i < 80 && !(start.current() instanceof UploadUI); i++) start.settle(250);
            assertTrue(start.describe(), start.current() instanceof UploadUI);
            String first = text(start, "copy_text");
            // The pattern is EE01, ten time digits, index 0, then A.
            assertTrue(first, first.matches("EE01[0-9]{10}0A"));
            // Index 0 holds Lily, so Rose, saved first, went up at index 1 and hit a blocked key.
            assertEquals("Lily", sharedName(start, first));
            assertEquals("Rose", text(start, "fail_text"));

            // Deleting the directories frees the keys so the retry can write.
            for (File f : blocked) f.delete();
            start.tap("tv_confirm"); // retry
            // Waits up to 60 x 250 ms, about 15 s, for copy_text to change from the lone first
            // code.
            for (int i = 0; i < 60 && text(start, "copy_text").equals(first); i++) start.settle(250);
            // Codes are joined with commas, the form DownloadUI accepts.
            String[] codes = text(start, "copy_text").split(",");
            assertEquals(2, codes.length);
            assertEquals(first, codes[0]);
            assertEquals("Rose", sharedName(start, codes[1]));
            // With no failure left, the failure row is hidden.
            assertEquals(View.GONE, start.current().findViewById(com.welrelor.hellofairy.R.id.fail_l).getVisibility());

            start.tap("copy_text");
            ClipboardManager clipboard = (ClipboardManager) start.app.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets the whole comma-joined text, the first code then the retried one.
            assertEquals(first + "," + codes[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }
}
