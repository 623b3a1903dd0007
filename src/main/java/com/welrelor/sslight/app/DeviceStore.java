/*
 * Keeps two registries of devices, each keyed by MAC address. One is filled live from BLE scan
 * results. The other holds previously connected devices, stored as JSON in SharedPreferences
 * through SPUtils. The constructor registers the scan callback and then loads the saved history,
 * so history lookups work at once. Each scan result that passes a name filter creates or updates a
 * ScanDevice, decoding power state, product number and DIY flag from manufacturer data when that
 * data is present. Saving to history takes category and DIY flag from the scan entry first, falls
 * back to the stored history entry, and caps history at five devices.
 */
package com.welrelor.sslight.app;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welrelor.sslight.ble.model.HistoryConnectDevice;
import com.welrelor.sslight.ble.model.IHistoryConnectDevice;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ble.model.ScanDevice;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import app.ble.util.BleDataParser;
import app.ble.search.BleError;
import app.ble.search.BleScanner;
import app.ble.search.BleScanner.ScanCallback;
import app.ble.search.impl.BleSearcher;
import app.core.GifUtils;
import app.history.sort.HistoryConnectTimeComparator;
import app.history.sort.HistoryEntryTimeComparator;
import app.ixvemex.protocol.BroadcastData;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import app.mural.MuralUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceStore {
    /**
     * Insertion-ordered map from MAC address to scan state; an entry is created on first sighting
     * and then updated in place by every later advertisement.
     */
    private final Map<String, ScanDevice> scanDeviceMap = new LinkedHashMap<>();
    /**
     * In-memory mirror of the preferences file, keyed by MAC address; loadAllHistoryConnectDevice
     * and saveHistoryConnectDevice keep it in step with the preferences.
     */
    private final Map<String, HistoryConnectDevice> historyConnectDeviceMap = new LinkedHashMap<>();


    //一，搜索
    private final ScanCallback findDeviceListener = new ScanCallback() {

        @Override
        public void onFindDevice(BluetoothDevice bluetoothDevice, byte[] scanRecord, int rssi) {

            // Whether this advertisement is accepted at all. With the override flag set, any
            // device with a name qualifies; otherwise only an address OTAUtil recognises, or a
            // name containing one of two fixed substrings.
            boolean Broadcaster;

            String name = bluetoothDevice.getName();
            if (GifUtils.overrideEnabled) {
                Broadcaster = name != null;
            } else {
                Broadcaster = OTAUtil.isOTA_MAC(bluetoothDevice.getAddress())
                        || name != null && name.contains("Hello Fairy")
                        || name != null && name.contains("iledeyes");//点阵屏幕广播
            }

            // A rejected advertisement leaves both maps untouched.
            if (Broadcaster) {
                ScanDevice sd = getScanDeviceInnerIfNeedCreate(bluetoothDevice.getAddress());
                sd.setName(bluetoothDevice.getName());
                sd.setRssi(rssi);
                //绑定点阵软件
                if (bluetoothDevice.getName() != null && bluetoothDevice.getName().contains("iledeyes")) {
                    Log.d("点阵屏", bluetoothDevice.getName());
                    // Matrix-screen advertisements skip manufacturer-data parsing: the whole scan
                    // record goes to BroadcastData and a fixed category number is assigned.
                    BroadcastData data = new BroadcastData(scanRecord);
                    int product = 990990;
                    sd.setCategoryNumber(product);
                    sd.setIxveMex_BleBroadcastData(data);
                    sd.setCompatDevice(false);
                } else {
                    // Requests the payload of AD type 0xff, which the Bluetooth spec assigns to
                    // manufacturer-specific data; a null result, or one that fails the header test
                    // below, marks the device as compatible instead.
                    byte[] advData = BleDataParser.extractPayload(scanRecord, 0xff, 0);
                    // Accepted layout: at least seven bytes, with bytes 0 and 1 equal to 0x04 and
                    // 0x05, bytes 2 to 5 the product id, and byte 6 a flag byte.
                    if (advData != null && advData.length >= 7 && (advData[0] & 0xff) == 0x04 && (advData[1] & 0xff) == 0x05) {

                        boolean isOn = false;
                        // The device counts as on when the flag byte equals 0x01, or when
                        // MuralUtils.isBitSet reports bit 0 of it set.
                        if ((advData[6] & 0xff) == 0x01) {
                            isOn = true;
                        }
                        if (!isOn && MuralUtils.isBitSet(advData[6], 0)) {
                            isOn = true;
                        }

                        // Bit 0x10 of the flag byte marks extended DIY support, separately from
                        // the power bit.
                        boolean isExtenseDiy = (advData[6] & 0xff & 0x10) == 0x10;//扩展DIY
                        byte[] pidData = Arrays.copyOfRange(advData, 2, 6);
                        // big-endian 32-bit product id
                        int productModel = ((((pidData[0] & 0xff) << 8 | pidData[1] & 0xff) << 8 | pidData[2] & 0xff) << 8)
                                | pidData[3] & 0xff;
                        sd.setTurnOn(isOn);
                        // Ids below 1000 are widened by repeating them in the thousands. For
                        // example, bytes 00 00 00 0C give 12, which is stored as 12 + 12000 =
                        // 12012; ids of 1000 or more are kept as read.
                        if (productModel < 1000) {
                            productModel = productModel + (productModel * 1000);
                        }
                        sd.setCategoryNumber(productModel);
                        Log.d("配置PID", "categoryNumber：" + productModel);
                        sd.setCompatDevice(false);
                        sd.setDiyFeature(isExtenseDiy);
                    } else {
                        // Only the compat flag changes here, so a category number, power state or
                        // DIY flag set by an earlier advertisement from the same address stays on
                        // the entry.
                        sd.setCompatDevice(true);
                    }
                }


            }

        }

        @Override
        public void onFoundError(List<BleError> errors) {
        }

        @Override
        public void onFindDeviceStart() {
        }

        @Override
        public void onFindDeviceStopped() {
        }
    };

    public DeviceStore(BleScanner bleScanner) {
        this.init(bleScanner);
    }

    /**
     * Requires the scanner to be a BleSearcher; any other implementation fails the cast before
     * history is loaded.
     */
    private void init(BleScanner bleScanner) {
        ((BleSearcher) bleScanner).addCallback(this.findDeviceListener);
        this.loadAllHistoryConnectDevice();
    }


    //历史

    private static final String SP_HISTORY_CONNECT_DEVICE = "spHistoryConnectDevice";

    /**
     * Rebuilds the history map from every String value in the preferences file, keyed by the MAC
     * inside each JSON rather than by the preference key. Values of other types, and JSON that
     * parses to null, are skipped; if two values carry the same MAC, the one iterated later wins.
     */
    private void loadAllHistoryConnectDevice() {
        Map<String, ?> allMap = SPUtils.getInstance(DeviceStore.SP_HISTORY_CONNECT_DEVICE).getAll();
        if (allMap == null) {
            return;
        }
        List<String> historyConnectDeviceJsonList = new ArrayList<>();
        for (Object jsonObj : allMap.values()) {
            if (jsonObj instanceof String) {
                historyConnectDeviceJsonList.add((String) jsonObj);
            }
        }
        // Clearing happens only after the null check, so a null getAll leaves the existing map
        // untouched.
        DeviceStore.this.historyConnectDeviceMap.clear();
        for (String json : historyConnectDeviceJsonList) {
            HistoryConnectDevice historyConnectDevice = GsonUtils.getGson().fromJson(json, HistoryConnectDevice.class);
            if (historyConnectDevice != null) {
                DeviceStore.this.historyConnectDeviceMap.put(historyConnectDevice.getMacAddress(), historyConnectDevice);
            }
        }
    }


    /**
     * Returns null both for an unknown address and for one that
     * BluetoothAdapter.checkBluetoothAddress rejects, which includes lowercase hex.
     */
    @Nullable
    public IHistoryConnectDevice getHistoryConnectDevice(@NonNull String macAddress) {
        IHistoryConnectDevice historyConnectDevice;
        if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            historyConnectDevice = this.historyConnectDeviceMap.get(macAddress);
        } else {
            historyConnectDevice = null;
        }

        return historyConnectDevice;
    }


    /**
     * Returns a new list sorted by HistoryConnectTimeComparator, so callers can reorder it without
     * touching the map; each entry is also logged.
     */
    @NonNull
    public List<IHistoryConnectDevice> getHistoryConnectDeviceList() {
        List<IHistoryConnectDevice> historyConnectDeviceList = new ArrayList<>(this.historyConnectDeviceMap.values());
        Collections.sort(historyConnectDeviceList, (Comparator<? super IHistoryConnectDevice>) HistoryConnectTimeComparator.INSTANCE);
        Iterator iterator = historyConnectDeviceList.iterator();

        while (iterator.hasNext()) {
            IHistoryConnectDevice device = (IHistoryConnectDevice) iterator.next();
            Object[] args = new Object[]{device};
            Timber.i("load history %s", args);
        }
        return historyConnectDeviceList;
    }

    /**
     * Does nothing for an invalid address. The device must be known either from scanning or from
     * history; otherwise only a warning is logged. A null categoryNumber is replaced by the stored
     * one, with scan data taking precedence over history.
     */
    public void saveHistoryConnectDevice(String macAddress, Integer categoryNumber) {
        if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            boolean found = true;
            boolean isDiy = false;
            Integer storedCategoryNumber = null;
            IScanDevice scanDevice = this.getScanDevice(macAddress);
            if (scanDevice != null) {
                storedCategoryNumber = scanDevice.getCategoryNumber().orElse(null);
                // The DIY flag comes only from a live scan entry; a device known only from history
                // is saved with the flag false.
                isDiy = scanDevice.isDiyFeature();
            } else {
                IHistoryConnectDevice historyConnectDevice = this.getHistoryConnectDevice(macAddress);
                if (historyConnectDevice != null) {
                    storedCategoryNumber = historyConnectDevice.getCategoryNumber().orElse(null);
                } else {
                    found = false;
                }
            }
            if (categoryNumber == null) {
                categoryNumber = storedCategoryNumber;
            }

            if (found) {
                // When a MAC not yet in history is saved at five or more entries, the one the
                // comparator sorts last is dropped from both the map and the preferences before
                // the new one is written.
                if (this.historyConnectDeviceMap.size() >= 5 && !this.historyConnectDeviceMap.containsKey(macAddress)) {
                    // Re-saving a MAC already in history overwrites it without eviction, so the
                    // map tops out at five. For example, five stored entries plus a new MAC means
                    // one removed and one added.
                    List<Map.Entry<String, HistoryConnectDevice>> entries = new ArrayList<>(this.historyConnectDeviceMap.entrySet());
                    Collections.sort(entries, HistoryEntryTimeComparator.INSTANCE );
                    Map.Entry<String, HistoryConnectDevice> lastEntry = entries.get(entries.size() - 1);
                    String lastKey = lastEntry.getKey();
                    this.historyConnectDeviceMap.remove(lastKey);
                    SPUtils historySp = SPUtils.getInstance("spHistoryConnectDevice");
                    String removedKey = lastEntry.getKey();
                    historySp.remove(removedKey);
                }

                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // The stored name is read from the adapter's record of the device at save time and
                // may be null; a null name skips both rewrites below.
                BluetoothDevice remoteDevice = adapter.getRemoteDevice(macAddress);
                String name = remoteDevice.getName();
                String displayName = name;
                // Names containing the scan filter's first fixed substring, and not containing
                // "Dev", are cut to at most 16 characters; for example, a 20-character name keeps
                // its first 16.
                if (name != null && name.contains("Hello Fairy") && !displayName.contains("Dev")) {
                    displayName = name.substring(0, Math.min(16, name.length()));
                }
                if (displayName != null && displayName.contains("iledeyes")) {
                    // For matrix-screen names the first eight characters are dropped and the scan
                    // filter's first fixed substring is prepended in their place.
                    displayName = "Hello Fairy" + displayName.substring(8, displayName.length());
                }


                HistoryConnectDevice device = new HistoryConnectDevice(macAddress, displayName);
                device.setCategoryNumber(categoryNumber);
                device.setDiyFeature(isDiy);
                String deviceJson = GsonUtils.toJson(device);
                // Preferences are written before the map, both under the same MAC key that
                // loadAllHistoryConnectDevice reads back.
                SPUtils.getInstance("spHistoryConnectDevice").put(macAddress, deviceJson);
                this.historyConnectDeviceMap.put(macAddress, device);
            } else {
                Object[] args = new Object[]{macAddress};
                Timber.w("saveHistoryConnectDevice(marAddress=%s) is failure!", args);
            }
        }
    }

    //扫描
    @Nullable
    public ScanDevice getScanDevice(@NonNull String macAddress) {
        ScanDevice scanDevice;
        if (BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            scanDevice = this.scanDeviceMap.get(macAddress);
        } else {
            scanDevice = null;
        }

        return scanDevice;
    }

    /**
     * Returns the existing scan entry or registers a new one; an invalid address throws
     * IllegalArgumentException, which would propagate out of the scan callback.
     */
    @NonNull
    private ScanDevice getScanDeviceInnerIfNeedCreate(@NonNull String macAddress) {
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            throw new IllegalArgumentException("getScanDeviceInnerIfNeedCreate(...) macAddress=" + macAddress + " is format error!");
        } else {
            ScanDevice scanDevice = this.getScanDevice(macAddress);
            if (scanDevice == null) {
                scanDevice = new ScanDevice(macAddress);
                this.scanDeviceMap.put(macAddress, scanDevice);
            }

            return scanDevice;
        }
    }

}
