/*
 * Stand-in for the OkSocket library (not served): entry point; one connection per server address.
 */
package com.xuhao.didi.socket.client.sdk;

import com.xuhao.didi.socket.client.impl.client.ManagerHolder;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

public final class OkSocket {

    private OkSocket() {
    }

    /** The connection for this address, made with default settings if there is none yet. */
    public static IConnectionManager open(ConnectionInfo info) {
        return ManagerHolder.getInstance().getConnection(info, OkSocketOptions.getDefault());
    }

    /** The connection for this address; a new one gets these settings, an existing one keeps its own. */
    public static IConnectionManager open(ConnectionInfo info, OkSocketOptions options) {
        return ManagerHolder.getInstance().getConnection(info, options);
    }
}
