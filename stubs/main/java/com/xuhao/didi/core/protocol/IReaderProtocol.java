/*
 * Stand-in for the OkSocket library (not served): how frames are cut out of the byte stream: a header
 * of fixed length, then a body whose length the header tells.
 */
package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
