/*
 * Stand-in for the OkSocket library (not served): the standard frame format: a 4-byte header holding
 * the body length as an int in the read byte order.
 */
package com.xuhao.didi.socket.common.interfaces.default_protocol;

import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DefaultNormalReaderProtocol implements IReaderProtocol {
    @Override
    public int getHeaderLength() {
        return 4;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        if (header == null || header.length < getHeaderLength()) {
            return 0;
        }
        return ByteBuffer.wrap(header).order(byteOrder).getInt();
    }
}
