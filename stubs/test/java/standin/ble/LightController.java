/* Stand-in for a BLE light controller (the device the app drives; not rebuilt here). It advertises like
 * a controller — its name and manufacturer data 04 05 + 4-byte PID + flags byte — accepts the GATT
 * connection with the app's service 49535343-fe7d-... (write characteristic 49535343-8841-..., notify
 * characteristic 49535343-1e4d-... with its CCC descriptor), takes the app's writes and answers by
 * notification in the app's own frames: 0xAA frames (AA, opcode, length, payload, checksum = sum of the
 * bytes before it mod 256) and 0xBB bulk frames (BB, opcode, 4-byte big-endian length, payload, BB).
 * The answers are computed from what it was sent: device info (version, model, LED count, a map-storage
 * curtain's panel size as last set, record 9), PID, status (power, mode and the mode's values), brightness,
 * a map-storage curtain's state query (brightness, splice, mirrors); other commands are acknowledged by
 * echoing them.
 * It reaches the app through Robolectric's Bluetooth shadows, under the app's real android.bluetooth
 * calls (scan results on the LE scanner, connectGatt intercepted on the device).
 * With PID 990990 (MATRIX_PID) it stands for a dot-matrix screen instead: its advertisement carries the
 * screen's 20-byte record (size, colour type, angle), it offers service 0000a950-... (0000a951-... written
 * with commands that want an answer and notifying the answers, 0000a952-... written with the rest), and
 * takes 'T' frames (54, code, 2-byte length = body + 2, body, 2-byte sum of the bytes before it): power,
 * brightness, rotation, mode and the program upload (announce, data chunks, finish), answered with 'T'
 * frames whose status is computed from what it was sent.
 * Its firmware upgrades: the ESP32 service (start, data, end), and, when an upgrade broke off, the ST17H66
 * loader at its address + 1 (partitions, blocks and CRCs acknowledged, then a restart on the new image). */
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
    /** The ESP32 firmware-upgrade service the app names: control (start 00, end 03) and data characteristics. */
    public static final UUID OTA_SERVICE = UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0");
    public static final UUID OTA_CONTROL = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063");
    public static final UUID OTA_DATA = UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153");
    /**
     * The ST17H66 upgrade loader the app names: commands on ff02, its answers indicated on ff03 (status,
     * code), data on ff04. It runs at the light's address + 1 under the name the app checks for.
     */
    public static final UUID LOADER_SERVICE = UUID.fromString("5833ff01-9b8b-5191-6142-22a4536ef123");
    public static final UUID LOADER_WRITE = UUID.fromString("5833ff02-9b8b-5191-6142-22a4536ef123");
    public static final UUID LOADER_INDICATE = UUID.fromString("5833ff03-9b8b-5191-6142-22a4536ef123");
    public static final UUID LOADER_DATA = UUID.fromString("5833ff04-9b8b-5191-6142-22a4536ef123");
    public static final String LOADER_NAME = "PPlusOTA";
    /** The data the loader takes before it acknowledges a block: 16 writes of 20 bytes. */
    static final int LOADER_BLOCK = 320;

    public static final int FLAG_ON = 0x01;
    public static final int FLAG_DISCOVER = 0x02;
    public static final int FLAG_EXTENDED_DIY = 0x10;

    // opcodes of the app's 0xAA frames that get a computed answer
    static final int OP_DEVICE_INFO = 0x00;
    static final int OP_STATUS = 0x01;
    static final int OP_POWER = 0x02;
    static final int OP_SET_LIGHT = 0x03;
    static final int OP_COUNTDOWN = 0x04;
    static final int OP_TIMERS_1_4 = 0x06;
    static final int OP_TIMERS_5_8 = 0x07;
    static final int OP_RESTORE_FACTORY = 0xCF;
    static final int OP_IR = 0x0F;
    static final int OP_SERIES = 0x0A;
    static final int OP_BATTERY = 0x09;
    static final int OP_POWER_MODE = 0x0B;
    static final int OP_FLIP = 0xE0;
    static final int OP_BRIGHTNESS = 0x12;
    static final int OP_PID = 0x15;
    static final int OP_CURRENT_LIMIT = 0x14;
    static final int OP_GIF = 0x32;
    static final int OP_MIC = 0x17;
    static final int OP_DEBUG_COUNTERS = 0xCE;
    static final int OP_BRIGHTNESS_GAIN = 0xAF;
    static final int OP_TREE_STAR = 0xA5;
    static final int OP_DEVICE_STATE = 0xCD;

    // the dot-matrix screen
    public static final int MATRIX_PID = 990990;
    public static final UUID MATRIX_SERVICE = UUID.fromString("0000a950-0000-1000-8000-00805f9b34fb");
    public static final UUID MATRIX_WRITE = UUID.fromString("0000a951-0000-1000-8000-00805f9b34fb");
    public static final UUID MATRIX_DATA = UUID.fromString("0000a952-0000-1000-8000-00805f9b34fb");
    private int matrixWidth = 96;
    private int matrixHeight = 16;
    private int angle;
    private int programCrc;
    private int programLength = -1;
    private final ByteArrayOutputStream program = new ByteArrayOutputStream();
    private byte[] lastProgram;

    private final String mac;
    private final String name;
    private int pid;
    private String model = "BSL01";
    private String version = "1.2.0";
    private int ledCount = 100;
    private int advertFlags;
    private int rssi = -50;
    private int musicMode = -1;
    private int seriesMode = -1;
    private boolean loop;

    // device state
    private boolean on = true;
    private int mode = 1;
    /** The values of the current mode as the app sends them after the mode byte (HSV: h, s, v shorts). */
    private byte[] modeValues = {0, 0, 0x03, (byte) 0xE8, 0x03, (byte) 0xE8};
    private int brightness = 100;
    /** Brightness gain 0-7 (the app's wheel), full by default. */
    private int brightnessGain = 7;
    /** The map-storage curtain's brightness gain in percent. */
    private int luminanceGain = 80;
    /** The tree-top star: 0 warm, 1 colour, 2 off. */
    private int star = 0;
    // file transfer (GIF / picture DIY): the file being added and the files stored
    static final int OP_FILE = 0x30;
    static final int OP_FILE_DATA = 0x31;
    private int fileSize;
    private final ByteArrayOutputStream fileData = new ByteArrayOutputStream();
    private final List<byte[]> files = new ArrayList<>();
    /** Current limit (factory setting), and how often the light was switched on and off by the app. */
    private int currentLimit = 3000;
    /** The map-storage curtain's Wi-Fi hotspot server, when it has one. */
    private standin.tcp.HotspotServer hotspot;
    private int powerOnCount;
    private int powerOffCount;
    /** The eight timers, 4 bytes each as the app writes them (slot = phase, flag bits 4-6); a fresh device has zeros. */
    private final byte[] timers = new byte[32];
    /** Countdown to switch off: seconds set and when (elapsed ms); 0 = none. */
    private int countdownSec;
    private long countdownSetAt;
    private int factoryResets;
    private int refusals;
    private ByteArrayOutputStream otaImage;
    /** Battery level as it reports it, and its power mode (0 saving, 1 full power), for solar lights. */
    private int battery = 80;
    private int powerMode;
    private byte[] firmware;
    /** In its upgrade loader (an upgrade broke off): partitions announced and done, the current one. */
    private boolean loader;
    private int loaderPartitions;
    private int loaderDone;
    private int partitionLength;
    private int partitionCrc;
    private int blockBytes;
    private ByteArrayOutputStream partition;
    private ByteArrayOutputStream loaderImage;
    private Context context;
    /** LEDs in series: the current number of strings (1-based), how many it takes, LEDs per string. */
    private int series = 1;
    private int seriesMax = 1;
    private int ledsPerSeries = 1;
    /** Direction (0 standard, 1 reversed) and infrared remote (0 off, 1 on), as the app sets them. */
    private int direction;
    /** A map-storage curtain's splice as the app last set it (layout, panel count, channels; none: layout 3, no panel) and the panels' mirror bits. */
    private byte[] splice = {3, 0};
    private int mirrors;
    /** A map-storage curtain's panel size as the app last gave it (x, y LEDs, 4-byte package name); a fresh one: none, all 0. */
    private byte[] ledSize = new byte[6];
    private int ir;
    /** The password it advertises (4 characters after the 16-character name), or null for none. */
    private String password;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());
    private BluetoothDevice device;
    private Link link;

    /** What the app's scanner looks for in an advertised name (DeviceStore.onFindDevice). */
    public static final String NAME = "Hello Fairy";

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

    /** The power state and mode (1 light, 2 scene, 3 music) that the light is in when the app connects. */
    public LightController state(boolean on, int mode) {
        this.on = on;
        this.mode = mode;
        return this;
    }

    /** Adds the music-mode record (tag 8) to the device info: 1 device mic only, 2 no music, 3 device and phone mic. */
    public LightController musicMode(int musicMode) {
        this.musicMode = musicMode;
        return this;
    }

    /**
     * A device with a password: it advertises the 4 characters after its 16-character name (the first three
     * coded as letters of the app's table P,C,E,X,R,Z,M,J,H,A for 0-9, the last a letter, or an ASCII digit
     * when it offers the password to sync) and answers device info only to a connect that sends its digits.
     */
    public LightController password(String advertised) {
        this.password = advertised;
        return this;
    }

    public LightController battery(int level) {
        this.battery = level;
        return this;
    }

    public int getLuminanceGain() {
        return luminanceGain;
    }

    public int getPowerMode() {
        return powerMode;
    }

    /** A light that takes up to max strings in series, of perSeries LEDs each, now current of them. */
    public LightController series(int current, int max, int perSeries) {
        this.series = current;
        this.seriesMax = max;
        this.ledsPerSeries = perSeries;
        return this;
    }

    public int getSeries() {
        return series;
    }

    /** The password's four digits, as the app must send them after the address byte of device info. */
    public int[] passwordDigits() {
        String table = "PCEXRZMJHA";
        int[] digits = new int[4];
        for (int i = 0; i < 4; i++) {
            char c = password.charAt(i);
            digits[i] = Character.isDigit(c) ? c - '0' : table.indexOf(c);
        }
        return digits;
    }

    /** Adds the loop record (tag 2, no value) to the device info: the light can play collected scenes in turn. */
    public LightController supportsLoop() {
        this.loop = true;
        return this;
    }

    /** Adds the series-mode record (tag 1) to the device info: 1 asks the app to bind the LED count. */
    public LightController seriesMode(int seriesMode) {
        this.seriesMode = seriesMode;
        return this;
    }

    /** The dot-matrix screen's size in pixels (PID MATRIX_PID only). */
    public LightController matrixSize(int width, int height) {
        this.matrixWidth = width;
        this.matrixHeight = height;
        return this;
    }

    /** A light whose ST17H66 upgrade broke off: it is in its upgrade loader until an upgrade restarts it. */
    public LightController interruptedUpgrade() {
        this.loader = true;
        return this;
    }

    /** The address the loader runs at: the light's, last byte + 1. */
    public String loaderMac() {
        int cut = mac.length() - 2;
        return mac.substring(0, cut) + String.format("%02X", (Integer.parseInt(mac.substring(cut), 16) + 1) & 0xFF);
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
        this.context = context;
        if (loader) {
            installLoader(adapter);
            return;
        }
        device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(password == null ? name : name + password);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowDevice.setGattConnectionInterceptor(this::accept);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()));
    }

    private void installLoader(BluetoothAdapter adapter) {
        device = advertiseNameOnly(adapter, loaderMac(), LOADER_NAME, rssi);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setGattConnectionInterceptor(this::acceptLoader);
    }

    /** Puts a device that advertises only the flags and its name (no product record) in the scan's results. */
    public static BluetoothDevice advertiseNameOnly(BluetoothAdapter adapter, String mac, String name, int rssi) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        byte[] adv = new byte[31];
        adv[0] = 0x02;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = (byte) (1 + name.length());
        adv[4] = 0x09;
        System.arraycopy(name.getBytes(StandardCharsets.US_ASCII), 0, adv, 5, name.length());
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(adv), rssi, SystemClock.elapsedRealtimeNanos()));
        return device;
    }

    private void acceptLoader(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(LOADER_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic indicate = new BluetoothGattCharacteristic(LOADER_INDICATE,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        indicate.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(indicate);
        for (UUID c : new UUID[]{LOADER_WRITE, LOADER_DATA}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(c,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(indicate);
        shadowGatt.setRssi(rssi);
        link = new Link(gatt, shadowGatt.getGattCallback(), indicate);
        shadowGatt.setGattCallback(link);
        String address = loaderMac();
        main.post(() -> shadowGatt.notifyConnection(address));
    }

    /**
     * The advertising data: flags, then the name, so that the manufacturer record starts at byte 20
     * (where the app looks for it): length, 0xFF, 04 05, PID (big-endian), flags byte.
     */
    byte[] advertisement() {
        if (pid == MATRIX_PID) {
            return matrixAdvertisement();
        }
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

    /**
     * The screen's advertisement: flags, then a 0xFF record of 20 bytes: product type, 4 filter bytes,
     * height and width (2 bytes each, big-endian), colour type, angle, firmware, customer, two function
     * bytes, 3 reserved.
     */
    byte[] matrixAdvertisement() {
        byte[] adv = new byte[31];
        adv[0] = 0x02;
        adv[1] = 0x01;
        adv[2] = 0x06;
        adv[3] = 21;
        adv[4] = (byte) 0xFF;
        adv[5] = 1;
        adv[10] = (byte) (matrixHeight >> 8);
        adv[11] = (byte) matrixHeight;
        adv[12] = (byte) (matrixWidth >> 8);
        adv[13] = (byte) matrixWidth;
        adv[15] = (byte) angle;
        adv[17] = 1;
        return adv;
    }

    /** The app opened a GATT connection to this device: offer the service, then report connected. */
    private void accept(BluetoothGatt gatt) {
        if (pid == MATRIX_PID) {
            acceptMatrix(gatt);
            return;
        }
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
        BluetoothGattService ota = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID c : new UUID[]{OTA_CONTROL, OTA_DATA}) {
            ota.addCharacteristic(new BluetoothGattCharacteristic(c,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }

        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        inOfferedOrder(shadowGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.addDiscoverableService(ota);
        shadowGatt.allowCharacteristicNotification(notify);
        shadowGatt.setRssi(rssi);
        link = new Link(gatt, shadowGatt.getGattCallback(), notify);
        shadowGatt.setGattCallback(link);
        // connectGatt has not returned yet: the link comes up a moment later, as on a phone
        main.post(() -> shadowGatt.notifyConnection(mac));
    }

    /**
     * A phone lists the discovered services in the device's (handle) order; Robolectric keeps them in a
     * HashSet, whose order changes from run to run: keep them in the order they are offered.
     */
    private static void inOfferedOrder(ShadowBluetoothGatt shadowGatt) {
        try {
            java.lang.reflect.Field f = ShadowBluetoothGatt.class.getDeclaredField("discoverableServices");
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            java.util.Set<BluetoothGattService> offered = (java.util.Set<BluetoothGattService>) f.get(shadowGatt);
            java.util.Set<BluetoothGattService> ordered = new java.util.LinkedHashSet<>(offered);
            f.set(shadowGatt, ordered);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptMatrix(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(MATRIX_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(MATRIX_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        write.addDescriptor(new BluetoothGattDescriptor(CCC,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(MATRIX_DATA,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(write);
        service.addCharacteristic(data);
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(write);
        shadowGatt.setRssi(rssi);
        link = new Link(gatt, shadowGatt.getGattCallback(), write);
        shadowGatt.setGattCallback(link);
        main.post(() -> shadowGatt.notifyConnection(mac));
    }

    /** Drops the link from the device side (as when the light is switched off at the mains). */
    public void dropLink() {
        if (link != null) {
            ShadowBluetoothGatt shadowGatt = Shadow.extract(link.gatt);
            shadowGatt.notifyDisconnection(link.gatt.getDevice().getAddress());
            link = null;
        }
    }

    // ------------------------------------------------------------------ what the app wrote

    /** One write from the app: a whole 0xAA or 0xBB frame. Answers are queued as notifications. */
    void onWrite(byte[] frame) {
        received.add(frame.clone());
        if (pid == MATRIX_PID) {
            onMatrixWrite(frame);
            return;
        }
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
                if (password != null && !passwordMatches(payload)) {
                    refusals++;
                    main.post(this::dropLink); // a wrong or missing password: no device info, the link is dropped
                    break;
                }
                send(frame(OP_DEVICE_INFO, deviceInfo()));
                break;
            case OP_TIMERS_1_4:
                if (payload.length == 4) {
                    System.arraycopy(payload, 0, timers, ((payload[3] >> 4) & 7) * 4, 4);
                    send(frame(op, payload));
                } else {
                    send(frame(op, Arrays.copyOfRange(timers, 0, 16)));
                }
                break;
            case OP_BATTERY:
                send(frame(op, new byte[]{1, 0, (byte) battery}));
                break;
            case OP_POWER_MODE:
                if (payload.length >= 2 && payload[0] == 1) {
                    powerMode = payload[1];
                }
                send(frame(op, new byte[]{payload.length > 0 ? payload[0] : 0, (byte) powerMode}));
                break;
            case OP_SERIES:
                if (payload.length > 0 && payload[0] >= 1 && payload[0] <= seriesMax) {
                    series = payload[0];
                }
                send(frame(op, new byte[]{(byte) series, (byte) seriesMax}));
                break;
            case OP_FLIP:
                if (payload.length > 0) {
                    direction = payload[0];
                }
                send(frame(op, new byte[]{(byte) direction}));
                break;
            case OP_IR:
                if (payload.length > 0) {
                    ir = payload[0];
                }
                send(frame(op, new byte[]{(byte) ir}));
                break;
            case OP_RESTORE_FACTORY:
                if (payload.length > 0 && payload[0] == 1) {
                    factoryResets++;
                    Arrays.fill(timers, (byte) 0);
                    countdownSec = 0;
                    brightness = 100;
                    brightnessGain = 7;
                }
                send(frame(op, new byte[]{1})); // it takes factory resets
                break;
            case OP_TIMERS_5_8:
                send(frame(op, Arrays.copyOfRange(timers, 16, 32)));
                break;
            case OP_COUNTDOWN:
                if (payload.length >= 4) {
                    countdownSec = ((payload[0] & 0xFF) << 24) | ((payload[1] & 0xFF) << 16) | ((payload[2] & 0xFF) << 8) | (payload[3] & 0xFF);
                    countdownSetAt = SystemClock.elapsedRealtime();
                }
                send(frame(op, payload));
                break;
            case OP_STATUS:
                send(frame(OP_STATUS, status()));
                break;
            case OP_POWER:
                if (payload.length > 0) {
                    on = payload[0] == 1;
                    if (on) powerOnCount++; else powerOffCount++;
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
            case OP_CURRENT_LIMIT:
                // 2 bytes high first set the limit; empty reads it; the answer is the limit
                if (payload.length == 2) {
                    currentLimit = ((payload[0] & 0xFF) << 8) | (payload[1] & 0xFF);
                }
                send(frame(op, new byte[]{(byte) (currentLimit >> 8), (byte) currentLimit}));
                break;
            case OP_GIF:
                if (payload.length == 2 && payload[0] == 9) {
                    // package burn: start (0) opens the hotspot and answers 1 (ready); stop (1)
                    // answers 2 (burned) when the hotspot took at least one whole file, else 0
                    int state = payload[1] == 0 ? (hotspot != null ? 1 : 0)
                            : (hotspot != null && !hotspot.files().isEmpty() ? 2 : 0);
                    send(frame(op, new byte[]{9, (byte) state}));
                } else if (payload.length == 9 && payload[0] == 7) {
                    // colour adjustment of a stored scene (model, 4-byte name, gamma, saturation,
                    // discoloration): applied, answered 1 (done)
                    send(frame(op, new byte[]{7, 1}));
                } else if (payload.length >= 2 && payload[0] == 13) {
                    // brightness gain in percent: 13 1 v sets it, 13 0 reads it; the answer is 13, the gain
                    if (payload[1] == 1 && payload.length == 3) {
                        luminanceGain = payload[2] & 0xFF;
                    }
                    send(frame(op, new byte[]{13, (byte) luminanceGain}));
                } else {
                    if (payload.length == 7 && payload[0] == 6) {
                        ledSize = Arrays.copyOfRange(payload, 1, 7); // LED size: x, y, package name
                    } else if (payload.length >= 3 && payload[0] == 11) {
                        splice = Arrays.copyOfRange(payload, 1, payload.length); // splice: layout, count, channels
                    } else if (payload.length == 4 && payload[0] == 12 && payload[2] == 1 && payload[1] >= 1) {
                        mirrors = payload[3] == 1 ? mirrors | 1 << (payload[1] - 1) : mirrors & ~(1 << (payload[1] - 1)); // mirror of panel n
                    }
                    if (payload.length > 0) send(frame(op, payload));
                }
                break;
            case OP_DEVICE_STATE:
                send(frame(op, deviceState(payload)));
                break;
            case OP_DEBUG_COUNTERS:
                send(frame(op, debugCounters()));
                break;
            case OP_BRIGHTNESS_GAIN:
                if (payload.length > 0) {
                    brightnessGain = payload[0] & 0xFF;
                }
                send(frame(op, new byte[]{(byte) brightnessGain}));
                break;
            case OP_FILE:
                fileCommand(payload);
                break;
            case OP_FILE_DATA:
                // a chunk of the file being added: the answer is the share received so far, in percent
                fileData.write(payload, 0, payload.length);
                send(frame(op, new byte[]{(byte) (fileSize <= 0 ? 0 : Math.min(100, fileData.size() * 100L / fileSize))}));
                break;
            case OP_TREE_STAR:
                if (payload.length > 0) {
                    star = payload[0];
                }
                send(frame(op, new byte[]{(byte) star}));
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
     * The state query (count, ids): count, then each id it knows with its values: 1 brightness, 4 the splice
     * (layout, count, channels), 5 the mirror bits of the panels with bit 7 the whole curtain's flip.
     */
    private byte[] deviceState(byte[] ids) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int known = 0;
        for (int i = 1; i < ids.length && i <= (ids[0] & 0xFF); i++) {
            if (ids[i] == 1) {
                out.write(1);
                out.write(brightness);
            } else if (ids[i] == 4) {
                out.write(4);
                out.write(splice, 0, splice.length);
            } else if (ids[i] == 5) {
                out.write(5);
                out.write(mirrors | (direction == 1 ? 0x80 : 0));
            } else {
                continue;
            }
            known++;
        }
        byte[] answer = new byte[out.size() + 1];
        answer[0] = (byte) known;
        System.arraycopy(out.toByteArray(), 0, answer, 1, out.size());
        return answer;
    }

    /**
     * The ESP32 upgrade: 00 on the control characteristic starts an image, the data characteristic takes
     * it in chunks, 03 ends it; the light then restarts on it (drops the link) with the image's version,
     * the text after "version=" at its start (the test's firmware file says which version it brings).
     */
    void onOtaWrite(UUID characteristic, byte[] value) {
        if (OTA_DATA.equals(characteristic)) {
            if (otaImage != null) otaImage.write(value, 0, value.length);
        } else if (value.length == 1 && value[0] == 0) {
            otaImage = new ByteArrayOutputStream();
        } else if (value.length == 1 && value[0] == 3 && otaImage != null) {
            firmware = otaImage.toByteArray();
            otaImage = null;
            String head = new String(firmware, 0, Math.min(firmware.length, 32), StandardCharsets.US_ASCII);
            if (head.startsWith("version=")) {
                version = head.substring(8, 13);
            }
            main.postDelayed(this::dropLink, 1500); // restarts on the new firmware
        }
    }

    /**
     * The ST17H66 loader: 01 n 00 announces n partitions (answer 81); 02 + index, flash and run address,
     * length (4 bytes each) and CRC-16 (2 bytes), little-endian, opens a partition (84); its data then
     * comes on the data characteristic, acknowledged per block (87), the partition when whole with its
     * CRC right (85, status 1 when wrong), the whole image after the last one (83); 04 restarts the
     * light on it, with the version after "version=" in it.
     */
    void onLoaderWrite(UUID characteristic, byte[] value) {
        received.add(value.clone());
        if (LOADER_DATA.equals(characteristic)) {
            if (partition == null) {
                return;
            }
            partition.write(value, 0, value.length);
            blockBytes += value.length;
            if (partition.size() >= partitionLength) {
                byte[] data = partition.toByteArray();
                partition = null;
                if (crc16(data) != partitionCrc) {
                    send(new byte[]{1, (byte) 0x85});
                    return;
                }
                loaderImage.write(data, 0, data.length);
                send(new byte[]{0, (byte) 0x85});
                if (++loaderDone == loaderPartitions) {
                    send(new byte[]{0, (byte) 0x83});
                }
            } else if (blockBytes >= LOADER_BLOCK) {
                blockBytes = 0;
                send(new byte[]{0, (byte) 0x87});
            }
        } else if (value.length == 3 && value[0] == 1) {
            loaderPartitions = value[1] & 0xFF;
            loaderDone = 0;
            loaderImage = new ByteArrayOutputStream();
            send(new byte[]{0, (byte) 0x81});
        } else if (value.length >= 16 && value[0] == 2 && loaderImage != null) {
            partitionLength = littleEndian(value, 10, 4);
            partitionCrc = littleEndian(value, 14, 2);
            blockBytes = 0;
            partition = new ByteArrayOutputStream();
            send(new byte[]{0, (byte) 0x84});
        } else if (value.length == 1 && value[0] == 4 && loaderImage != null && loaderDone == loaderPartitions) {
            firmware = loaderImage.toByteArray();
            String text = new String(firmware, StandardCharsets.US_ASCII);
            int at = text.indexOf("version=");
            if (at >= 0) {
                version = text.substring(at + 8, at + 13);
            }
            loader = false;
            main.postDelayed(() -> {
                dropLink();
                install(context);
            }, 500);
        }
    }

    private static int littleEndian(byte[] b, int from, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) {
            v = (v << 8) | (b[from + i] & 0xFF);
        }
        return v;
    }

    /** CRC-16, polynomial 0xA001 (reflected), starting at 0. */
    private static int crc16(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc;
    }

    /** The firmware image last taken by an upgrade, or null. */
    public byte[] getFirmware() {
        return firmware;
    }

    public String getVersion() {
        return version;
    }

    private boolean passwordMatches(byte[] payload) {
        int[] digits = passwordDigits();
        if (payload.length != 5) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (payload[i + 1] != digits[i]) {
                return false;
            }
        }
        return true;
    }

    /** Seconds left of the countdown to switch off (0 when none). */
    public int countdownLeft() {
        if (countdownSec == 0) {
            return 0;
        }
        return Math.max(0, countdownSec - (int) ((SystemClock.elapsedRealtime() - countdownSetAt) / 1000));
    }

    /** Puts a timer in slot 0-7 as the device keeps it (4 bytes in the app's layout), as if set earlier. */
    public LightController setTimer(int slot, byte[] timer) {
        System.arraycopy(timer, 0, timers, slot * 4, 4);
        return this;
    }

    /** How many connects it refused for a wrong or missing password. */
    public int refusals() {
        return refusals;
    }

    /** How many times it was restored to factory settings. */
    public int factoryResets() {
        return factoryResets;
    }

    /** The countdown last set, in seconds. */
    public int countdownSet() {
        return countdownSec;
    }

    /** Timer slot 0-7 as the 4 bytes the app wrote (all zero when never set). */
    public byte[] timer(int slot) {
        return Arrays.copyOfRange(timers, slot * 4, slot * 4 + 4);
    }

    /**
     * Device info: bytes 0-4 version text, 5.. model name ending in NUL, 20-21 LED count, 22-26 serial
     * number, serial maximum, own serial, device type, DIY type, 27 number of extra records (tag, value;
     * tag 9 with six bytes).
     */
    byte[] deviceInfo() {
        byte[] info = new byte[29];
        byte[] v = Arrays.copyOf(version.getBytes(StandardCharsets.US_ASCII), 5);
        System.arraycopy(v, 0, info, 0, 5);
        byte[] m = model.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(m, 0, info, 5, Math.min(m.length, 14));
        info[20] = (byte) (ledCount >> 8);
        info[21] = (byte) ledCount;
        info[22] = (byte) series;
        info[23] = (byte) seriesMax;
        info[24] = (byte) ledsPerSeries;
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        records.write(info, 0, 28);
        for (int[] record : new int[][]{{1, seriesMode}, {8, musicMode}}) {
            if (record[1] >= 0) {
                info[27]++;
                records.write(record[0]);
                records.write(record[1]);
            }
        }
        if (loop) {
            info[27]++;
            records.write(2);
        }
        info[27]++; // 9: the panel size (x, y) and its package name, as the app last set them
        records.write(9);
        records.write(ledSize, 0, ledSize.length);
        byte[] withRecords = records.toByteArray();
        withRecords[27] = info[27];
        return withRecords;
    }

    /**
     * Status: 3-byte countdown (seconds left), power, mode, then the mode's values as the app set them; a
     * scene's brightness (0-1000 when set) is reported in tenths (0-100).
     */
    byte[] status() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int left = countdownLeft();
        out.write(left >> 16);
        out.write(left >> 8);
        out.write(left);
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

    /**
     * A 'T' frame from the app: checked, then acted on. Commands 6 (announce: CRC, length), 7 (mode),
     * 9 (brightness), 10 (power), 11 (rotation) are answered with status 0; data chunks (0) are kept
     * without answer; finish (1) is answered with 0 when the package has the announced length and starts
     * with the announced CRC, else 1. A broken frame is not answered.
     */
    void onMatrixWrite(byte[] frame) {
        if (frame.length < 6 || frame[0] != 'T') return;
        int code = frame[1] & 0xFF;
        int length = ((frame[2] & 0xFF) << 8) | (frame[3] & 0xFF);
        if (frame.length != length + 4) return;
        int sum = 0;
        for (int i = 0; i < frame.length - 2; i++) sum += frame[i] & 0xFF;
        if ((byte) (sum >> 8) != frame[frame.length - 2] || (byte) sum != frame[frame.length - 1]) return;
        byte[] body = Arrays.copyOfRange(frame, 4, frame.length - 2);
        int status = 0;
        switch (code) {
            case 0:
                if (body.length >= 6) program.write(body, 6, body.length - 6);
                return;
            case 1:
                byte[] got = program.toByteArray();
                boolean whole = got.length == programLength && got.length >= 4
                        && ((got[0] & 0xFF) << 24 | (got[1] & 0xFF) << 16 | (got[2] & 0xFF) << 8 | (got[3] & 0xFF)) == programCrc;
                status = whole ? 0 : 1;
                if (whole) lastProgram = got;
                program.reset();
                break;
            case 6:
                programCrc = (body[0] & 0xFF) << 24 | (body[1] & 0xFF) << 16 | (body[2] & 0xFF) << 8 | (body[3] & 0xFF);
                programLength = (body[4] & 0xFF) << 24 | (body[5] & 0xFF) << 16 | (body[6] & 0xFF) << 8 | (body[7] & 0xFF);
                program.reset();
                break;
            case 7:
                mode = body[0];
                break;
            case 9:
                brightness = body[0] & 0xFF;
                break;
            case 10:
                on = body[0] == 1;
                break;
            case 11:
                angle = body[0] & 0xFF;
                break;
            default:
                status = 1;
                break;
        }
        byte[] reply = {'T', (byte) code, 0, 3, (byte) status, 0, 0};
        int replySum = 0;
        for (int i = 0; i < 5; i++) replySum += reply[i] & 0xFF;
        reply[5] = (byte) (replySum >> 8);
        reply[6] = (byte) replySum;
        send(reply);
    }

    /**
     * Debug counters: 5 records of key + value: 1 power-on resets (none), 2 power-on and 3 power-off
     * counts (as switched by the app), 4 the eight timers' set flags (1 when the slot holds a timer),
     * 5 the device time (seconds since 1970), all big-endian.
     */
    byte[] debugCounters() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(5);
        out.write(1);
        out.write(0);
        out.write(0);
        out.write(2);
        out.write(powerOnCount >> 8);
        out.write(powerOnCount);
        out.write(3);
        out.write(powerOffCount >> 8);
        out.write(powerOffCount);
        out.write(4);
        for (int slot = 0; slot < 8; slot++) {
            boolean set = timers[slot * 4] != 0 || timers[slot * 4 + 1] != 0 || timers[slot * 4 + 2] != 0 || timers[slot * 4 + 3] != 0;
            out.write(0);
            out.write(set ? 1 : 0);
        }
        int time = (int) (System.currentTimeMillis() / 1000);
        out.write(5);
        out.write(time >> 24);
        out.write(time >> 16);
        out.write(time >> 8);
        out.write(time);
        return out.toByteArray();
    }

    /**
     * The light's microphone hears a sound: it notifies ten level samples (0x17, little-endian shorts),
     * as the device does for the factory waveform.
     */
    public void hear(int... levels) {
        byte[] payload = new byte[20];
        for (int i = 0; i < 10 && i < levels.length; i++) {
            payload[i * 2] = (byte) levels[i];
            payload[i * 2 + 1] = (byte) (levels[i] >> 8);
        }
        send(frame(OP_MIC, payload));
    }

    /** Gives this light (a map-storage curtain) its Wi-Fi hotspot server. */
    public LightController hotspot(standin.tcp.HotspotServer hotspot) {
        this.hotspot = hotspot;
        return this;
    }

    public int getCurrentLimit() {
        return currentLimit;
    }

    /**
     * File command 0x30: 0, sub-command, ... Adding a file (3): 0, 3, result, 4-byte size, step; step 1
     * starts it (answer 3, file number 0: send the data), step 2 ends it (answer 3 and the 2-byte number the
     * file is stored under). Other sub-commands are acknowledged with their sub-command.
     */
    private void fileCommand(byte[] payload) {
        int sub = payload.length > 1 ? payload[1] & 0xFF : 0;
        if (sub == 3 && payload.length >= 8) {
            if (payload[7] == 1) {
                fileSize = ((payload[3] & 0xFF) << 24) | ((payload[4] & 0xFF) << 16) | ((payload[5] & 0xFF) << 8) | (payload[6] & 0xFF);
                fileData.reset();
                send(frame(OP_FILE, new byte[]{3, 0, 0}));
            } else {
                files.add(fileData.toByteArray());
                send(frame(OP_FILE, new byte[]{3, (byte) (files.size() >> 8), (byte) files.size()}));
            }
        } else {
            send(frame(OP_FILE, new byte[]{(byte) sub}));
        }
    }

    /** The files added by file transfer, in order. */
    public List<byte[]> getFiles() {
        return files;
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

    public int getDirection() {
        return direction;
    }

    public int getIr() {
        return ir;
    }

    public int getBrightnessGain() {
        return brightnessGain;
    }

    public int getStar() {
        return star;
    }

    public int getPid() {
        return pid;
    }

    /** The dot-matrix screen's rotation byte (0 or the app's 180-degree value). */
    public int getAngle() {
        return angle;
    }

    /** The last whole program package the screen took (CRC header and payload), or null. */
    public byte[] getProgram() {
        return lastProgram;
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
            if ((WRITE.equals(characteristic.getUuid()) || MATRIX_WRITE.equals(characteristic.getUuid())
                    || MATRIX_DATA.equals(characteristic.getUuid())) && value != null) {
                onWrite(value);
            }
            if ((OTA_CONTROL.equals(characteristic.getUuid()) || OTA_DATA.equals(characteristic.getUuid())) && value != null) {
                onOtaWrite(characteristic.getUuid(), value);
            }
            if ((LOADER_WRITE.equals(characteristic.getUuid()) || LOADER_DATA.equals(characteristic.getUuid())) && value != null) {
                onLoaderWrite(characteristic.getUuid(), value);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (CCC.equals(descriptor.getUuid()) && notify.getUuid().equals(descriptor.getCharacteristic().getUuid())) {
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
