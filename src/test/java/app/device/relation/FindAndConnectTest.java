/*
 * Drives the Devices tab end to end through DevicesTab. Each test puts LightController objects in
 * range and lets the tab scan after "Add device". It then checks the list order and image, the
 * empty view and refresh, and which screen the PID leads to after a tap. It also covers the
 * found-device dialog, a refused link, renaming through the swipe menu and the FAQ link. The
 * outcome is read back from the light objects, from the fields MyApp keeps and from the views of
 * AllDeviceFragment.instance.
 */
package app.device.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;
import com.welrelor.sslight.ui.MainCombinationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.MtuNegotiator;
import app.lanlerio.send.DeviceInfo;
import standin.ble.LightController;

/** "Find and connect": the Devices tab from the program's start, against the light stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindAndConnectTest {

    @Test
    public void listShowsLightsStrongestFirstWithProductImage() throws Exception {
        // Light 2 is stronger at -40 than light 1 at -70, so it must be listed first even though
        // it was put in range second.
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(1, 300300).rssi(-70), DevicesTab.light(2, 300300).rssi(-40))) {
            assertEquals(Arrays.asList(DevicesTab.name(2), DevicesTab.name(1)), tab.rows());
            ImageView image = tab.row(DevicesTab.name(1)).findViewById(R.id.iv_device_img);
            // sameAs compares pixels, so the row's drawable must hold the main image that
            // productInfo provides for the same PID.
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(tab.app.productInfo.provide(300300).getMainImage()));
            assertEquals(View.GONE, tab.list().zeroLayout.getVisibility());
        }
    }

    @Test
    public void emptyListThenRefreshFindsALightSwitchedOnSince() throws Exception {
        try (DevicesTab tab = new DevicesTab()) {
            // No light is in range at launch, so the empty-list layout is showing.
            assertEquals(View.VISIBLE, tab.list().zeroLayout.getVisibility());
            tab.start.light(DevicesTab.light(1, 300300));
            tab.tap("wait"); // until the start's own refresh has finished
            // The light added after launch only appears in rows() once this refresh has scanned
            // again.
            tab.tap("btn_refresh");
            assertEquals(Arrays.asList(DevicesTab.name(1)), tab.rows());
            assertEquals(View.GONE, tab.list().zeroLayout.getVisibility());
        }
    }

    @Test
    public void lightAdvertisingOnlyItsNameIsListed() throws Exception {
        try (DevicesTab tab = new DevicesTab()) {
            tab.tap("wait"); // until the start's own refresh has finished
            // flags, then the name: no product record (04 05, PID, flags)
            String name = DevicesTab.name(7);
            // The row must appear even though the parser finds no product record in this
            // advertisement.
            LightController.advertiseNameOnly(BluetoothAdapter.getDefaultAdapter(), DevicesTab.mac(7), name, -60);
            tab.tap("btn_refresh");
            assertEquals(Arrays.asList(name), tab.rows());
        }
    }

    @Test
    public void tapConnectsReadsInfoAndStatusAndOpensMainScreen() throws Exception {
        LightController light = DevicesTab.light(1, 300300).model("BSL64X").version("1.2.3").ledCount(150);
        try (DevicesTab tab = new DevicesTab(light)) {
            // Tapping the row connects to the light and, once info and status are read, leaves
            // MainActivity on top with the MAC in its "macAddress" extra.
            Activity main = tab.tap(DevicesTab.name(1));
            assertEquals(MainActivity.class, main.getClass());
            assertEquals(DevicesTab.mac(1), main.getIntent().getStringExtra("macAddress"));
            assertTrue(light.isConnected());
            assertEquals(247, MtuNegotiator.MTU_SIZE);
            // The model text and LED count set on the light above come back in the device-info
            // parameters the app keeps on MyApp.
            DeviceInfo info = tab.app.sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this;
            assertEquals("BSL64X", info.text);
            assertEquals(150, info.ledCount);
            GetDeviceStatusCmd status = tab.app.getBleModel().getLiveData(GetDeviceStatusCmd.class).getValue();
            // The status the light answered reached the app's live data with the light reported as
            // on.
            assertTrue(status.opened);
        }
    }

    @Test
    public void composePidOpensCombinationScreen() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(3, 217217))) {
            // This PID leads to MainCombinationActivity rather than MainActivity, so the screen
            // chosen depends on the advertised PID.
            assertEquals(MainCombinationActivity.class, tab.tap(DevicesTab.name(3)).getClass());
        }
    }

    @Test
    public void dotMatrixScreenConnectsOverItsOwnService() throws Exception {
        LightController screen = new LightController(DevicesTab.mac(9), "iledeyes-EE09", LightController.MATRIX_PID);
        try (DevicesTab tab = new DevicesTab(screen)) {
            Activity main = tab.tap(LightController.NAME + "-EE09");
            // MATRIX_PID leads to ixveMex_MainActivity, and isConnected on the light shows the
            // link went through.
            assertEquals(ixveMex_MainActivity.class, main.getClass());
            assertTrue(screen.isConnected());
        }
    }

    @Test
    public void discoverBitShowsFoundDialogWhoseEnterConnects() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(4, 300300).advertFlags(LightController.FLAG_DISCOVER))) {
            // FLAG_DISCOVER in the advertisement makes the tab show findDeviceDialog on its own
            // after the scan; its "Open" button then connects and opens MainActivity.
            assertTrue(tab.list().findDeviceDialog.isShowing());
            assertEquals(DevicesTab.name(4), tab.list().findDeviceDialog.tvName.getText().toString());
            assertEquals(MainActivity.class, tab.tap("Open").getClass());
        }
    }

    @Test
    public void refusedConnectionSaysSoAndStaysOnTheList() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(5, 300300))) {
            // From here every connect attempt to this MAC ends in GATT status 133 and a
            // disconnect, posted on the main looper.
            DevicesTab.refuse(DevicesTab.mac(5));
            Activity list = tab.screen();
            tab.start.settleMs = 1500; // the toast is up for 2 s
            // After the failed connect the same list activity is still on top.
            assertEquals(list, tab.tap(DevicesTab.name(5)));
            assertEquals(tab.app.getString(R.string.connect_failed_tips), tab.toastText());
            // The progress dialog shown while connecting must be closed again after the failure.
            assertFalse("progress dialog closed", DevicesTab.latestDialog().isShowing());
        }
    }

    @Test
    public void renameIsStoredOnThePhone() throws Exception {
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(6, 300300))) {
            // Opening the swipe menu brings btn_remark into view, so the tap below can find it.
            tab.swipeLeft(tab.row(DevicesTab.name(6)));
            tab.tap("btn_remark");
            DevicesTab.field(DevicesTab.latestDialog().getWindow().getDecorView()).setText("Porch");
            tab.tap(tab.app.getString(R.string.ok));
            // The name is kept in the "SP_MAC" preferences under the MAC, and the row now shows it
            // in place of the advertised name.
            assertEquals("Porch", com.blankj.utilcode.util.SPUtils.getInstance("SP_MAC").getString(DevicesTab.mac(6)));
            assertEquals(Arrays.asList("Porch"), tab.rows());
        }
    }

    @Test
    public void faqOpensInBrowser() throws Exception {
        try (DevicesTab tab = new DevicesTab()) {
            app.AppStart.click(tab.start.find("hint_iv"));
            // The FAQ page is handed to another app as an ACTION_VIEW intent, read back from the
            // application's started activities.
            Intent intent = shadowOf(tab.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://faq.example/Android_APK/FAQs/index.html", intent.getDataString());
        }
    }
}
