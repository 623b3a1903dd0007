/*
 * Holds the connection state of one BLE light and carries traffic both ways. Outgoing commands are
 * wrapped as framed or raw messages and passed to the CmdManager for the addresses in macList.
 * Incoming notifications reach NotifyListener, which offers each frame to every registered parser
 * and publishes successful results through LiveData cached per parser class. The model can only be
 * built through ModelHolder, whose constructor wires the CmdManager's error and state listeners
 * back to it. enableNotify subscribes the listener before frames can arrive, and bindLifecycle
 * clears pending callbacks and stops the RSSI polling handler when the owner is destroyed.
 */
package com.welrelor.sslight.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.text.TextUtils;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import app.ble.client.BleClient;
import com.inuker.bluetooth.library.Code;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleResponse;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceBase;
import app.ble.search.CycleHandler;
import app.ble.search.CycleRunnable;
import app.ui.base.BaseApplication;
import app.ble.command2.ArrayCommand;
import app.ble.command2.BaseCommand;
import app.ble.command2.BaseDiyCommand;
import app.ble.command2.BatteryCapacityObserver;
import app.ble.command2.BatteryLevelCmd;
import app.ble.command2.BatteryLevelObserver;
import app.ble.command2.BleModelBindingObserver;
import app.ble.command2.PowerModeObserver;
import app.ble.command2.DeviceInfoObserver;
import app.ble.command2.BleModelWrapper;
import app.ble.command2.BleStateListener;
import app.ble.command2.BleUuids;
import app.ble.command2.BrightnessCmd;
import app.ble.command2.BrightnessObserver;
import app.ble.command2.ChecksumErrorObserver;
import app.ble.command2.CombinationLightObserver;
import app.ble.command2.CombinationLightState;
import app.ble.command2.CountdownCmd;
import app.ble.command2.CountdownLogObserver;
import app.ble.command2.CurrentLimitCmd;
import app.ble.command2.DebugDeviceInfoObserver;
import app.ble.command2.DeviceCmdUtils;
import app.ble.command2.DeviceFlipCmd;
import app.ble.command2.DeviceInSeriesObserver;
import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.DeviceIrCmd;
import app.ble.command2.DeviceStateCmd;
import app.ble.command2.GifSaveObserver;
import app.ble.command2.DeviceStatusObserver;
import app.ble.command2.DitPidObserver;
import app.ble.command2.FactorySettingsObserver;
import app.ble.command2.FileCommand;
import app.ble.command2.FileInfoObserver;
import app.ble.command2.FileTransferObserver;
import app.ble.command2.FileTransferObserver2;
import app.ble.command2.FileTransmissionCmd;
import app.ble.command2.GetDeviceInfoNewCmd;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.GetPowerModeCmd;
import app.ble.command2.GetSceneSpeedCmd;
import app.ble.command2.GetStatusStringCmd;
import app.ble.command2.GifCommand;
import app.ble.command2.GitTreeObserver;
import app.ble.command2.LedSegmentsObserver;
import app.ble.command2.LimitingValueObserver;
import app.ble.command2.ConnectResponseCallback;
import app.ble.command2.MtuTestCmd;
import app.ble.command2.PatternCmd;
import app.ble.command2.PatternEnabledObserver;
import app.ble.command2.PidCommand;
import app.ble.command2.PowerPatternObserver;
import app.ble.command2.RawDataCmd;
import app.ble.command2.ResponseStatusObserver;
import app.ble.command2.RestoreFactoryCmd;
import app.ble.command2.RssiReportListener;
import app.ble.command2.SceneModeSpeedObserver;
import app.ble.command2.SceneSpeedObserver;
import app.ble.command2.SceneSyncObserver;
import app.ble.command2.SensorDataCmd;
import app.ble.command2.SeriesInfo;
import app.ble.command2.SolarEnergyObserver;
import app.ble.command2.SolarEnergyStateObserver;
import app.ble.command2.StarControlObserver;
import app.ble.command2.StateCommand;
import app.ble.command2.TextCommand;
import app.ble.command2.ThreeByteCommand;
import app.ble.command2.Timer1To4Observer;
import app.ble.command2.Timer5To8Cmd;
import app.ble.command2.TimerLogObserver;
import app.ble.command2.TimerRequestCommand;
import app.ble.command2.UnitObserver;
import app.ble.command2.VersionInfo;
import app.ble.debug.log.DebugLogger;
import app.gif.ByteUtil;
import app.mural.MuralUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** @noinspection unused*/
public class BleModel {

