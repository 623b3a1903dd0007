/*
 * Stand-in for the OkSocket library (not served): reconnects a connection that failed or broke (not
 * one closed with disconnect()), every 10 s, at most 12 times in a row; a successful connection
 * resets the count.
 */
package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DefaultReconnectManager extends SocketActionAdapter {

    private static final long DELAY_MS = 10_000L;
    private static final int MAX_ATTEMPTS = 12;
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "OkSocket-reconnect");
        t.setDaemon(true);
        return t;
    });

    private volatile IConnectionManager manager;
    private int attempts;
    private ScheduledFuture<?> pending;

    /** Starts watching the connection (called when these options are given to it). */
    public synchronized void attach(IConnectionManager manager) {
        if (this.manager == manager) {
            return;
        }
        detach();
        this.manager = manager;
        attempts = 0;
        manager.registerReceiver(this);
    }

    public synchronized void detach() {
        if (manager != null) {
            manager.unRegisterReceiver(this);
            manager = null;
        }
        cancelPending();
    }

    private void cancelPending() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }

    private synchronized void scheduleReconnect() {
        final IConnectionManager target = manager;
        if (target == null || attempts >= MAX_ATTEMPTS || pending != null) {
            return;
        }
        attempts++;
        SLog.i("reconnect " + attempts + "/" + MAX_ATTEMPTS + " in " + DELAY_MS + " ms");
        pending = TIMER.schedule(() -> {
            synchronized (DefaultReconnectManager.this) {
                pending = null;
            }
            if (manager == target && !target.isConnect()) {
                target.connect();
            }
        }, DELAY_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void onSocketConnectionSuccess(ConnectionInfo info, String action) {
        attempts = 0;
        cancelPending();
    }

    @Override
    public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {
        scheduleReconnect();
    }

    @Override
    public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {
        if (e != null) {
            scheduleReconnect();
        } else {
            synchronized (this) {
                cancelPending();
            }
        }
    }
}
