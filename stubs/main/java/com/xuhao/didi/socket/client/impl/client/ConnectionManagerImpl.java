/*
 * Stand-in for the OkSocket library (not served): a TCP connection on java.net.Socket. connect()
 * opens the socket on a thread of its own; then frames are read by the reader protocol (a header
 * of getHeaderLength() bytes, then getBodyLength(header) body bytes) and queued ISendables are
 * written (in pieces of writePackageBytes), on one thread (SIMPLEX) or two (DUPLEX). Every event
 * goes to the registered SocketActionAdapters.
 */
package com.xuhao.didi.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.core.utils.BytesUtils;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class ConnectionManagerImpl implements IConnectionManager {

    /** How long the SIMPLEX thread waits for incoming data before it writes again. */
    private static final int SIMPLEX_READ_WAIT_MS = 50;

    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final LinkedBlockingQueue<ISendable> sendQueue = new LinkedBlockingQueue<>();
    private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "OkSocket-callback");
        t.setDaemon(true);
        return t;
    });
    private Handler mainHandler;
    private volatile OkSocketOptions options;
    private volatile Socket socket;
    private volatile boolean connecting;
    private volatile boolean connected;
    /** Bumped on every connect and close, so threads of an older socket stop quietly. */
    private volatile int generation;

    ConnectionManagerImpl(ConnectionInfo info, OkSocketOptions options) {
        this.info = info;
        option(options);
    }

    @Override
    public ConnectionInfo getConnectionInfo() {
        return info;
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public IConnectionManager option(OkSocketOptions newOptions) {
        OkSocketOptions old = this.options;
        this.options = newOptions;
        DefaultReconnectManager oldReconnect = old == null ? null : old.getReconnectionManager();
        DefaultReconnectManager newReconnect = newOptions.getReconnectionManager();
        if (oldReconnect != null && oldReconnect != newReconnect) {
            oldReconnect.detach();
        }
        if (newReconnect != null) {
            newReconnect.attach(this);
        }
        return this;
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
        return this;
    }

    @Override
    public boolean isConnect() {
        return connected;
    }

    @Override
    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final int gen = ++generation;
        final OkSocketOptions opts = options;
        Thread thread = new Thread(() -> {
            Socket s = new Socket();
            try {
                SLog.i("connecting to " + info);
                s.connect(new InetSocketAddress(info.getIp(), info.getPort()), opts.getConnectTimeoutSecond() * 1000);
                s.setTcpNoDelay(true);
            } catch (IOException e) {
                closeQuietly(s);
                synchronized (ConnectionManagerImpl.this) {
                    connecting = false;
                }
                SLog.e("connection to " + info + " failed: " + e);
                dispatch(r -> r.onSocketConnectionFailed(info, SocketActionAdapter.ACTION_CONNECTION_FAILED, e));
                return;
            }
            synchronized (ConnectionManagerImpl.this) {
                connecting = false;
                if (gen != generation) {
                    closeQuietly(s);
                    return;
                }
                socket = s;
                connected = true;
                sendQueue.clear();
            }
            dispatch(r -> r.onSocketConnectionSuccess(info, SocketActionAdapter.ACTION_CONNECTION_SUCCESS));
            startIo(s, gen, opts);
        }, "OkSocket-connect");
        thread.setDaemon(true);
        thread.start();
    }

    private void startIo(final Socket s, final int gen, final OkSocketOptions opts) {
        if (opts.getIOThreadMode() == OkSocketOptions.IOThreadMode.DUPLEX) {
            startThread(SocketActionAdapter.ACTION_READ_THREAD, gen, () -> {
                InputStream in = s.getInputStream();
                while (gen == generation) {
                    readFrame(in, opts);
                }
            });
            startThread(SocketActionAdapter.ACTION_WRITE_THREAD, gen, () -> {
                OutputStream out = s.getOutputStream();
                while (gen == generation) {
                    ISendable sendable = sendQueue.poll(1, TimeUnit.SECONDS);
                    if (sendable != null) {
                        write(out, sendable, opts);
                    }
                }
            });
        } else {
            startThread(SocketActionAdapter.ACTION_DUPLEX_THREAD, gen, () -> {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                while (gen == generation) {
                    ISendable sendable;
                    while ((sendable = sendQueue.poll()) != null) {
                        write(out, sendable, opts);
                    }
                    s.setSoTimeout(SIMPLEX_READ_WAIT_MS);
                    int first;
                    try {
                        first = in.read();
                    } catch (SocketTimeoutException idle) {
                        continue;
                    }
                    if (first < 0) {
                        throw new EOFException("closed by server");
                    }
                    s.setSoTimeout(0);
                    readFrame(new PushbackStream((byte) first, in), opts);
                }
            });
        }
    }

    private interface IoLoop {
        void run() throws Exception;
    }

    private void startThread(final String action, final int gen, final IoLoop loop) {
        Thread thread = new Thread(() -> {
            dispatch(r -> r.onSocketIOThreadStart(action));
            Exception cause = null;
            try {
                loop.run();
            } catch (InterruptedException stopped) {
                // closed by disconnect()
            } catch (Exception e) {
                cause = gen == generation ? e : null;
            }
            final Exception shutdownCause = cause;
            dispatch(r -> r.onSocketIOThreadShutdown(action, shutdownCause));
            if (shutdownCause != null) {
                close(gen, shutdownCause);
            }
        }, "OkSocket-" + action);
        thread.setDaemon(true);
        thread.start();
    }

    private void readFrame(InputStream in, OkSocketOptions opts) throws IOException {
        IReaderProtocol protocol = opts.getReaderProtocol();
        byte[] head = readFully(in, protocol.getHeaderLength());
        int bodyLength = protocol.getBodyLength(head, opts.getReadByteOrder());
        long max = (long) opts.getMaxReadDataMB() * 1024 * 1024;
        if (bodyLength < 0 || bodyLength > max) {
            throw new IOException("bad body length " + bodyLength + " for header " + BytesUtils.toHexStringForLog(head));
        }
        byte[] body = readFully(in, bodyLength);
        final OriginalData data = new OriginalData();
        data.setHeadBytes(head);
        data.setBodyBytes(body);
        SLog.i("read " + BytesUtils.toHexStringForLog(head) + " | " + BytesUtils.toHexStringForLog(body));
        dispatch(r -> r.onSocketReadResponse(info, SocketActionAdapter.ACTION_READ_COMPLETE, data));
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int n = in.read(buffer, offset, length - offset);
            if (n < 0) {
                throw new EOFException("closed by server");
            }
            offset += n;
        }
        return buffer;
    }

    private void write(OutputStream out, final ISendable sendable, OkSocketOptions opts) throws IOException {
        byte[] bytes = sendable.parse();
        int piece = Math.max(1, opts.getWritePackageBytes());
        for (int offset = 0; offset < bytes.length; offset += piece) {
            out.write(bytes, offset, Math.min(piece, bytes.length - offset));
            out.flush();
        }
        SLog.i("wrote " + BytesUtils.toHexStringForLog(bytes));
        if (sendable instanceof IPulseSendable) {
            dispatch(r -> r.onPulseSend(info, (IPulseSendable) sendable));
        } else {
            dispatch(r -> r.onSocketWriteResponse(info, SocketActionAdapter.ACTION_WRITE_COMPLETE, sendable));
        }
    }

    @Override
    public IConnectionManager send(ISendable sendable) {
        if (connected && sendable != null) {
            sendQueue.offer(sendable);
        }
        return this;
    }

    @Override
    public void disconnect() {
        close(generation, null);
    }

    private void close(int gen, final Exception cause) {
        Socket s;
        synchronized (this) {
            if (gen != generation) {
                return;
            }
            generation++;
            connecting = false;
            s = socket;
            socket = null;
            if (s == null) {
                return;
            }
            connected = false;
            sendQueue.clear();
        }
        closeQuietly(s);
        dispatch(r -> r.onSocketDisconnection(info, SocketActionAdapter.ACTION_DISCONNECTION, cause));
        if (!options.isConnectionHolden()) {
            ManagerHolder.getInstance().remove(info, this);
        }
    }

    private static void closeQuietly(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private interface Callback {
        void call(SocketActionAdapter receiver);
    }

    private void dispatch(final Callback callback) {
        Runnable task = () -> {
            for (SocketActionAdapter receiver : receivers) {
                callback.call(receiver);
            }
        };
        if (options.isCallbackInIndependentThread()) {
            callbackExecutor.execute(task);
        } else {
            synchronized (this) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(task);
        }
    }

    /** Puts one already-read byte back in front of a stream. */
    private static final class PushbackStream extends InputStream {
        private final InputStream in;
        private int first;

        PushbackStream(byte first, InputStream in) {
            this.first = first & 0xFF;
            this.in = in;
        }

        @Override
        public int read() throws IOException {
            if (first >= 0) {
                int b = first;
                first = -1;
                return b;
            }
            return in.read();
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            if (first >= 0) {
                b[off] = (byte) first;
                first = -1;
                return 1;
            }
            return in.read(b, off, len);
        }
    }
}
