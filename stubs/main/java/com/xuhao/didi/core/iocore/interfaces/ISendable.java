/*
 * Stand-in for the OkSocket library (not served): something that can be written to the socket.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface ISendable {
    /** The bytes to write. */
    byte[] parse();
}
