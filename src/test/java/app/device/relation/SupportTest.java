/*
 * Opens the Support tab or connects lights through DevicesTab, then checks what lands on the
 * clipboard, in a browser intent, in the S3 store and at the web host. clipboard() reads the
 * copied text back for the copy tests. In the failed-connect tests a light refuses every connect;
 * the log upload is offered after the third failure and not after the second.
 */
package app.device.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.AppStart;
import standin.http.WebHost;

/** Support and diagnostics: the Support tab, the debug-log upload and the analytics post. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SupportTest {

    /**
     * Reads only the first item of the primary clip, as text.
     */
    private static String clipboard(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyPutsSupportEmailOnClipboard() throws Exception {
        try (DevicesTab tab = new DevicesTab()) {
            tab.tap("Support");
            AppStart.click(tab.start.find("copy"));
            assertEquals("support@vendor.example", clipboard(tab.app));
        }
    }

    @Test
    public void inquiryShowsAndCopiesPhoneAppAndRecentLights() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(1, 300300))) {
            tab.tap("Support");
            tab.tap("Send an inquiry");
            // Tapping "Send an inquiry" shows a DeviceInfoDialog, taken here as the newest dialog.
            DeviceInfoDialog dialog = (DeviceInfoDialog) DevicesTab.latestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(Build.MODEL, dialog.phoneModelView.getText().toString());
            // The dialog shows "Android" with the release appended directly, while the copied text
            // below uses "Android:" with a colon.
            assertEquals("Android" + Build.VERSION.RELEASE, dialog.sysVersionView.getText().toString());
            assertEquals("1.0", dialog.appVersionView.getText().toString()); // the manifest's versionName
            // The first row lists the light used most recently, as its address followed by " PID:"
            // and its PID.
            View row = dialog.recyclerView.getChildAt(0);
            String recent = DevicesTab.mac(1) + " PID:300300";
            assertEquals(recent, ((TextView) row.findViewById(R.id.historyText)).getText().toString());
            tab.tap("Copy");
            String copied = clipboard(tab.app);
            // The copied text opens with four lines in order: system with release, brand, model,
            // then the app version.
            assertTrue(copied, copied.startsWith("Android:" + Build.VERSION.RELEASE + "\n" + Build.BRAND + "\n" + Build.MODEL + "\n1.0\n"));
            // Further down comes the recent-lights heading, and on the next line the same row text
            // the dialog shows.
            assertTrue(copied, copied.contains(tab.app.getString(R.string.Recentlyusedlightstring) + "\n" + recent + "\n"));
            tab.tap("Close");
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void historicalVersionsLinkOpensDownloadPage() throws Exception {
        try (DevicesTab tab = new DevicesTab()) {
            tab.tap("Support");
            View link = tab.start.find("tvVersion");
            // A down event and an up event 50 ms apart, both at the link's centre, make up the tap
            // on the link.
            long t = SystemClock.uptimeMillis();
            float x = link.getWidth() / 2f, y = link.getHeight() / 2f;
            link.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            link.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            Intent intent = shadowOf(tab.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://downloads.example/app_download/apk/app_historical.html", intent.getDataString());
        }
    }

    @Test
    public void thirdFailedConnectOffersLogUploadThatLandsInS3() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(5, 300300))) {
            // Every connect to light 5 now fails, and each failure adds to the count that the
            // upload offer depends on.
            DevicesTab.refuse(DevicesTab.mac(5));
            // Each tap below then waits 1500 ms, so one failed attempt ends before the next
            // begins.
            tab.start.settleMs = 1500;
            // Three taps give three failed connects, the count at which Upload is offered.
            for (int i = 0; i < 3; i++) tab.tap(DevicesTab.name(5));
            tab.tap(tab.app.getString(R.string.Upload));
            tab.start.settle(8000); // the app writes the log, waits 5 s, then uploads it
            // listFiles() returns null when the folder was never created; the assertion below then
            // prints the S3 request log.
            File[] logs = tab.start.s3.object("hellofairyapp", "APPBleDebug").listFiles();
            assertNotNull(tab.start.s3.log().toString(), logs);
            // Exactly one log, so a repeated upload would also fail the test.
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
            assertTrue(log, log.contains("MAC:" + DevicesTab.mac(5)));
            assertTrue(log, log.contains("PID:300300"));
            assertTrue(log, log.contains("RSSI:"));
            // uploaded: the phone's copy is removed
            assertFalse(new File(new File(tab.app.getFilesDir(), "ErrorTxt"), logs[0].getName()).exists());
        }
    }

    @Test
    public void secondFailedConnectOffersNoUpload() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(5, 300300))) {
            DevicesTab.refuse(DevicesTab.mac(5));
            tab.start.settleMs = 1500;
            // Only two failed attempts here, one fewer than the upload offer needs.
            tab.tap(DevicesTab.name(5));
            tab.tap(DevicesTab.name(5));
            // find() returns null because no view with the Upload text exists.
            assertEquals(null, tab.start.find(tab.app.getString(R.string.Upload)));
        }
    }

    @Test
    public void connectPostsDeviceInfoToAnalyticsOnce() throws Exception {
        // The model and firmware version set on the light must come back unchanged in the posted
        // form.
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(1, 300300).model("BSL64X").version("1.2.3"))) {
            tab.tap(DevicesTab.name(1));
            List<WebHost.Request> posts = tab.start.web.posts();
            // Exactly one post, so a second post for the same connect fails the test.
            assertEquals(1, posts.size());
            WebHost.Request post = posts.get(0);
            assertEquals("203.0.113.10:20003/api/analytics/devinfo", post.path);
            // Each form field maps to a list of values, so single values are compared as
            // one-element lists.
            assertEquals(List.of(DevicesTab.mac(1)), post.form().get("mac"));
            assertEquals(List.of("Android"), post.form().get("mobile_os"));
            assertEquals(List.of("BSL64X"), post.form().get("device_model"));
            assertEquals(List.of("1.2.3"), post.form().get("device_fwver"));
            // contains() checks that this one service entry is present and leaves any other
            // entries in the list free.
            assertTrue(post.form().get("services[]").toString(),
                    post.form().get("services[]").contains("49535343-fe7d-4ae5-8fa9-9fafd205e455|49535343-8841-43f4-a8d4-ecbe34729bb3|12"));
        }
    }
}