    /**
     * Used directly only for RSSI reads and notify subscriptions. Every command goes through
     * client instead.
     */
    public BleClient transport;
    public CmdManager client;

    /**
     * Set by enableNotify. Holding it lets a second enableNotify for the same address skip
     * subscribing again.
     */
    public NotifyListener notifyClient = null;

    /**
     * Kept in insertion order. Within this class it is only cleared, when a bound lifecycle owner
     * is destroyed.
     */
    public final Map<Integer, CmdManager.CmdEntry> responseCallbacks = new LinkedHashMap<>();
    /**
     * Keyed by the simple name of a parser class. getLiveData fills it lazily, and onNotify writes
     * parsed results into it.
     */
    public final Map<String, MutableLiveData<?>> liveDataCache = new HashMap<>();
    /**
     * The first entry is the address that getAddress, RSSI polling and queryProductInfo use.
     * sendCommand and sendRawCommand send to the whole list.
     */
    public List<String> macList;
    public final MutableLiveData<String> macData = new MutableLiveData<>();
    public final MutableLiveData<String> nameData = new MutableLiveData<>();
    /**
     * "..." is a placeholder that observers show until device information replaces it.
     */
    public final MutableLiveData<String> modelData = new MutableLiveData<>("...");
    public final MutableLiveData<String> versionData = new MutableLiveData<>("...");
    public final MutableLiveData<String> serialData = new MutableLiveData<>("...");
    public final MutableLiveData<String> firmwareData = new MutableLiveData<>("...");
    public final MutableLiveData<String> hardwareData = new MutableLiveData<>("...");
    public final MutableLiveData<String> batteryCapacity = new MutableLiveData<>("...");

    public final MutableLiveData<Integer> batteryLevel = new MutableLiveData<>(-1);

    public final DeviceCmdUtils statusHolder = new DeviceCmdUtils();
    public final MutableLiveData<DeviceCmdUtils> statusData = new MutableLiveData<>();

    /**
     * Each cycle reads the RSSI of the current address and passes the result to
     * RssiReportListener. When macList is null or empty, getAddress returns an empty string, which
     * fails checkBluetoothAddress, so no read is issued.
     */
    public final CycleHandler timeoutHandler = new CycleHandler(4000, 1000, new CycleHandler.CycleCallback() {
        @Override
        public void onCycleStop() {
        }

        @Override
        public void onCycle() {
            String mac = getAddress();
            if (BluetoothAdapter.checkBluetoothAddress(mac)) {
                transport.readRssi(mac, new RssiReportListener(BleModel.this));
            }
        }
    });
    public final MutableLiveData<Integer> rssiData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> connectedData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> readyData = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorCodeData = new MutableLiveData<>();

    public final MutableLiveData<CombinationLightState> productData = new MutableLiveData<>();
    /**
     * Starts false.
     */
    public boolean writePending = false;


    /**
     * Creates the LiveData on first request and returns the same instance afterwards. For example,
     * getLiveData(BrightnessCmd.class) returns the object that onNotify later sets when a
     * brightness frame parses. The key is getSimpleName, so two classes with the same simple name
     * in different packages share one entry. The cast is unchecked.
     */
    public final <T> MutableLiveData<T> getLiveData(Class<T> cls) {
        MutableLiveData<T> liveData = (MutableLiveData<T>) liveDataCache.get(cls.getSimpleName());
        if (liveData == null) {
            liveData = new MutableLiveData<>();
            liveDataCache.put(cls.getSimpleName(), liveData);
        }
        return liveData;
    }

