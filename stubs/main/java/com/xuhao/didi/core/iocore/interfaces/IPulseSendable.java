/*
 * Stand-in for the OkSocket library (not served): a heartbeat packet; reported through onPulseSend instead of
 * onSocketWriteResponse when written.
 */
package com.xuhao.didi.core.iocore.interfaces;

public interface IPulseSendable extends ISendable {
}
