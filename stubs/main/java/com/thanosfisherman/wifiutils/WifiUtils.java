/*
 * Stand-in for the WifiUtils library (not served): joins a WPA2 network by SSID and password and
 * leaves it again, on Android's WifiManager / ConnectivityManager. From Android 10 on the network
 * is requested with a WifiNetworkSpecifier and the app process is bound to it (the device's
 * hotspot has no internet); before that the network is added with WifiManager.addNetwork and the
 * connected SSID is polled until the timeout.
 */
package com.thanosfisherman.wifiutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;

public final class WifiUtils {

    private static final long DEFAULT_TIMEOUT_MS = 30000L;
    private static final long POLL_MS = 500L;

    /** The network requested by the last connectWith(...).start(), released by disconnect(). */
    private static ConnectivityManager.NetworkCallback activeCallback;

    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String ssid;
    private String password;
    private long timeoutMillis = DEFAULT_TIMEOUT_MS;
    private ConnectionSuccessListener connectionListener;

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils connectWith(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
        return this;
    }

    public WifiUtils setTimeout(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    public WifiUtils onConnectionResult(ConnectionSuccessListener listener) {
        this.connectionListener = listener;
        return this;
    }

    /**
     * Unlike the library, which scans for the SSID first and can fail because the network was not
     * found by scanning, this stub requests or adds the network straight away. A network that is
     * out of range therefore only shows up as a timeout or a connection failure.
     */
    public void start() {
        if (wifiManager == null || connectivityManager == null) {
            reportFailure(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestWithSpecifier();
        } else {
            connectLegacy();
        }
    }

    private void requestWithSpecifier() {
        WifiNetworkSpecifier.Builder specifier = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (password != null && !password.isEmpty()) {
            specifier.setWpa2Passphrase(password);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier.build())
                .build();
        releaseActiveNetwork(connectivityManager);
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connectivityManager.bindProcessToNetwork(network);
                reportSuccess();
            }

            @Override
            public void onUnavailable() {
                synchronized (WifiUtils.class) {
                    if (activeCallback == this) {
                        activeCallback = null;
                    }
                }
                reportFailure(ConnectionErrorCode.TIMEOUT_OCCURRED);
            }
        };
        synchronized (WifiUtils.class) {
            activeCallback = callback;
        }
        connectivityManager.requestNetwork(request, callback, (int) Math.min(Integer.MAX_VALUE, Math.max(1L, timeoutMillis)));
    }

    @SuppressWarnings("deprecation")
    private void connectLegacy() {
        if (!wifiManager.isWifiEnabled() && !wifiManager.setWifiEnabled(true)) {
            reportFailure(ConnectionErrorCode.COULD_NOT_ENABLE_WIFI);
            return;
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quoted(ssid);
        // The security type here depends only on whether a password is given: a non-empty one
        // becomes a WPA pre-shared key, and otherwise the network is set up as open. The library
        // takes the type from the scan result instead.
        if (password != null && !password.isEmpty()) {
            config.preSharedKey = quoted(password);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            reportFailure(ConnectionErrorCode.COULD_NOT_CONNECT);
            return;
        }
        wifiManager.reconnect();
        final long deadline = SystemClock.elapsedRealtime() + timeoutMillis;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null && quoted(ssid).equals(info.getSSID())
                        && info.getSupplicantState() == android.net.wifi.SupplicantState.COMPLETED) {
                    reportSuccess();
                } else if (SystemClock.elapsedRealtime() >= deadline) {
                    reportFailure(ConnectionErrorCode.TIMEOUT_OCCURRED);
                } else {
                    mainHandler.postDelayed(this, POLL_MS);
                }
            }
        });
    }

    /** Leaves the network joined by connectWith(...).start(), or the current Wi-Fi network. */
    @SuppressWarnings("deprecation")
    public void disconnect(final DisconnectionSuccessListener listener) {
        if (wifiManager == null || connectivityManager == null) {
            postDisconnect(listener, DisconnectionErrorCode.COULD_NOT_GET_WIFI_MANAGER);
            return;
        }
        boolean done;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            done = releaseActiveNetwork(connectivityManager);
        } else {
            done = wifiManager.disconnect();
        }
        postDisconnect(listener, done ? null : DisconnectionErrorCode.COULD_NOT_DISCONNECT);
    }

    private static boolean releaseActiveNetwork(ConnectivityManager cm) {
        ConnectivityManager.NetworkCallback callback;
        synchronized (WifiUtils.class) {
            callback = activeCallback;
            activeCallback = null;
        }
        if (callback == null) {
            return false;
        }
        cm.bindProcessToNetwork(null);
        try {
            cm.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException alreadyGone) {
            // The request had already ended (timeout); the network is released either way.
        }
        return true;
    }

    private void postDisconnect(final DisconnectionSuccessListener listener, final DisconnectionErrorCode error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.success();
                } else {
                    listener.failed(error);
                }
            }
        });
    }

    private void reportSuccess() {
        final ConnectionSuccessListener listener = connectionListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.success();
                }
            });
        }
    }

    private void reportFailure(final ConnectionErrorCode error) {
        final ConnectionSuccessListener listener = connectionListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.failed(error);
                }
            });
        }
    }

    private static String quoted(String s) {
        return "\"" + s + "\"";
    }
}
