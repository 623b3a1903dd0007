/*
 * Stand-in for the OkSocket library (not served): one connection to a server: its settings, its
 * listeners, connecting, sending and disconnecting.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

public interface IConnectionManager {
    ConnectionInfo getConnectionInfo();

    OkSocketOptions getOption();

    /** Replaces the settings; they apply from the next connect(). */
    IConnectionManager option(OkSocketOptions options);

    IConnectionManager registerReceiver(SocketActionAdapter receiver);

    IConnectionManager unRegisterReceiver(SocketActionAdapter receiver);

    /** Connects in the background; the result comes to the receivers. */
    void connect();

    boolean isConnect();

    /** Queues data for writing; dropped when not connected. */
    IConnectionManager send(ISendable sendable);

    void disconnect();
}