    /**
     * Private, so within this class only ModelHolder creates models. The two listener assignments
     * route the CmdManager's error and connection-state reports back into this model.
     */
    private BleModel(BleClient transport, CmdManager client) {
        // Live data instances that are created but never kept
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(0);
        new MutableLiveData<>(-1);
        new MutableLiveData<>(-1);
        this.transport = transport;
        this.client = client;
        // Both wrappers take this model.
        client.errorListener = new BleModelWrapper(this);
        client.stateListener = new BleStateListener(this);
    }

    /**
     * Builds one BleModel from a transport and a command manager and exposes it through the final
     * model field.
     */
    public static class ModelHolder {

        public final BleModel model;

        public ModelHolder(BleClient transport, CmdManager client) {
            this.model = new BleModel(transport, client);
        }

    }

    /**
     * Returns the first address in macList, or an empty string when the list is null or empty. It
     * never returns null.
     */
    public String getAddress() {
        String mac = "";
        if (macList != null && macList.size() > 0) {
            mac = macList.get(0);
        }

        return mac;
    }

    /**
     * The observer removes itself on ON_DESTROY, so its cleanup runs at most once per owner. It
     * clears responseCallbacks, posts a CycleRunnable to the RSSI handler, and removes queued
     * messages with codes 2 and 4 from that handler.
     */
    public void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    responseCallbacks.clear();
                    owner.getLifecycle().removeObserver(this);
                    timeoutHandler.post(new CycleRunnable(timeoutHandler));
                    timeoutHandler.removeMessages(2);
                    timeoutHandler.removeMessages(4);
                }
            }

        });
    }

    /**
     * Sends to every address in macList with no delay and no result callback.
     */
    public void sendCommand(BaseDiyCommand cmd) {
        sendCommandWithCallback(macList, cmd, null, null);
    }

    /**
     * The delay is boxed and takes the same path as sendCommandWithCallback.
     */
    public void sendCommandWithDelay(List<String> mac, BaseDiyCommand cmd, long delay) {
        sendCommandWithCallback(mac, cmd, delay, null);
    }

    /**
     * A null command returns without sending and without calling back. The delay is stored in the
     * message's lastSeen field, and a null delay leaves that field as the message set it. The
     * callback may be null, and it is passed to the CmdManager unchanged.
     */
    public void sendCommandWithCallback(List<String> mac, BaseDiyCommand cmd, Long delayMillis, CmdManager.CmdResultCallback callback) {
        if (cmd == null) return;
        BleDeviceBase bleMsg = new BleUuids.FramedCommand(cmd);
        if (delayMillis != null) {
            bleMsg.lastSeen = delayMillis;
        }
        client.sendCommands(mac, bleMsg, callback);

    }

    /**
     * The bytes are wrapped together with the given service and characteristic UUIDs in a
     * RawBleCommand rather than a FramedCommand. They always go to macList, not to a
     * caller-supplied address list.
     */
    public void sendRawCommand(byte[] cmd, UUID serviceUuid, UUID charUuid, Long delayMillis, CmdManager.CmdResultCallback callback) {
        BleDeviceBase bleMsg = new BleUuids.RawBleCommand(cmd, serviceUuid, charUuid);
        if (delayMillis != null) {
            bleMsg.lastSeen = delayMillis;
        }
        client.sendCommands(macList, bleMsg, callback);

    }

    /**
     * An empty or null address returns at once without invoking the callback. Otherwise the
     * callback is wrapped in a ConnectResponseCallback, which every later path reports through.
     */
    public void enableNotify(String address, BleResponse callback) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        DebugLogger.addError(address, "initNotify");
        BleResponse callback2 = new ConnectResponseCallback(this, address, callback);
        DebugLogger.addError(address, "BleResponse 完");
        // When the current listener already serves this address, the wrapped callback gets code 0
        // at once and no new subscription is made. The existing listener keeps handling frames.
        if (notifyClient != null && TextUtils.equals(this.notifyClient.address, address)) {
            Timber.i("Has been notify mac=%s", new Object[]{address});
            callback2.onResponse(0);
            return;
        }
        // The new listener replaces any listener for a previous address. It is then subscribed to
        // the notify characteristic and registered with the application's data helper.
        notifyClient = new NotifyListener(address, callback2);
        DebugLogger.addError(address, "client.notify 开始");
        transport.notify(address, BleUuids.serviceUuid, BleUuids.notifyCharUuid, notifyClient);
        DebugLogger.addError(address, "client.notify 完");
        int defaultInt = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getDataHelper().listener = notifyClient;
        Log.d("蓝牙底层连接", "initNotify");
    }

    /**
     * Runs provideFeatures on this model first. It then reads the category number only for a valid
     * address. Only category 820820 triggers a CombinationLightState query, sent to macList after
     * a 100 ms delay.
     */
    public void queryProductInfo() {
        int defaultInt = MyApp.DEFAULT_INT;
        IProductInfoProvider iProductInfoProvider = ((MyApp) BaseApplication.instance).productInfo;
        iProductInfoProvider.provideFeatures(this);
        Integer num = null;
        if (BluetoothAdapter.checkBluetoothAddress(getAddress())) {
            num = iProductInfoProvider.provide(getAddress()).getCategoryNumber();
        }
        if (num != null && num.intValue() == 820820) {
            sendCommandWithDelay(macList, new CombinationLightState(), 100);
        }
    }

    /**
     * A null token makes Handler remove every pending callback and message on the CmdManager's
     * handler, not just those posted by this model.
     */
    public void clearCallbacks() {
        this.client.handler.removeCallbacksAndMessages((Object) null);
    }

    /**
     * Pairs one reusable parser with two observers. changeListener runs after a successful parse,
     * and defaultListener runs for the status handled in case 3 of onNotify.
     */
    public class CommandBinding<T extends BaseCommand> {
        public final T parser;
        public final Observer<T> changeListener;
        public final Observer<T> defaultListener;

        public CommandBinding(T parser, Observer<T> changeListener, Observer<T> defaultListener) {
            this.parser = parser;
            this.changeListener = changeListener;
            this.defaultListener = defaultListener;
        }
    }

    /**
     * Receives the notify-subscription result and every notification for one address, then fans
     * each frame out to all of its parser bindings.
     */
    public class NotifyListener implements BleNotifyResponse {
        /**
         * The model this listener feeds; the bound observers write its LiveData through it.
         */
        public final BleModel outer = BleModel.this;
        public final String address;
        public final BleResponse responseCallback;
        /**
         * The insertion order below is the order in which parsers are tried on each frame.
         */
        public final List<CommandBinding<BaseCommand>> bindings = new ArrayList();
        public final Observer<BaseCommand> defaultCallback;
        /**
         * The same object as the CountdownCmd entry in bindings, kept so that parser can be
         * reached directly.
         */
        public final CommandBinding<CountdownCmd> statusBinding;

        /**
         * Every binding shares ChecksumErrorObserver as its defaultListener. Observers created
         * with this listener can reach the outer model through the outer field.
         */
        public NotifyListener(String address, BleResponse callback) {
            this.address = address;
            this.responseCallback = callback;
            this.defaultCallback = ChecksumErrorObserver.INSTANCE;
            this.bindings.add(new CommandBinding(new DeviceInfo2(), new DeviceInfoObserver(this, address), this.defaultCallback));
            this.bindings.add(new CommandBinding(new BatteryLevelCmd(), new BatteryCapacityObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new GetStatusStringCmd(), new PowerPatternObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new TextCommand(), new SceneSpeedObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new VersionInfo(), new LedSegmentsObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new StateCommand(), GitTreeObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new MtuTestCmd(), StarControlObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new RestoreFactoryCmd(), new FactorySettingsObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new DeviceStateCmd(), ResponseStatusObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new CurrentLimitCmd(0, 0), LimitingValueObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new PidCommand(0, 0), DitPidObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new ThreeByteCommand(), SolarEnergyStateObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new ArrayCommand(), SolarEnergyObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new FileCommand(), FileInfoObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new RawDataCmd(), FileTransferObserver2.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new GifCommand(), GifSaveObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new GetDeviceInfoNewCmd(), SceneSyncObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new SensorDataCmd(), DebugDeviceInfoObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new FileTransmissionCmd(), FileTransferObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new BrightnessCmd(), BrightnessObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new PatternCmd(), PatternEnabledObserver.INSTANCE, this.defaultCallback));
            CommandBinding<CountdownCmd> countdownBinding = new CommandBinding(new CountdownCmd(), CountdownLogObserver.INSTANCE, this.defaultCallback);
            this.bindings.add((CommandBinding) countdownBinding);
            this.statusBinding = countdownBinding;
            this.bindings.add(new CommandBinding(new GetDeviceStatusCmd(), DeviceStatusObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new TimerRequestCommand(), Timer1To4Observer.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new Timer5To8Cmd(), TimerLogObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new GetBatteryLevelCmd(), new BatteryLevelObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new GetPowerModeCmd(), new PowerModeObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new CombinationLightState(), new CombinationLightObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new SeriesInfo(), DeviceInSeriesObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new GetSceneSpeedCmd(), SceneModeSpeedObserver.INSTANCE, this.defaultCallback));
            this.bindings.add(new CommandBinding(new DeviceFlipCmd(), new BleModelBindingObserver(this), this.defaultCallback));
            this.bindings.add(new CommandBinding(new DeviceIrCmd(), new UnitObserver(this), this.defaultCallback));
        }

        /**
         * Frames starting with 0xAA are logged in hex before parsing. Every binding is then tried
         * in list order, and each binding gets its own status.
         */
        @SuppressLint("LogNotTimber")
        @Override
        public void onNotify(String address, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
            //拆包
            if ((value[0] & 0xFF) == 0xAA) {
                Log.d("onNotify", ConvertUtils.bytes2HexString(value));
                Timber.d("notify hashCode=%s data=%s", new Object[]{Integer.toHexString(hashCode()), ConvertUtils.bytes2HexString(value)});
            }
            for (Object obj : this.bindings) {
                BaseCommand.ParseStatus parseStatus;
                CommandBinding binding = (CommandBinding) obj;
                // The parser records which device sent the frame before any observer sees it.
                binding.parser.name = address;
                byte flagByte = value[0];
                // Each binding is tried against every notification, and the loop does not stop on
                // a match, so two parsers with the same flag and opcode would both parse the same
                // frame. A first byte of -69 (0xBB) passes this test whatever the parser's own
                // flag byte is. A frame of fewer than three bytes that passes this test is reported
                // as a parsing error.
                if (flagByte != binding.parser.getFlagByte() && flagByte != -69) {
                    parseStatus = BaseCommand.ParseStatus.ERROR_TYPE;
                } else if (value.length < 3) {
                    parseStatus = BaseCommand.ParseStatus.ERROR_PARSING;
                } else {
                    byte type = value[1];
                    // Masked with 255 so lengths of 128 to 255 stay positive.
                    int payloadSize = value[2] & 255;
                    if (binding.parser.getOpcode() == type) {
                        Log.d("命令纠错", "2");
                        if (type == 24) {
                            Log.d("命令纠错", "type:" + type);
                        }
                        try {
                            // An 0xAA frame is flag, opcode, length, payload, checksum. For
                            // example, AA 05 02 11 22 CS has payloadSize 2, a checksum at index 5,
                            // and a payload of 11 22. A frame shorter than its length byte claims
                            // throws when the checksum index is read, and that lands in the catch
                            // as ERROR_PARSING.
                            if (flagByte == -86) {
                                int indexCheckSum = payloadSize + 3;
                                Log.d("命令纠错", "indexCheckSum" + indexCheckSum);
                                Log.d("命令纠错", "length" + value.length);
                                Log.d("命令纠错", "DATA:" + ConvertUtils.bytes2HexString(value));
                                if (value[indexCheckSum] != BaseDiyCommand.checksum(value, indexCheckSum)) {
                                    Log.d("命令纠错", "from[indexCheckSum] != checksum");
                                    Timber.d("checksum error from=0x%s", new Object[]{ConvertUtils.bytes2HexString(value)});
                                    parseStatus = BaseCommand.ParseStatus.ERROR_CHECKSUM;
                                } else {
                                    Log.d("命令纠错", "payloadSize:" + payloadSize);
                                    byte[] cmdPayload = new byte[payloadSize];
                                    Log.d("命令纠错", " cmdPayload.length:" + cmdPayload.length);
                                    System.arraycopy(value, 3, cmdPayload, 0, payloadSize);
                                    binding.parser.parseResponse(cmdPayload);
                                    parseStatus = BaseCommand.ParseStatus.OK;
                                }
                            } else if (flagByte == -69) {
                                // 0xBB frames carry a four-byte length in value[2..5] and the
                                // payload from value[6]. They have no checksum, so value[2] here
                                // belongs to the length, not to payloadSize.
                                byte[] lenByte = {value[2], value[3], value[4], value[5]};
                                int lengthInt = ByteUtil.bytesToInt(lenByte);
                                // The length must fit after the six header bytes. A 10-byte frame
                                // accepts lengths 0 to 4, so a claimed length of 5 gives
                                // ERROR_PARSING without copying.
                                if (lengthInt < 0 || lengthInt > value.length - 6) {
                                    Log.d("命令纠错", "length out of range:" + lengthInt);
                                    parseStatus = BaseCommand.ParseStatus.ERROR_PARSING;
                                } else {
                                    byte[] cmdPayload2 = new byte[lengthInt];
                                    Log.d("命令纠错", " cmdPayload.length:" + cmdPayload2.length);
                                    System.arraycopy(value, 6, cmdPayload2, 0, lengthInt);
                                    binding.parser.parseResponse(cmdPayload2);
                                    parseStatus = BaseCommand.ParseStatus.OK;
                                }
                            } else {
                                // A frame whose first byte equals this parser's flag but is
                                // neither 0xAA nor 0xBB counts as OK without calling
                                // parseResponse. Its listeners then receive the parser holding
                                // whatever an earlier frame left in it.
                                parseStatus = BaseCommand.ParseStatus.OK;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("命令纠错", "e.printStackTrace()");
                            // Any exception from a bounds error or from parseResponse is turned
                            // into ERROR_PARSING, so one bad frame does not stop the remaining
                            // bindings.
                            parseStatus = BaseCommand.ParseStatus.ERROR_PARSING;
                        }
                    } else {
                        parseStatus = BaseCommand.ParseStatus.ERROR_TYPE;
                    }
                }
                // Dispatch by the ordinal of the parse status
                switch (parseStatus.ordinal()) {
                    // The cases depend on the declaration order of ParseStatus, so reordering its
                    // constants changes which branch each status takes. Ordinals 0 and 1 are
                    // ignored, and any ordinal not listed is only logged.
                    case 0:
                    case 1:
                        break;
                    case 3:
                        // Invoked with the parser as it stands after the failed attempt.
                        if (binding.defaultListener != null) {
                            binding.defaultListener.onChanged(binding.parser);
                        }
                        break;
                    case 4:
                        // The change observer runs before the LiveData update, so it sees the new
                        // values first.
                        if (binding.changeListener != null) {
                            binding.changeListener.onChanged(binding.parser);
                        }
                        // The same parser instance is posted every time and is overwritten by the
                        // next matching frame. LiveData.setValue must run on the main thread, so
                        // notifications have to be delivered there.
                        MutableLiveData liveData = getLiveData(binding.parser.getClass());
                        liveData.setValue(binding.parser);
                        break;
                    default:
                        Timber.i("Switch does not handle!", new Object[0]);
                        break;
                }
            }
        }

        /**
         * The wrapped callback hears the code before anything is logged. Success is judged against
         * Code.REQUEST_SUCCESS, and any other code is only logged as an error, without retrying or
         * clearing notifyClient.
         */
        @Override
        public void onResponse(int code) {
            BleResponse bleResponseCallback = this.responseCallback;
            if (bleResponseCallback != null) {
                bleResponseCallback.onResponse(code);
            }
            Timber.d("notify onResponse code=%s", new Object[]{Code.toString(code)});
            if (code != Code.REQUEST_SUCCESS) {
                Timber.e("Enable notify failure!");
            }
        }
    }
}
