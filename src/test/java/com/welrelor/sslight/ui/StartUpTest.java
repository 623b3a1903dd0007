/*
 * Covers the launch path: the guide page shown once, the scan list's tabs, and the permission and
 * Bluetooth handling. It also covers the update prompt and the cloud UI config download. The web
 * and S3 stores on AppStart answer for the update server, the config check file and the zipped
 * config package; offer and cloudConfig fill them before launch. The config tests also send the
 * loader's files folder to this test's own through oneFilesFolder. Try-with-resources closes that
 * link before the app itself. Every test holds AppStart in try-with-resources, so the app is
 * closed on failure too.
 */
package com.welrelor.sslight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.AppStart;
import app.PidConnect;
import app.device.relation.AllDeviceFragment;
import app.device.relation.RelationFragment;
import app.lanvonex.LanvoNexConfigLoader;
import standin.ble.LightController;

/** Start-up: guide page, permissions, Bluetooth, app update, cloud UI config, the three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartUpTest {
    private static final String UPDATE_CHECK = "https://www.pgyer.com/apiv2/app/check";
    private static final String CLOUD_CONFIG = "https://sample-bucket.example/UIConfig/Global_Config.json";

    /** The update server offers build {@code no}, version 2.4.2. */
    private static void offer(AppStart start, long no) throws IOException {
        // The description text is what the tests look for to tell whether a prompt opened.
        start.web.put(UPDATE_CHECK, "{\"code\":0,\"data\":{\"buildVersionNo\":\"" + no + "\",\"buildVersion\":\"2.4.2\","
                + "\"buildUpdateDescription\":\"Faster scanning\"}}");
    }

    /** The installed build: the manifest's version code, whose last digit names the channel (0 = store). */
    private static long installedBuild(AppStart start) throws Exception {
        return start.app.getPackageManager().getPackageInfo(start.app.getPackageName(), 0).getLongVersionCode();
    }

    @Test
    public void guideShowsOnceThenLaterStartsOpenScanList() throws Exception {
        try (AppStart start = AppStart.start()) {
            // The first launch opens the guide page; leaving the scan list with back leaves no
            // screen, and a second launch goes straight to the scan list.
            assertEquals(guidePageActivity.class, start.launch().getClass());
            assertEquals(ScanListActivity.class, start.tap("Add device").getClass());
            start.tap("back");
            assertNull(start.current());
            assertEquals(ScanListActivity.class, start.launch().getClass());
        }
    }

    @Test
    public void scanListHasDevicesGroupsAndSupportTabs() throws Exception {
        try (AppStart start = AppStart.start()) {
            start.launch();
            ScanListActivity scan = (ScanListActivity) start.tap("Add device");
            assertEquals(0, scan.viewPager.getCurrentItem());
            assertNotNull(start.find("rv_device_list"));
            start.tap("Groups");
            assertEquals(1, scan.viewPager.getCurrentItem());
            assertNotNull(start.find("Create group"));
            assertNull(start.find("rv_device_list"));
            start.tap("Support");
            assertEquals(2, scan.viewPager.getCurrentItem());
            assertTrue(scan.pagerAdapter.fragments[2] instanceof RelationFragment);
            assertNotNull(start.find("Send an inquiry"));
            start.tap("Devices");
            assertEquals(0, scan.viewPager.getCurrentItem());
        }
    }

    @Test
    public void deniedPermissionLeadsToAppSettings() throws Exception {
        try (AppStart start = AppStart.start()) {
            shadowOf(start.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
            start.launch();
            ScanListActivity scan = (ScanListActivity) start.tap("Add device");
            // The scan list asks for location as soon as it opens.
            assertTrue(Arrays.asList(shadowOf(scan).getLastRequestedPermission().requestedPermissions)
                    .contains(Manifest.permission.ACCESS_FINE_LOCATION));
            // the person allows location but not "nearby devices": one refusal is enough for the dialog
            String[] asked = scan.requiredPermissions;
            assertTrue(Arrays.asList(asked).contains(Manifest.permission.BLUETOOTH_SCAN));
            // Every permission is granted except BLUETOOTH_SCAN, in whatever order
            // requiredPermissions lists them.
            int[] answers = new int[asked.length];
            for (int i = 0; i < asked.length; i++) {
                answers[i] = asked[i].equals(Manifest.permission.BLUETOOTH_SCAN) ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
            }
            // The answers go straight to the activity's handler, as the system would deliver them.
            scan.onRequestPermissionsResult(5, asked, answers);
            start.settle(500);
            assertNotNull(start.find(start.app.getString(R.string.Failedobtainnecessary)));
            // Reads started activities until none is left, so the next one read is the one the
            // dialog's button starts.
            while (shadowOf(start.app).getNextStartedActivity() != null) { } // the permission requests
            AppStart.click(start.find(start.app.getString(R.string.GoTo)));
            shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the tap on through its handler
            Intent settings = shadowOf(start.app).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // The settings screen opened must be this app's own details page.
            assertEquals("package:" + start.app.getPackageName(), settings.getDataString());
        }
    }

    @Test
    public void bluetoothOffIsSwitchedOnWithMessage() throws Exception {
        try (AppStart start = AppStart.start()) {
            // Bluetooth is off before launch; the scan list must show the message and switch the
            // adapter on.
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
            start.launch();
            start.tap("Add device");
            assertEquals("Please turn on Bluetooth first.", ShadowToast.getTextOfLatestToast());
            assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        }
    }

    @Test
    public void newerBuildOnUpdateServerShowsUpdatePrompt() throws Exception {
        try (AppStart start = AppStart.start()) {
            // One above the installed build counts as newer; the same-build test offers the
            // installed build itself.
            offer(start, installedBuild(start) + 1);
            start.launch();
            start.tap("Add device");
            start.settle(1500);
            // The web log is the failure message, so a request that never went out shows up.
            assertNotNull(start.web.log().toString(), start.find(start.app.getString(R.string.homePage_upgradeDialog_Title) + " V2.4.2"));
            assertNotNull(start.find("Faster scanning"));
            AppStart.click(start.find(start.app.getString(R.string.homePage_upgradeDialog_confirm)));
            Intent store = shadowOf(start.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // Confirming opens the store page for this package and closes the prompt.
            assertEquals("market://details?id=" + start.app.getPackageName(), store.getDataString());
            assertNull(start.find("Faster scanning"));
        }
    }

    @Test
    public void sameBuildShowsNoPrompt() throws Exception {
        try (AppStart start = AppStart.start()) {
            offer(start, installedBuild(start));
            start.launch();
            start.tap("Add device");
            start.settle(1500);
            // The check was requested, so the absent prompt comes from comparing builds and not
            // from a missing request.
            assertTrue(start.web.log().toString(), start.web.log().stream().anyMatch(s -> s.contains("apiv2/app/check")));
            assertNull(start.find("Faster scanning"));
        }
    }

    /** The cloud holds the fixture UI config (version check file over HTTP, the package zipped in S3). */
    public static void cloudConfig(AppStart start, int version) throws IOException {
        Path dir = new File("src/test/resources/uiconfig").toPath();
        // Only the exact text "Versions": 2 is replaced, so the fixture must hold it in that form
        // for the version argument to take effect.
        String json = new String(Files.readAllBytes(dir.resolve("LanvoNexConfig/Global_Config.json")))
                .replace("\"Versions\": 2", "\"Versions\": " + version);
        start.web.put(CLOUD_CONFIG, json);
        File zip = start.s3.object("sample-bucket", "UIConfig/LanvoNexConfig.zip");
        zip.getParentFile().mkdirs();
        // Zips every regular file under uiconfig, so entry names start with LanvoNexConfig/ and
        // use forward slashes on any system.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)); Stream<Path> files = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String name = dir.relativize(p).toString().replace(File.separatorChar, '/');
                out.putNextEntry(new ZipEntry(name));
                // The Global_Config.json entry gets the edited JSON, so the zipped config reports
                // the same version as the one served over HTTP.
                out.write(name.endsWith("Global_Config.json") ? json.getBytes() : Files.readAllBytes(p));
                out.closeEntry();
            }
        }
    }

    /**
     * On a phone the app's files folder is one folder for the life of the install. Robolectric gives each
     * test its own, while the loader's folder (a static, set when its class first loads in this sandbox)
     * may still name an earlier test's: for this test that folder is made to lead to this test's one.
     */
    public static Closeable oneFilesFolder(AppStart start) throws IOException {
        // The loader's config folder sits inside a files folder; that parent folder is what is
        // compared and replaced.
        Path loaderFiles = Paths.get(LanvoNexConfigLoader.configDirNoSlash).getParent();
        Path files = start.app.getFilesDir().toPath();
        // Already the same folder: there is nothing to link or undo.
        if (loaderFiles.equals(files)) return () -> { };
        Path aside = loaderFiles.resolveSibling("files-aside");
        // The earlier folder is moved aside rather than deleted, and restored on close; Files.move
        // throws if files-aside already exists.
        if (Files.exists(loaderFiles)) Files.move(loaderFiles, aside);
        // The symbolic link makes paths under the loader's folder land in this test's files
        // folder.
        Files.createSymbolicLink(loaderFiles, files);
        return () -> {
            // Deleting the link removes only the link, not the files it points to.
            Files.delete(loaderFiles);
            if (Files.exists(aside)) Files.move(aside, loaderFiles);
        };
    }

    @Test
    public void newerCloudUiConfigAddsProductShownInList() throws Exception {
        try (AppStart start = AppStart.start(); Closeable files = oneFilesFolder(start)) {
            cloudConfig(start, 2);
            start.light(PidConnect.light(880880));
            start.launch();
            start.tap("Add device");
            ProductInfo product = null;
            // Polls up to 20 times, 500 ms apart, for the product with this PID to be merged.
            for (int i = 0; i < 20 && product == null; i++) { // fetched and merged in the background
                start.settle(500);
                product = ((MyApp) start.app).productInfo.getProductInfo(880880);
            }
            start.settle(3000); // the list's own refresh at start-up ends
            start.tap("rl_titlebar_right"); // the person refreshes the list
            assertNotNull(start.s3.log().toString(), product);
            // The icon path lies in the loader's config folder, and the file must be there.
            assertEquals(LanvoNexConfigLoader.configDir + "880880/icon.png", product.iconAddress);
            assertTrue(new File(product.iconAddress).isFile());
            assertEquals(2, product.getSupportedSceneList().size());
            // The first row of the device list must show the product's main image, compared pixel
            // by pixel.
            ImageView image = AllDeviceFragment.instance.recyclerView.getChildAt(0).findViewById(R.id.iv_device_img);
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(product.getMainImage()));
        }
    }

    @Test
    public void cloudUiConfigNotNewerThanPreinstalledAddsNothing() throws Exception {
        try (AppStart start = AppStart.start(); Closeable files = oneFilesFolder(start)) {
            // Version 0 is not newer than the preinstalled config.
            cloudConfig(start, 0);
            start.launch();
            start.tap("Add device");
            start.settle(3000);
            // The check file is still saved even though the product is not merged.
            assertTrue(new File(LanvoNexConfigLoader.configDir + "Global_Config.json").isFile()); // fetched
            assertNull(((MyApp) start.app).productInfo.getProductInfo(880880)); // but not merged
        }
    }

    @Test
    public void downloadedUiConfigKeptWhenNewerPackageCannotBeFetched() throws Exception {
        try (AppStart start = AppStart.start(); Closeable files = oneFilesFolder(start)) {
            Path dir = new File("src/test/resources/uiconfig/LanvoNexConfig").toPath();
            Path local = Paths.get(LanvoNexConfigLoader.configDirNoSlash);
            try (Stream<Path> paths = Files.walk(dir)) { // a config downloaded on an earlier start
                for (Path p : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                    // Copies the fixture into the loader's config folder under the same relative
                    // paths.
                    Path to = local.resolve(dir.relativize(p).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
            }
            String json = new String(Files.readAllBytes(dir.resolve("Global_Config.json")));
            // The cloud reports version 3, but S3 holds no package, so the download fails; the
            // copied config must still give the product and its icon.
            start.web.put(CLOUD_CONFIG, json.replace("\"Versions\": 2", "\"Versions\": 3")); // newer, but no package in S3
            start.launch();
            start.tap("Add device");
            start.settle(3000);
            ProductInfo product = ((MyApp) start.app).productInfo.getProductInfo(880880);
            assertNotNull(product);
            assertTrue(new File(product.iconAddress).isFile());
            assertTrue(new File(LanvoNexConfigLoader.configDir + "Global_Config.json").isFile());
        }
    }

    @Test
    public void closingLastScreenClosesBleLink() throws Exception {
        LightController light = PidConnect.light(300300);
        try (AppStart start = PidConnect.connect(light)) {
            // Once connected, back is tapped until no activity is left, and the link must then be
            // closed.
            assertTrue(light.isConnected());
            while (start.current() != null) start.tap("back");
            assertFalse(light.isConnected());
        }
    }
}
