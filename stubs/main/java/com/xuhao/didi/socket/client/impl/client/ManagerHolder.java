/*
 * Stand-in for the OkSocket library (not served): keeps one connection per server address.
 */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.util.HashMap;
import java.util.Map;

public final class ManagerHolder {

    private static final ManagerHolder INSTANCE = new ManagerHolder();

    private final Map<ConnectionInfo, IConnectionManager> connections = new HashMap<>();

    private ManagerHolder() {
    }

    public static ManagerHolder getInstance() {
        return INSTANCE;
    }

    public synchronized IConnectionManager getConnection(ConnectionInfo info, OkSocketOptions options) {
        // An existing connection returns with options unused; the library applies them to it, or
        // replaces it when not holden.
        IConnectionManager manager = connections.get(info);
        if (manager == null) {
            manager = new ConnectionManagerImpl(info, options);
            connections.put(info, manager);
        }
        return manager;
    }

    /** Forgets a closed connection whose settings do not hold it. */
    synchronized void remove(ConnectionInfo info, IConnectionManager manager) {
        if (connections.get(info) == manager) {
            connections.remove(info);
        }
    }
}
