/* Stand-in for the BluetoothKit library (not served): the client the app uses for every BLE job —
 * search (LE scan per SearchTask), connect (GATT connect + service discovery with the options' retries and
 * timeouts), disconnect, write, notify/indicate (CCC descriptor), requestMtu, readRssi and the connect
 * status listeners (16 = connected, 32 = disconnected). It works on android.bluetooth; all state lives on
 * the main thread and every callback is delivered there. Requests to one device run one at a time. */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.SearchTask;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {

    /** A GATT request that gets no answer within this time fails with REQUEST_TIMEDOUT. */
    private static final int REQUEST_TIMEOUT = 30000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> mConnections = new HashMap<>();
    private final Map<String, List<BleConnectStatusListener>> mStatusListeners = new HashMap<>();
    private Search mSearch;

    public BluetoothClient(Context context) {
        mContext = context.getApplicationContext();
        BluetoothContext.set(mContext);
    }

    // ---------------------------------------------------------------- search

    /** Runs the request's tasks one after the other; a search still running is cancelled first. */
    public void search(final SearchRequest request, final SearchResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelSearch();
                mSearch = new Search(request.getTasks(), response);
                mSearch.start();
            }
        });
    }

    public void stopSearch() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelSearch();
            }
        });
    }

    private void cancelSearch() {
        if (mSearch != null) {
            Search search = mSearch;
            mSearch = null;
            search.cancel();
        }
    }

    /** One search: an LE scan for each BLE task's duration (the app builds BLE tasks only). */
    private class Search implements Runnable {
        private final List<SearchTask> tasks;
        private final SearchResponse response;
        private int index = -1;
        private BluetoothLeScanner scanner;
        private ScanCallback scanCallback;

        Search(List<SearchTask> tasks, SearchResponse response) {
            this.tasks = tasks != null ? tasks : new ArrayList<SearchTask>();
            this.response = response;
        }

        void start() {
            if (response != null) {
                response.onSearchStarted();
            }
            next();
        }

        /** The current task's time is up. */
        @Override
        public void run() {
            stopScan();
            next();
        }

        private void next() {
            index++;
            if (index >= tasks.size()) {
                if (mSearch == this) {
                    mSearch = null;
                }
                if (response != null) {
                    response.onSearchStopped();
                }
                return;
            }
            SearchTask task = tasks.get(index);
            // A task of any other type, such as a classic search, scans nothing in this stub and
            // only waits out its duration. BluetoothKit runs a classic Bluetooth discovery for
            // such a task.
            if (task.getSearchType() == Constants.SEARCH_TYPE_BLE) {
                startScan();
            }
            mHandler.postDelayed(this, task.getSearchDuration());
        }

        private void startScan() {
            BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
            scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
            if (scanner == null) {
                BluetoothLog.e("search: no LE scanner (Bluetooth off?)");
                return;
            }
            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    found(result);
                }

                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    for (ScanResult result : results) {
                        found(result);
                    }
                }

                @Override
                public void onScanFailed(int errorCode) {
                    BluetoothLog.e("search: scan failed, error " + errorCode);
                }
            };
            ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            try {
                scanner.startScan(null, settings, scanCallback);
            } catch (Throwable t) {
                BluetoothLog.e(t);
                scanner = null;
            }
        }

        private void found(final ScanResult result) {
            final ScanCallback from = scanCallback;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Results that arrive after this scan stopped are dropped.
                    if (mSearch != Search.this || scanCallback != from || response == null) {
                        return;
                    }
                    byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
                    response.onDeviceFounded(new SearchResult(result.getDevice(), result.getRssi(), record));
                }
            });
        }

        private void stopScan() {
            if (scanner != null && scanCallback != null) {
                try {
                    scanner.stopScan(scanCallback);
                } catch (Throwable t) {
                    BluetoothLog.e(t);
                }
            }
            scanner = null;
            scanCallback = null;
        }

        void cancel() {
            mHandler.removeCallbacks(this);
            stopScan();
            if (response != null) {
                response.onSearchCanceled();
            }
        }
    }

    // ---------------------------------------------------------------- connect status

    public void registerConnectStatusListener(final String mac, final BleConnectStatusListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
                if (listeners == null) {
                    listeners = new ArrayList<>();
                    mStatusListeners.put(mac, listeners);
                }
                if (listener != null && !listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        });
    }

    public void unregisterConnectStatusListener(final String mac, final BleConnectStatusListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
                if (listeners != null) {
                    listeners.remove(listener);
                }
            }
        });
    }

    private void broadcastStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = mStatusListeners.get(mac);
        if (listeners == null) {
            return;
        }
        for (BleConnectStatusListener listener : new ArrayList<>(listeners)) {
            listener.onConnectStatusChanged(mac, status);
        }
    }

    // ---------------------------------------------------------------- connect / disconnect

    public void connect(final String mac, final BleConnectOptions options, final BleConnectResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!BluetoothUtils.isBluetoothEnabled()) {
                    BluetoothLog.e("connect " + mac + ": Bluetooth is off");
                    if (response != null) {
                        response.onResponse(Code.BLUETOOTH_DISABLED, null);
                    }
                    return;
                }
                connection(mac).connect(options != null ? options : new BleConnectOptions.Builder().build(), response);
            }
        });
    }

    public void disconnect(final String mac) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Connection connection = mConnections.get(mac);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private Connection connection(String mac) {
        Connection connection = mConnections.get(mac);
        if (connection == null) {
            connection = new Connection(mac);
            mConnections.put(mac, connection);
        }
        return connection;
    }

    // ---------------------------------------------------------------- requests

    public void write(final String mac, final UUID service, final UUID character, final byte[] value, final BleWriteResponse response) {
        request(mac, new Request() {
            @Override
            boolean start(Connection connection) {
                BluetoothGattCharacteristic characteristic = connection.characteristic(service, character);
                if (characteristic == null || value == null) {
                    BluetoothLog.e("write " + mac + ": no characteristic " + character + " in " + service);
                    return false;
                }
                int writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return connection.gatt.writeCharacteristic(characteristic, value, writeType) == 0;
                }
                characteristic.setWriteType(writeType);
                characteristic.setValue(value);
                return connection.gatt.writeCharacteristic(characteristic);
            }

            @Override
            void finish(int code, Object data) {
                if (response != null) {
                    response.onResponse(code);
                }
            }
        });
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        subscribe(mac, service, character, response, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    public void indicate(String mac, UUID service, UUID character, BleNotifyResponse response) {
        subscribe(mac, service, character, response, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /** Turns notify/indicate on and writes the CCC descriptor; once that is written, values reach onNotify. */
    private void subscribe(final String mac, final UUID service, final UUID character, final BleNotifyResponse response, final byte[] cccValue) {
        request(mac, new Request() {
            private Connection connection;

            @Override
            boolean start(Connection connection) {
                this.connection = connection;
                BluetoothGattCharacteristic characteristic = connection.characteristic(service, character);
                if (characteristic == null) {
                    BluetoothLog.e("notify " + mac + ": no characteristic " + character + " in " + service);
                    return false;
                }
                if (!connection.gatt.setCharacteristicNotification(characteristic, true)) {
                    BluetoothLog.e("notify " + mac + ": setCharacteristicNotification failed");
                    return false;
                }
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Constants.CLIENT_CHARACTERISTIC_CONFIG);
                if (descriptor == null) {
                    BluetoothLog.e("notify " + mac + ": no CCC descriptor on " + character);
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    return connection.gatt.writeDescriptor(descriptor, cccValue) == 0;
                }
                descriptor.setValue(cccValue);
                return connection.gatt.writeDescriptor(descriptor);
            }

            @Override
            void finish(int code, Object data) {
                if (code == Code.REQUEST_SUCCESS && connection != null && response != null) {
                    connection.notifyResponses.put(key(service, character), response);
                }
                if (response != null) {
                    response.onResponse(code);
                }
            }
        });
    }

    public void requestMtu(final String mac, final int mtu, final BleMtuResponse response) {
        request(mac, new Request() {
            @Override
            boolean start(Connection connection) {
                return connection.gatt.requestMtu(mtu);
            }

            @Override
            void finish(int code, Object data) {
                if (response != null) {
                    response.onResponse(code, (Integer) data);
                }
            }
        });
    }

    public void readRssi(final String mac, final BleReadRssiResponse response) {
        request(mac, new Request() {
            @Override
            boolean start(Connection connection) {
                return connection.gatt.readRemoteRssi();
            }

            @Override
            void finish(int code, Object data) {
                if (response != null) {
                    response.onResponse(code, (Integer) data);
                }
            }
        });
    }

    private void request(final String mac, final Request request) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Connection connection = mConnections.get(mac);
                if (connection == null || !connection.isReady()) {
                    BluetoothLog.e("request to " + mac + ": device not connected");
                    request.finish(Code.REQUEST_FAILED, null);
                    return;
                }
                connection.enqueue(request);
            }
        });
    }

    private static String key(UUID service, UUID character) {
        return service + "/" + character;
    }

    /** One GATT operation; finish() is called once, on the main thread. */
    private abstract static class Request {
        /** Starts the operation; false when it could not be started. */
        abstract boolean start(Connection connection);

        abstract void finish(int code, Object data);
    }

    /** The link to one device: GATT callbacks are moved to the main thread and handled here. */
    private class Connection extends BluetoothGattCallback {
        final String mac;
        BluetoothGatt gatt;
        boolean connected;
        BleGattProfile profile;
        final Map<String, BleNotifyResponse> notifyResponses = new HashMap<>();

        // the connect in progress
        private BleConnectOptions options;
        private final List<BleConnectResponse> connectResponses = new ArrayList<>();
        private int connectTries;
        private int discoverTries;
        private final Runnable connectTimeout = new Runnable() {
            @Override
            public void run() {
                BluetoothLog.e("connect " + mac + ": timed out");
                connectFailed(Code.REQUEST_TIMEDOUT);
            }
        };
        private final Runnable discoverTimeout = new Runnable() {
            @Override
            public void run() {
                BluetoothLog.e("connect " + mac + ": service discovery timed out");
                discoverFailed(Code.REQUEST_TIMEDOUT);
            }
        };

        // the requests: one at a time
        private final LinkedList<Request> queue = new LinkedList<>();
        private Request current;
        private final Runnable requestTimeout = new Runnable() {
            @Override
            public void run() {
                BluetoothLog.e("request to " + mac + ": timed out");
                complete(Code.REQUEST_TIMEDOUT, null);
            }
        };

        Connection(String mac) {
            this.mac = mac;
        }

        boolean isReady() {
            return connected && profile != null && gatt != null;
        }

        BluetoothGattCharacteristic characteristic(UUID service, UUID character) {
            BluetoothGattService gattService = gatt.getService(service);
            return gattService != null ? gattService.getCharacteristic(character) : null;
        }

        void connect(BleConnectOptions options, BleConnectResponse response) {
            if (isReady()) {
                if (response != null) {
                    response.onResponse(Code.REQUEST_SUCCESS, profile);
                }
                return;
            }
            if (response != null) {
                connectResponses.add(response);
            }
            if (this.options != null) {
                // a connect is already running; its result answers this one too
                return;
            }
            this.options = options;
            connectTries = 0;
            discoverTries = 0;
            openGatt();
        }

        private void openGatt() {
            BluetoothAdapter adapter = BluetoothUtils.getBluetoothAdapter();
            try {
                BluetoothDevice device = adapter.getRemoteDevice(mac);
                BluetoothLog.d("connect " + mac + ": try " + (connectTries + 1));
                mHandler.postDelayed(connectTimeout, options.getConnectTimeout());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    gatt = device.connectGatt(mContext, false, this, BluetoothDevice.TRANSPORT_LE);
                } else {
                    gatt = device.connectGatt(mContext, false, this);
                }
                if (gatt == null) {
                    BluetoothLog.e("connect " + mac + ": connectGatt returned null");
                    connectFailed(Code.REQUEST_FAILED);
                }
            } catch (Throwable t) {
                BluetoothLog.e(t);
                connectFailed(Code.REQUEST_FAILED);
            }
        }

        /** The GATT link could not be made (or broke before discovery): retry or give up. */
        private void connectFailed(int code) {
            mHandler.removeCallbacks(connectTimeout);
            mHandler.removeCallbacks(discoverTimeout);
            closeGatt();
            if (options == null) {
                return;
            }
            if (connectTries < options.getConnectRetry()) {
                connectTries++;
                openGatt();
            } else {
                finishConnect(code);
            }
        }

        private void discover() {
            mHandler.postDelayed(discoverTimeout, options.getServiceDiscoverTimeout());
            if (!gatt.discoverServices()) {
                BluetoothLog.e("connect " + mac + ": discoverServices refused");
                discoverFailed(Code.REQUEST_FAILED);
            }
        }

        private void discoverFailed(int code) {
            mHandler.removeCallbacks(discoverTimeout);
            if (options == null || gatt == null) {
                return;
            }
            if (discoverTries < options.getServiceDiscoverRetry()) {
                discoverTries++;
                discover();
            } else {
                // without services the link is of no use: drop it
                gatt.disconnect();
                closeGatt();
                connected = false;
                finishConnect(code);
            }
        }

        private void finishConnect(int code) {
            options = null;
            List<BleConnectResponse> responses = new ArrayList<>(connectResponses);
            connectResponses.clear();
            for (BleConnectResponse response : responses) {
                response.onResponse(code, code == Code.REQUEST_SUCCESS ? profile : null);
            }
        }

        void disconnect() {
            boolean wasConnected = connected;
            mHandler.removeCallbacks(connectTimeout);
            mHandler.removeCallbacks(discoverTimeout);
            if (gatt != null) {
                gatt.disconnect();
            }
            closeGatt();
            lost();
            if (options != null) {
                finishConnect(Code.REQUEST_CANCELED);
            }
            if (wasConnected) {
                broadcastStatus(mac, Constants.STATUS_DISCONNECTED);
            }
        }

        private void closeGatt() {
            if (gatt != null) {
                try {
                    gatt.close();
                } catch (Throwable t) {
                    BluetoothLog.e(t);
                }
                gatt = null;
            }
        }

        /** The link is gone: pending requests fail and subscriptions end. */
        private void lost() {
            connected = false;
            profile = null;
            notifyResponses.clear();
            mHandler.removeCallbacks(requestTimeout);
            List<Request> pending = new ArrayList<>(queue);
            if (current != null) {
                pending.add(0, current);
            }
            queue.clear();
            current = null;
            for (Request request : pending) {
                request.finish(Code.REQUEST_FAILED, null);
            }
        }

        void enqueue(Request request) {
            queue.add(request);
            if (current == null) {
                startNext();
            }
        }

        private void startNext() {
            while (current == null && !queue.isEmpty()) {
                Request request = queue.poll();
                current = request;
                mHandler.postDelayed(requestTimeout, REQUEST_TIMEOUT);
                boolean started;
                try {
                    started = isReady() && request.start(this);
                } catch (Throwable t) {
                    BluetoothLog.e(t);
                    started = false;
                }
                if (!started && current == request) {
                    mHandler.removeCallbacks(requestTimeout);
                    current = null;
                    request.finish(Code.REQUEST_FAILED, null);
                }
            }
        }

        /** The answer to the current request came (or its time ran out). */
        private void complete(int code, Object data) {
            Request request = current;
            if (request == null) {
                return;
            }
            mHandler.removeCallbacks(requestTimeout);
            current = null;
            request.finish(code, data);
            startNext();
        }

        private boolean stale(BluetoothGatt from) {
            return from != gatt || gatt == null;
        }

        // ------------------------------------------------ BluetoothGattCallback (binder threads)

        @Override
        public void onConnectionStateChange(final BluetoothGatt from, final int status, final int newState) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stale(from)) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        mHandler.removeCallbacks(connectTimeout);
                        connected = true;
                        if (options != null) {
                            discover();
                        }
                    } else if (newState != BluetoothProfile.STATE_CONNECTED) {
                        BluetoothLog.e("connect " + mac + ": link lost, status " + status);
                        boolean wasReady = isReady();
                        lost();
                        if (options != null) {
                            connectFailed(Code.REQUEST_FAILED);
                        } else {
                            closeGatt();
                            if (wasReady) {
                                broadcastStatus(mac, Constants.STATUS_DISCONNECTED);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt from, final int status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stale(from) || options == null) {
                        return;
                    }
                    mHandler.removeCallbacks(discoverTimeout);
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        BluetoothLog.e("connect " + mac + ": service discovery failed, status " + status);
                        discoverFailed(Code.REQUEST_FAILED);
                        return;
                    }
                    profile = new BleGattProfile(from.getServices());
                    broadcastStatus(mac, Constants.STATUS_CONNECTED);
                    finishConnect(Code.REQUEST_SUCCESS);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt from, BluetoothGattCharacteristic characteristic, final int status) {
            answer(from, status, null);
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt from, BluetoothGattDescriptor descriptor, final int status) {
            answer(from, status, null);
        }

        @Override
        public void onMtuChanged(BluetoothGatt from, int mtu, int status) {
            answer(from, status, mtu);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt from, int rssi, int status) {
            answer(from, status, rssi);
        }

        private void answer(final BluetoothGatt from, final int status, final Integer value) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stale(from)) {
                        return;
                    }
                    complete(status == BluetoothGatt.GATT_SUCCESS ? Code.REQUEST_SUCCESS : Code.REQUEST_FAILED, value);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(from, characteristic, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt from, BluetoothGattCharacteristic characteristic) {
            changed(from, characteristic, characteristic.getValue());
        }

        private void changed(final BluetoothGatt from, BluetoothGattCharacteristic characteristic, byte[] value) {
            final UUID service = characteristic.getService() != null ? characteristic.getService().getUuid() : null;
            final UUID character = characteristic.getUuid();
            final byte[] copy = value != null ? value.clone() : new byte[0];
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (stale(from)) {
                        return;
                    }
                    BleNotifyResponse response = notifyResponses.get(key(service, character));
                    if (response != null) {
                        response.onNotify(mac, service, character, copy);
                    }
                }
            });
        }
    }
}
