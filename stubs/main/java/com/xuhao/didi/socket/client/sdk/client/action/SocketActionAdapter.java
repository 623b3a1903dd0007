/*
 * Stand-in for the OkSocket library (not served): the events of a connection; override the ones
 * of interest.
 */
package com.xuhao.didi.socket.client.sdk.client.action;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

public abstract class SocketActionAdapter {

    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";
    public static final String ACTION_WRITE_COMPLETE = "action_write_complete";
    public static final String ACTION_PULSE_REQUEST = "action_pulse_request";
    public static final String ACTION_READ_THREAD = "action_read_thread";
    public static final String ACTION_WRITE_THREAD = "action_write_thread";
    public static final String ACTION_DUPLEX_THREAD = "action_duplex_thread";

    /** An I/O thread (named by action) has started. */
    public void onSocketIOThreadStart(String action) {
    }

    /** An I/O thread has ended; e is the cause, or null when it was asked to stop. */
    public void onSocketIOThreadShutdown(String action, Exception e) {
    }

    /** The connection was closed; e is the cause, or null for disconnect(). */
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketConnectionSuccess(ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
    }

    /** A whole frame was read. */
    public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
    }

    /** Something sent with send() was written. */
    public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
    }

    /** A heartbeat packet was written. */
    public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
    }
}
