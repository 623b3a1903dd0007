package com.welrelor.sslight.AssemblyUnitDiy.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.AssemblyUnitDiy.ui.DiyPartsShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareCodeTest {

    private static int count(LightController light, int op) {
        int n = 0;
        for (byte[] f : light.getReceivedFrames()) if ((f[0] & 0xFF) == 0xAA && (f[1] & 0xFF) == op) n++;
        return n;
    }

    private static void waitFor(AppStart start, Class<?> screen) {
        for (int i = 0; i < 60 && !screen.isInstance(start.current()); i++) start.settle(250);
        assertTrue(start.describe(), screen.isInstance(start.current()));
    }

    /**
     * A developer-DIY effect is designed (its part sent to the lamp) and saved, uploaded to S3 for a share code,
     * and downloaded again by that code as a second effect.
     */
    @Test
    public void designSave_uploadForCode_downloadByCode() throws Exception {
        LightController light = PidConnect.light(995995);
        try (AppStart start = PidConnect.connect(light)) {
            start.settleMs = 1000;
            assertTrue(start.describe(), start.current() instanceof MainActivity_DIY_List);
            start.tap("diy_add");
            assertTrue(start.describe(), start.current() instanceof DiyPartsShowActivity);
            assertEquals(1, count(light, 0xB0)); // the lamp's 100 LEDs as one part
            assertTrue(count(light, 0xB2) > 0);  // the part's LEDs and colours

            start.tap("Save");
            ((EditText) start.find("et_content")).setText("LampA");
            start.tap("tv_right");
            assertTrue(start.describe(), start.current() instanceof MainActivity_DIY_List);
            assertEquals(1, MainActivity_DIY_List.MainActivity_DIY_List_File_Num.size());

            start.tap("ibt_top_bar_right");
            start.tap("Upload all");
            waitFor(start, UploadUI.class);
            String code = ((TextView) start.find("copy_text")).getText().toString().trim();
            System.out.println("share code " + code + ", S3: " + start.s3.log());
            assertTrue(code, code.matches("[0-9A-F]+A"));
            assertTrue(start.s3.object("example-upload-bucket", "DIY/" + code + ".json").isFile());

            start.tap("back");
            start.tap("ibt_top_bar_right");
            start.tap("Download effect");
            waitFor(start, DownloadUI.class);
            ((EditText) start.find("DIY_number")).setText("XYZ," + code);
            start.tap("tv_confirm");
            waitFor(start, MainActivity_DIY_List.class);
            assertEquals(2, MainActivity_DIY_List.MainActivity_DIY_List_File_Num.size());
        }
    }
}
