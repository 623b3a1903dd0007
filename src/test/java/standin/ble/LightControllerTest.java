package standin.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.Constants;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.SearchTask;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The BluetoothKit stand-in against the light-controller stand-in, through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LightControllerTest {
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void searchConnectNotifyWriteDisconnect() {
        Application app = RuntimeEnvironment.getApplication();
        LightController light = new LightController(MAC, LightController.NAME + "-EE01", 300300).model("BSL64X").version("1.2.3");
        light.install(app);
        BluetoothClient client = new BluetoothClient(app);

        // search: the advertisement carries 04 05 + PID + flags at byte 20 of the record
        List<SearchResult> found = new ArrayList<>();
        List<String> searchEvents = new ArrayList<>();
        SearchTask task = new SearchTask();
        task.setSearchType(Constants.SEARCH_TYPE_BLE);
        task.setSearchDuration(3000);
        SearchRequest request = new SearchRequest();
        request.setTasks(new ArrayList<>(Collections.singletonList(task)));
        client.search(request, new SearchResponse() {
            public void onSearchStarted() { searchEvents.add("started"); }
            public void onDeviceFounded(SearchResult result) { found.add(result); }
            public void onSearchStopped() { searchEvents.add("stopped"); }
            public void onSearchCanceled() { searchEvents.add("canceled"); }
        });
        idle(3100);
        assertEquals(Arrays.asList("started", "stopped"), searchEvents);
        assertEquals(1, found.size());
        assertEquals(LightController.NAME + "-EE01", found.get(0).device.getName());
        assertArrayEquals(new byte[]{0x08, (byte) 0xFF, 0x04, 0x05, 0x00, 0x04, (byte) 0x95, 0x0C, 0x01},
                Arrays.copyOfRange(found.get(0).scanRecord, 20, 29));

        // connect: status 16, then the profile with the app's service
        List<Integer> statuses = new ArrayList<>();
        client.registerConnectStatusListener(MAC, new BleConnectStatusListener() {
            public void onConnectStatusChanged(String mac, int status) { statuses.add(status); }
        });
        int[] connectCode = {99};
        List<UUID> services = new ArrayList<>();
        client.connect(MAC, new BleConnectOptions.Builder().setConnectRetry(2).setConnectTimeout(4000)
                .setServiceDiscoverRetry(3).setServiceDiscoverTimeout(6000).build(), (code, profile) -> {
            connectCode[0] = code;
            services.add(profile.getServices().get(0).getUUID());
        });
        idle(100);
        assertEquals(0, connectCode[0]);
        assertEquals(Collections.singletonList(LightController.SERVICE), services);
        assertEquals(Collections.singletonList(16), statuses);

        // notify, MTU, writes answered by notification, RSSI
        List<byte[]> notified = new ArrayList<>();
        int[] notifyCode = {99};
        client.notify(MAC, LightController.SERVICE, LightController.NOTIFY, new BleNotifyResponse() {
            public void onNotify(String mac, UUID service, UUID character, byte[] value) { notified.add(value); }
            public void onResponse(int code) { notifyCode[0] = code; }
        });
        int[] mtu = {0};
        client.requestMtu(MAC, 247, (code, value) -> mtu[0] = value);
        int[] writeCode = {99};
        client.write(MAC, LightController.SERVICE, LightController.WRITE, LightController.frame(0x00, new byte[0]), code -> writeCode[0] = code);
        client.write(MAC, LightController.SERVICE, LightController.WRITE, LightController.frame(0x02, new byte[]{0}), code -> { });
        client.write(MAC, LightController.SERVICE, LightController.WRITE, LightController.frame(0x01, new byte[0]), code -> { });
        int[] rssi = {0};
        client.readRssi(MAC, (code, value) -> rssi[0] = value);
        idle(100);
        assertEquals(0, notifyCode[0]);
        assertEquals(247, mtu[0]);
        assertEquals(0, writeCode[0]);
        assertEquals(-50, rssi[0]);
        assertEquals(3, notified.size());
        assertEquals("1.2.3BSL64X", new String(notified.get(0), 3, 11));
        assertArrayEquals(LightController.frame(0x02, new byte[]{0}), notified.get(1));
        assertArrayEquals(LightController.frame(0x01, new byte[]{0, 0, 0, 0, 1, 0, 0, 0x03, (byte) 0xE8, 0x03, (byte) 0xE8}), notified.get(2));
        assertFalse(light.isOn());

        // disconnect: status 32, and requests fail until the next connect
        client.disconnect(MAC);
        idle(100);
        assertEquals(Arrays.asList(16, 32), statuses);
        int[] lateCode = {99};
        client.write(MAC, LightController.SERVICE, LightController.WRITE, new byte[]{1}, code -> lateCode[0] = code);
        idle(100);
        assertEquals(-1, lateCode[0]);

        // the device drops a new link
        client.connect(MAC, new BleConnectOptions.Builder().build(), (code, profile) -> connectCode[0] = code);
        idle(100);
        light.dropLink();
        idle(100);
        assertEquals(Arrays.asList(16, 32, 16, 32), statuses);
    }
}
