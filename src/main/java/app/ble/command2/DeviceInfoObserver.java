/*
 * Observer that reacts to a parsed DeviceInfo2 for one mac. While the model's writePending is
 * false and a GATT profile is known for that mac, it lists every service and characteristic as
 * service|characteristic|property strings. It uploads them with the model and firmware through a
 * lazily created API client, then sets writePending. On every call it publishes firmware and model
 * to the model and moves the device to the front of the scan history, merging it with any earlier
 * entry, then saves the history.
 */
package app.ble.command2;

import app.DeviceInfoUploadObserver;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import app.device.api.DeviceInfoApi;
import app.device.net.ApiClient;
import app.device.relation.DeviceScanItem;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import timber.log.Timber;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class DeviceInfoObserver implements androidx.lifecycle.Observer {
    public final BleModel.NotifyListener notifyListener;
    public final String mac;

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener notifyListener = this.notifyListener;
        String str = this.mac;
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) obj;
        Timber.d("GetDeviceInfoCmd=%s", new Object[]{deviceInfo2});
        BleModel model = notifyListener.outer;
        // writePending gates the upload. It is set only after the request is subscribed and is not
        // set when no profile is found, so a later notify tries again.
        if (!model.writePending) {
            int defaultInt = MyApp.DEFAULT_INT;
            BleGattProfile gattSession = ((MyApp) BaseApplication.instance).bleCallback.connectedDevices.get(str);
            if (gattSession != null) {
                // Collect the characteristics of every GATT service
                List<BleGattService> services = gattSession.getServices();
                // Keeps services in the order getServices returns them. A repeated service UUID
                // would replace the earlier characteristic list.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                for (BleGattService service : services) {
                    List<BleGattCharacter> characters = service.getCharacters();
                    linkedHashMap.put(service.getUUID(), characters);
                }
                MyApp myApp = (MyApp) BaseApplication.instance;
                String deviceModel = deviceInfo2.deviceModel;
                String firmwareVersion = deviceInfo2.firmwareVersion;
                ArrayList characteristicList = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    UUID serviceUuid = (UUID) entry.getKey();
                    for (BleGattCharacter character : (List<BleGattCharacter>) entry.getValue()) {
                        UUID uuid = character.getUuid();
                        int property = character.getProperty();
                        // For example, service S and characteristic C with property 18 give the
                        // string S|C|18.
                        characteristicList.add(serviceUuid.toString() + "|" + uuid.toString() + "|" + property);
                    }
                }
                // Double-checked lazy creation of the shared ApiClient, locked on its class.
                if (ApiClient.instance == null) {
                    synchronized (ApiClient.class) {
                        if (ApiClient.instance == null) {
                            ApiClient.instance = new ApiClient();
                        }
                    }
                }
                ApiClient apiClient = ApiClient.instance;
                // Service proxies are cached by interface name, so Retrofit creates the
                // DeviceInfoApi proxy once per client.
                Object service = apiClient.services.get(DeviceInfoApi.class.getName());
                if (service == null) {
                    service = apiClient.retrofit.create(DeviceInfoApi.class);
                    apiClient.services.put(DeviceInfoApi.class.getName(), service);
                }
                ((DeviceInfoApi) service)
                        .uploadDeviceInfo("YOUR_APP_ID", str, "Android", deviceModel, firmwareVersion, characteristicList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DeviceInfoUploadObserver(myApp));
                model.writePending = true;
            }
        }
        // macData receives the firmware version string and nameData receives the model.
        notifyListener.outer.macData.setValue(deviceInfo2.firmwareVersion);
        notifyListener.outer.nameData.setValue(deviceInfo2.deviceModel);
        // Lookup key built from model, version and mac; whether it matches depends on
        // DeviceScanItem.equals.
        DeviceScanItem deviceScanItem = new DeviceScanItem(deviceInfo2.deviceModel, deviceInfo2.firmwareVersion, str);
        DeviceScanItem mergedItem = new DeviceScanItem();
        int indexOf = MuralUtils.scanHistory.indexOf(deviceScanItem);
        if (indexOf > -1) {
            // Keeps the saved entry's mode, pid, versions and mac, then updateFrom applies the
            // fresh item before the merged entry moves to index 0.
            DeviceScanItem savedItem = MuralUtils.scanHistory.get(indexOf);
            mergedItem.mode = savedItem.mode;
            mergedItem.pid = savedItem.pid;
            mergedItem.versions = savedItem.versions;
            mergedItem.mac = savedItem.mac;
            mergedItem.updateFrom(deviceScanItem);
            MuralUtils.scanHistory.remove(indexOf);
            MuralUtils.scanHistory.add(0, mergedItem);
        } else {
            // New devices also go to the front, so the list runs from most recently seen.
            MuralUtils.scanHistory.add(0, deviceScanItem);
        }
        // Saved on every notify, even when the entry was already first.
        MuralUtils.saveScanHistory();
    }

    public DeviceInfoObserver(BleModel.NotifyListener notifyListener, String mac) {
        this.notifyListener = notifyListener;
        this.mac = mac;
    }
}
