/* Stand-in for a BLE light controller (the device the app drives; not rebuilt here). It advertises like
 * a controller — its name and manufacturer data 04 05 + 4-byte PID + flags byte — accepts the GATT
 * connection with the app's service 49535343-fe7d-... (write characteristic 49535343-8841-..., notify
 * characteristic 49535343-1e4d-... with its CCC descriptor), takes the app's writes and answers by
 * notification in the app's own frames: 0xAA frames (AA, opcode, length, payload, checksum = sum of the
 * bytes before it mod 256) and 0xBB bulk frames (BB, opcode, 4-byte big-endian length, payload, BB).
 * The answers are computed from what it was sent: device info (version, model, LED count), PID, status
 * (power, mode and the mode's values), brightness; other commands are acknowledged by echoing them.
 * It reaches the app through Robolectric's Bluetooth shadows, under the app's real android.bluetooth
 * calls (scan results on the LE scanner, connectGatt intercepted on the device). */
package standin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class LightController {
    public static final UUID SERVICE = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
    public static final UUID WRITE = UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3");
    public static final UUID NOTIFY = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final int FLAG_ON = 0x01;
    public static final int FLAG_DISCOVER = 0x02;
    public static final int FLAG_EXTENDED_DIY = 0x10;

    // opcodes of the app's 0xAA frames that get a computed answer
    static final int OP_DEVICE_INFO = 0x00;
    static final int OP_STATUS = 0x01;
    static final int OP_POWER = 0x02;
    static final int OP_SET_LIGHT = 0x03;
    static final int OP_BRIGHTNESS = 0x12;
    static final int OP_PID = 0x15;
    static final int OP_BRIGHTNESS_GAIN = 0xAF;

    private final String mac;
    private final String name;
    private int pid;
    private String model = "BSL01";
    private String version = "1.2.0";
    private int ledCount = 100;
    private int advertFlags;
    private int rssi = -50;

    // device state
    private boolean on = true;
    private int mode = 1;
    /** The values of the current mode as the app sends them after the mode byte (HSV: h, s, v shorts). */
    private byte[] modeValues = {0, 0, 0x03, (byte) 0xE8, 0x03, (byte) 0xE8};
    private int brightness = 100;
    private int brightnessGain = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());
    private BluetoothDevice device;
    private Link link;

    public LightController(String mac, String name, int pid) {
        this.mac = mac;
        this.name = name;
        this.pid = pid;
    }

    public LightController model(String model) {
        this.model = model;
        return this;
    }

    public LightController version(String version) {
        this.version = version;
        return this;
    }

    public LightController ledCount(int ledCount) {
        this.ledCount = ledCount;
        return this;
    }

    /** Extra advertising flags (FLAG_DISCOVER, FLAG_EXTENDED_DIY); FLAG_ON follows the power state. */
    public LightController advertFlags(int flags) {
        this.advertFlags = flags;
        return this;
    }

    public LightController rssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    /**
     * Switches Bluetooth on, declares BLE support, makes this device answer connectGatt and puts its
     * advertisement on the LE scanner, so the app's next scan finds it.
     */
    public void install(Context context) {
        Shadows.shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()));
    }

    /**
     * The advertising data: flags, then the name, so that the manufacturer record starts at byte 20
     * (where the app looks for it): length, 0xFF, 04 05, PID (big-endian), flags byte.
     */
    byte[] advertisement() {
        byte[] adv = new byte[31];
        byte[] nameBytes = Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 15);
        int i = 0;
        adv[i++] = 0x02;
        adv[i++] = 0x01;
        adv[i++] = 0x06;
        adv[i++] = 0x10;
        adv[i++] = 0x09;
        System.arraycopy(nameBytes, 0, adv, i, 15);
        i += 15;
        adv[i++] = 0x08;
        adv[i++] = (byte) 0xFF;
        adv[i++] = 0x04;
        adv[i++] = 0x05;
        adv[i++] = (byte) (pid >> 24);
        adv[i++] = (byte) (pid >> 16);
        adv[i++] = (byte) (pid >> 8);
        adv[i++] = (byte) pid;
        adv[i] = (byte) ((on ? FLAG_ON : 0) | advertFlags);
        return adv;
    }

    /** The app opened a GATT connection to this device: offer the service, then report connected. */
    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);

        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.setRssi(rssi);
        link = new Link(gatt, shadowGatt.getGattCallback(), notify);
        shadowGatt.setGattCallback(link);
        // connectGatt has not returned yet: the link comes up a moment later, as on a phone
        main.post(() -> shadowGatt.notifyConnection(mac));
    }

    /** Drops the link from the device side (as when the light is switched off at the mains). */
    public void dropLink() {
        if (link != null) {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(link.gatt);
            shadowGatt.notifyDisconnection(mac);
            link = null;
        }
    }

    // ------------------------------------------------------------------ what the app wrote

    /** One write from the app: a whole 0xAA or 0xBB frame. Answers are queued as notifications. */
    void onWrite(byte[] frame) {
        received.add(frame.clone());
        if (frame.length >= 4 && (frame[0] & 0xFF) == 0xAA) {
            int op = frame[1] & 0xFF;
            int length = frame[2] & 0xFF;
            if (frame.length < length + 4 || frame[length + 3] != checksum(frame, length + 3)) {
                return; // a broken frame is not answered
            }
            answer(op, Arrays.copyOfRange(frame, 3, 3 + length));
        } else if (frame.length >= 7 && (frame[0] & 0xFF) == 0xBB) {
            int op = frame[1] & 0xFF;
            int length = ((frame[2] & 0xFF) << 24) | ((frame[3] & 0xFF) << 16) | ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
            if (length >= 0 && frame.length == length + 7 && (frame[frame.length - 1] & 0xFF) == 0xBB) {
                // bulk data taken: status 0
                send(bulkFrame(op, new byte[]{0}));
            }
        }
    }

    private void answer(int op, byte[] payload) {
        switch (op) {
            case OP_DEVICE_INFO:
                send(frame(OP_DEVICE_INFO, deviceInfo()));
                break;
            case OP_STATUS:
                send(frame(OP_STATUS, status()));
                break;
            case OP_POWER:
                if (payload.length > 0) {
                    on = payload[0] == 1;
                }
                send(frame(op, payload));
                break;
            case OP_SET_LIGHT:
                if (payload.length > 0) {
                    mode = payload[0];
                    modeValues = Arrays.copyOfRange(payload, 1, payload.length);
                }
                send(frame(op, payload));
                break;
            case OP_BRIGHTNESS:
                if (payload.length > 0) {
                    brightness = payload[0] & 0xFF;
                }
                send(frame(op, payload));
                break;
            case OP_PID:
                if (payload.length == 4) {
                    pid = ((payload[0] & 0xFF) << 24) | ((payload[1] & 0xFF) << 16) | ((payload[2] & 0xFF) << 8) | (payload[3] & 0xFF);
                }
                send(frame(OP_PID, new byte[]{(byte) (pid >> 24), (byte) (pid >> 16), (byte) (pid >> 8), (byte) pid}));
                break;
            case OP_BRIGHTNESS_GAIN:
                if (payload.length > 0) {
                    brightnessGain = payload[0] & 0xFF;
                }
                send(frame(op, new byte[]{(byte) brightnessGain}));
                break;
            default:
                // a setting: acknowledged by echoing it; a query this light does not know: no answer
                if (payload.length > 0) {
                    send(frame(op, payload));
                }
                break;
        }
    }

    /**
     * Device info: bytes 0-4 version text, 5.. model name ending in NUL, 20-21 LED count, 22-26 serial
     * number, serial maximum, own serial, device type, DIY type, 27 number of extra records (none).
     */
    byte[] deviceInfo() {
        byte[] info = new byte[29];
        byte[] v = Arrays.copyOf(version.getBytes(StandardCharsets.US_ASCII), 5);
        System.arraycopy(v, 0, info, 0, 5);
        byte[] m = model.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(m, 0, info, 5, Math.min(m.length, 14));
        info[20] = (byte) (ledCount >> 8);
        info[21] = (byte) ledCount;
        info[22] = 1;
        info[23] = 1;
        info[24] = 1;
        return info;
    }

    /**
     * Status: 3-byte countdown (none), power, mode, then the mode's values as the app set them; a
     * scene's brightness (0-1000 when set) is reported in tenths (0-100).
     */
    byte[] status() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(on ? 1 : 0);
        out.write(mode);
        if (mode == 2 && modeValues.length >= 3) {
            int sceneBrightness = (((modeValues[1] & 0xFF) << 8) | (modeValues[2] & 0xFF)) / 10;
            out.write(modeValues[0]);
            out.write(sceneBrightness >> 8);
            out.write(sceneBrightness);
        } else {
            out.write(modeValues, 0, modeValues.length);
        }
        return out.toByteArray();
    }

    static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xFF;
        }
        return (byte) sum;
    }

    static byte[] frame(int op, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) op;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    static byte[] bulkFrame(int op, byte[] payload) {
        byte[] frame = new byte[payload.length + 7];
        frame[0] = (byte) 0xBB;
        frame[1] = (byte) op;
        frame[2] = (byte) (payload.length >> 24);
        frame[3] = (byte) (payload.length >> 16);
        frame[4] = (byte) (payload.length >> 8);
        frame[5] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 6, payload.length);
        frame[frame.length - 1] = (byte) 0xBB;
        return frame;
    }

    /** Notifies a frame to the app, after the write that caused it has completed. */
    private void send(final byte[] frame) {
        final Link current = link;
        if (current == null) {
            return;
        }
        main.post(() -> current.notifyApp(frame));
    }

    // ------------------------------------------------------------------ for tests

    public boolean isOn() {
        return on;
    }

    public int getMode() {
        return mode;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getPid() {
        return pid;
    }

    /** Every frame the app wrote, in order. */
    public List<byte[]> getReceivedFrames() {
        return new ArrayList<>(received);
    }

    public boolean isConnected() {
        return link != null && ((ShadowBluetoothGatt) Shadow.extract(link.gatt)).isConnected();
    }

    /**
     * Sits between Robolectric's GATT shadow and the app's callback: every event goes on to the app,
     * and the app's characteristic and CCC writes reach the device.
     */
    private class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;
        boolean notifying;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        void notifyApp(byte[] frame) {
            if (!notifying || link != this) {
                return;
            }
            notify.setValue(frame);
            app.onCharacteristicChanged(gatt, notify, frame);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            app.onCharacteristicWrite(g, characteristic, status);
            if (WRITE.equals(characteristic.getUuid()) && value != null) {
                onWrite(value);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCC.equals(descriptor.getUuid()) && NOTIFY.equals(descriptor.getCharacteristic().getUuid())) {
                byte[] value = descriptor.getValue();
                notifying = value != null && value.length > 0 && value[0] != 0;
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            app.onReadRemoteRssi(g, rssi, status);
        }
    }
}
