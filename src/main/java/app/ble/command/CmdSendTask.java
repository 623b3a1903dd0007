/*
 * Carries out one queued send on CmdManager's worker thread. It builds the payload, optionally
 * waits, and picks transports from CommandCounter.sequence when a state listener is set. It then
 * writes over BLE, TCP or both. BLE results arrive later through one SendResultCallback per
 * command string, while TCP bytes go straight to the app's TcpDriver.
 */
package app.ble.command;

import android.os.SystemClock;
import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ble.command2.CommandCounter;
import app.ble.command2.BleStateListener;
import app.ble.model.BleDeviceBase;
import app.ble.model.BleDeviceInfo;
import app.tcp.BytesPayload;
import app.tcp.TcpDriver;
import app.ui.base.BaseApplication;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

//多线程执行命令
public final class CmdSendTask implements Runnable {
    public final List commands;
    public final CmdManager manager;
    public final BleDeviceInfo request;
    public final CmdManager.CmdResultCallback callback;
    public CmdSendTask(CmdManager manager, List commands, BleDeviceInfo command, CmdManager.CmdResultCallback callback) {
        this.manager = manager;
        this.commands = commands;
        this.request = command;
        this.callback = callback;
    }
    public final void run() {
        CmdManager e = this.manager;
        List c = commands;
        BleDeviceInfo r = this.request;
        CmdManager.CmdResultCallback call = this.callback;
        Objects.requireNonNull(e);

        System.currentTimeMillis();
        // Stamped when the task starts running, not when it was queued.
        e.lastSendTime = System.currentTimeMillis();

        byte[] bts = null;
        UUID characteristicUuid = r.getCharacteristicUuid();
        UUID serviceUuid = r.getServiceUuid();
        BleDeviceBase _r = (BleDeviceBase) r;
        bts = _r.getPayload();
        // With no payload set, filterIds become the bytes, and each cast keeps only the low 8
        // bits: 300 becomes 44 and -1 becomes 0xFF. If both are null, null bytes are written.
        if (bts == null) {
            int[] filterIds = _r.getFilterIds();
            if (filterIds != null) {
                bts = new byte[filterIds.length];
                for (int i = 0; i < filterIds.length; i++) {
                    bts[i] = (byte) filterIds[i];
                }
            }
        }

        // optional delay before sending
        if (_r.lastSeen != null) {
            // Sleeping blocks the single worker thread, so every later queued task waits as well.
            SystemClock.sleep(_r.lastSeen);
        }

        CmdManager.CmdStateListener listener = e.stateListener;
        if (listener != null) {
            // The listener must be a BleStateListener or this cast throws. Any sequence value other
            // than 0, 1 or 2 leaves both flags as they were.
            BleStateListener stateListener = (BleStateListener) listener;
            int value = CommandCounter.sequence;
            if (value == 0) { // 0: BLE only; 1: TCP only; 2: BLE and TCP.
                e.bleEnabled = true;
                e.tcpEnabled = false;
            } else if (value == 1) {
                e.bleEnabled = false;
                e.tcpEnabled = true;
            } else if (value == 2) {
                e.bleEnabled = true;
                e.tcpEnabled = true;
            }
        }

        // sending out BLE command to every selected device.
        if (e.bleEnabled) {
            // Returning here ends run, so a missing client or command list also skips the TCP send
            // below.
            if (e.client == null) {
                return;
            }
            if (c == null) {
                return;
            }
            for (Iterator it = c.iterator(); it.hasNext(); ) {
                // Each string is passed as the first argument of write and as the address reported
                // by its SendResultCallback.
                String cmd = (String) it.next();
                Log.d("SimpleCmdManager", "发送命令");
                e.client.write(cmd, characteristicUuid, serviceUuid, bts, new SendResultCallback(e, r, bts, cmd, call, characteristicUuid, serviceUuid));
            }
        }

        // sending out TCP command.
        if (e.tcpEnabled) {
            if (e.stateListener != null) {
                // bytes to be written.
                byte[] tcpBytes = bts;
                StringBuilder builder = new StringBuilder("tcpWrite success: type=0x")
                        .append(Integer.toHexString(r.getRssi())).append(",0x");
                // each byte written as "0XHH,"
                String hex;
                if (tcpBytes != null) {
                    // The right shift sign-extends negative bytes, so the 0xf mask is what keeps
                    // each index in 0..15; for example byte 0xFF gives F and F.
                    char[] digits = CmdManager.HEX_UPPER;
                    int length = tcpBytes.length;
                    if (length > 0) {
                        char[] chars = new char[length * 5];
                        int pos = 0;
                        for (int i = 0; i < length; i++) {
                            chars[pos++] = '0';
                            chars[pos++] = 'X';
                            chars[pos++] = digits[tcpBytes[i] >> 4 & 0xf];
                            chars[pos++] = digits[tcpBytes[i] & 0xf];
                            chars[pos++] = ',';
                        }
                        hex = new String(chars);
                    } else {
                        hex = "";
                    }
                } else {
                    hex = "";
                }
                builder.append(hex);
                Log.d("SimpleCmdManager", builder.toString());
                TcpDriver driver = ((MyApp) BaseApplication.instance).getDataHelper();
                // Bytes go out only while the driver is connected; otherwise only the log line is
                // written.
                if (driver.isConnected()) {
                    driver.connection.send(new BytesPayload(driver, tcpBytes));
                }
            }

            // Cleared after every TCP pass while bleEnabled stays as set, so unless a state
            // listener recomputes the flags, later tasks send over BLE only.
            e.tcpEnabled = false;
        }

    }

}
