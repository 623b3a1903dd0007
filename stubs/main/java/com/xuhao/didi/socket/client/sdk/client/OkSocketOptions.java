/*
 * Stand-in for the OkSocket library (not served): the settings of a connection, made with the
 * Builder (new Builder(options) starts from existing settings).
 */
package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;
import com.xuhao.didi.socket.common.interfaces.default_protocol.DefaultNormalReaderProtocol;

import java.nio.ByteOrder;

/**
 * This stub keeps only part of the library's settings: the library's OkSocketOptions also has
 * others, such as the read package size and the number of missed heartbeat replies allowed, which
 * this class lacks.
 */
public final class OkSocketOptions {

    /** DUPLEX: one thread reads while another writes; SIMPLEX: one thread does both in turn. */
    public enum IOThreadMode {
        SIMPLEX,
        DUPLEX
    }

    private IOThreadMode ioThreadMode = IOThreadMode.DUPLEX;
    private boolean connectionHolden = true;
    private ByteOrder writeByteOrder = ByteOrder.BIG_ENDIAN;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    private IReaderProtocol readerProtocol = new DefaultNormalReaderProtocol();
    private int writePackageBytes = 100;
    private long pulseFrequency = 5000L;
    private int maxReadDataMB = 5;
    private int connectTimeoutSecond = 3;
    private DefaultReconnectManager reconnectionManager;
    private boolean callbackInIndependentThread = true;

    private OkSocketOptions() {
    }

    public static OkSocketOptions getDefault() {
        return new Builder().build();
    }

    public IOThreadMode getIOThreadMode() {
        return ioThreadMode;
    }

    /** Whether OkSocket.open() keeps returning this connection after it was disconnected. */
    public boolean isConnectionHolden() {
        return connectionHolden;
    }

    public ByteOrder getWriteByteOrder() {
        return writeByteOrder;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    /** Writes are split into pieces of at most this many bytes. */
    public int getWritePackageBytes() {
        return writePackageBytes;
    }

    public long getPulseFrequency() {
        return pulseFrequency;
    }

    /** A frame whose body is longer than this (in MB) breaks the connection. */
    public int getMaxReadDataMB() {
        return maxReadDataMB;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public DefaultReconnectManager getReconnectionManager() {
        return reconnectionManager;
    }

    /** true: callbacks run on a callback thread of their own; false: on the main thread. */
    public boolean isCallbackInIndependentThread() {
        return callbackInIndependentThread;
    }

    public static final class Builder {
        private final OkSocketOptions o = new OkSocketOptions();

        public Builder() {
            o.reconnectionManager = new DefaultReconnectManager();
        }

        public Builder(OkSocketOptions from) {
            o.ioThreadMode = from.ioThreadMode;
            o.connectionHolden = from.connectionHolden;
            o.writeByteOrder = from.writeByteOrder;
            o.readByteOrder = from.readByteOrder;
            o.readerProtocol = from.readerProtocol;
            o.writePackageBytes = from.writePackageBytes;
            o.pulseFrequency = from.pulseFrequency;
            o.maxReadDataMB = from.maxReadDataMB;
            o.connectTimeoutSecond = from.connectTimeoutSecond;
            o.reconnectionManager = from.reconnectionManager;
            o.callbackInIndependentThread = from.callbackInIndependentThread;
        }

        public Builder setIOThreadMode(IOThreadMode mode) {
            o.ioThreadMode = mode;
            return this;
        }

        public Builder setConnectionHolden(boolean holden) {
            o.connectionHolden = holden;
            return this;
        }

        public Builder setWriteByteOrder(ByteOrder order) {
            o.writeByteOrder = order;
            return this;
        }

        public Builder setReadByteOrder(ByteOrder order) {
            o.readByteOrder = order;
            return this;
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            o.readerProtocol = protocol;
            return this;
        }

        public Builder setWritePackageBytes(int bytes) {
            o.writePackageBytes = bytes;
            return this;
        }

        public Builder setPulseFrequency(long millis) {
            o.pulseFrequency = millis;
            return this;
        }

        public Builder setMaxReadDataMB(int mb) {
            o.maxReadDataMB = mb;
            return this;
        }

        public Builder setConnectTimeoutSecond(int seconds) {
            o.connectTimeoutSecond = seconds;
            return this;
        }

        public Builder setReconnectionManager(DefaultReconnectManager manager) {
            o.reconnectionManager = manager;
            return this;
        }

        public Builder setCallbackInIndependentThread(boolean independentThread) {
            o.callbackInIndependentThread = independentThread;
            return this;
        }

        public OkSocketOptions build() {
            OkSocketOptions copy = new OkSocketOptions();
            copy.ioThreadMode = o.ioThreadMode;
            copy.connectionHolden = o.connectionHolden;
            copy.writeByteOrder = o.writeByteOrder;
            copy.readByteOrder = o.readByteOrder;
            copy.readerProtocol = o.readerProtocol;
            copy.writePackageBytes = o.writePackageBytes;
            copy.pulseFrequency = o.pulseFrequency;
            copy.maxReadDataMB = o.maxReadDataMB;
            copy.connectTimeoutSecond = o.connectTimeoutSecond;
            copy.reconnectionManager = o.reconnectionManager;
            copy.callbackInIndependentThread = o.callbackInIndependentThread;
            return copy;
        }
    }
}
