package app.ble.command2;

import app.DeviceInfoUploadObserver;
import app.device.api.DeviceInfoApi;
import app.device.net.ApiClient;
import app.device.relation.DeviceScanItem;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Handles each device info reply for one mac. It uploads device data while the model's
 * writePending is false, then refreshes live data and scan history.
 */
public final class DeviceInfoObserver implements d.p.q {
    public final BleModel.NotifyListener notifyListener;
    public final String mac;

    @Override
    public final void onChanged(Object obj) {
        BleModel.NotifyListener notifyListener = this.notifyListener;
        String str = this.mac;
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) obj;
        m.a.a.d.a("GetDeviceInfoCmd=%s", new Object[]{deviceInfo2});
        BleModel model = notifyListener.outer;
        // writePending is set only after an upload starts. Without a GATT session it stays false,
        // so a later reply tries again.
        if (!model.writePending) {
            int defaultInt = MyApp.DEFAULT_INT;
            e.i.a.a.n.c_2 gattSession = ((MyApp) BaseApplication.instance).bleCallback.sessions.get(str);
            if (gattSession != null) {
                // Collect the characteristics of every GATT service
                List<e.i.a.a.n.d_2> services = gattSession.d();
                // Keyed by service UUID in discovery order. A repeated UUID keeps only the last
                // service's characteristics.
                LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                for (e.i.a.a.n.d_2 service : services) {
                    List<e.i.a.a.n.a> characters = service.d();
                    linkedHashMap.put(service.e(), characters);
                }
                MyApp myApp = (MyApp) BaseApplication.instance;
                String deviceModel = deviceInfo2.deviceModel;
                String firmwareVersion = deviceInfo2.firmwareVersion;
                ArrayList characteristicList = new ArrayList<>();
                for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                    UUID serviceUuid = (UUID) entry.getKey();
                    for (e.i.a.a.n.a character : (List<e.i.a.a.n.a>) entry.getValue()) {
                        UUID uuid = character.a_4.getUuid();
                        int property = character.b_3;
                        // Each entry reads "serviceUuid|characteristicUuid|property".
                        characteristicList.add(serviceUuid.toString() + "|" + uuid.toString() + "|" + property);
                    }
                }
                // Creates the shared ApiClient lazily. The second check inside the lock stops two
                // threads from each building one.
                if (ApiClient.instance == null) {
                    synchronized (ApiClient.class) {
                        if (ApiClient.instance == null) {
                            ApiClient.instance = new ApiClient();
                        }
                    }
                }
                ApiClient apiClient = ApiClient.instance;
                Object service = apiClient.services.get(DeviceInfoApi.class.getName());
                // The proxy is built once and cached under the interface name, so later calls
                // reuse it.
                if (service == null) {
                    // Create the API proxy and cache it
                    l.c0 retrofit = apiClient.retrofit;
                    if (!DeviceInfoApi.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
                    deque.add(DeviceInfoApi.class);
                    // Walks DeviceInfoApi and all its superinterfaces breadth-first. A type
                    // parameter on any of them throws.
                    while (!deque.isEmpty()) {
                        Class<?> candidate = deque.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(candidate.getName());
                            if (candidate != DeviceInfoApi.class) {
                                builder.append(" which is an interface of ");
                                builder.append(DeviceInfoApi.class.getName());
                            }
                            throw new IllegalArgumentException(builder.toString());
                        }
                        Collections.addAll(deque, candidate.getInterfaces());
                    }
                    // When retrofit.f is set, retrofit.b runs now for each declared method. Static
                    // methods are skipped, and default methods are skipped when platform.a is set.
                    if (retrofit.f) {
                        l.x platform = l.x.c;
                        for (Method method : DeviceInfoApi.class.getDeclaredMethods()) {
                            if (!(platform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.b(method);
                            }
                        }
                    }
                    service = Proxy.newProxyInstance(DeviceInfoApi.class.getClassLoader(), new Class[]{DeviceInfoApi.class},
                            new l.b0(retrofit, DeviceInfoApi.class));
                    apiClient.services.put(DeviceInfoApi.class.getName(), service);
                }
                f.a.a.b.g_2 observable = ((DeviceInfoApi) service)
                        .uploadDeviceInfo("YOUR_APP_ID", str, "Android", deviceModel, firmwareVersion, characteristicList);
                // The upload is wrapped with ioScheduler, then mainScheduler, before
                // DeviceInfoUploadObserver subscribes. bufferSize must pass its check first.
                f.a.a.b.j_2 ioScheduler = f.a.a.g.a.a_4;
                int bufferSize = f.a.a.b.d_2.a;
                Objects.requireNonNull(ioScheduler, "scheduler is null");
                f.a.a.f.b.b.a(bufferSize, "bufferSize");
                f.a.a.f.e.b.c_2 observed = new f.a.a.f.e.b.c_2<>(observable, ioScheduler, false, bufferSize);
                f.a.a.b.j_2 mainScheduler = f.a.a.a.a.b.a_4;
                Objects.requireNonNull(mainScheduler, "scheduler == null");
                new f.a.a.f.e.b.f_2<>(observed, mainScheduler).a(new DeviceInfoUploadObserver(myApp));
                // Set after subscribing, so later replies skip the upload while this stays true.
                model.writePending = true;
            }
        }
        // These updates and the history below run on every reply, whether or not an upload
        // started.
        notifyListener.outer.macData.k(deviceInfo2.firmwareVersion);
        notifyListener.outer.nameData.k(deviceInfo2.deviceModel);
        DeviceScanItem deviceScanItem = new DeviceScanItem(deviceInfo2.deviceModel, deviceInfo2.firmwareVersion, str);
        DeviceScanItem deviceScanItem2 = new DeviceScanItem();
        // A match found through DeviceScanItem.equals is merged into a fresh item and moved to
        // index 0. A new device is inserted there instead, so the list stays newest first.
        int indexOf = MuralUtils.scanHistory.indexOf(deviceScanItem);
        if (indexOf > -1) {
            DeviceScanItem savedItem = MuralUtils.scanHistory.get(indexOf);
            deviceScanItem2.mode = savedItem.mode;
            deviceScanItem2.pid = savedItem.pid;
            deviceScanItem2.versions = savedItem.versions;
            deviceScanItem2.mac = savedItem.mac;
            deviceScanItem2.updateFrom(deviceScanItem);
            MuralUtils.scanHistory.remove(indexOf);
            MuralUtils.scanHistory.add(0, deviceScanItem2);
        } else {
            MuralUtils.scanHistory.add(0, deviceScanItem);
        }
        MuralUtils.saveScanHistory();
    }

    public DeviceInfoObserver(BleModel.NotifyListener notifyListener, String str) {
        this.notifyListener = notifyListener;
        this.mac = str;
    }
}
