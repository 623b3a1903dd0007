/*
 * Queues send requests onto its own HandlerThread, where CmdMessageCallback runs each CmdSendTask
 * one after another, so sends never overlap. The bleEnabled and tcpEnabled flags and the listeners
 * are read and changed by CmdSendTask and SendResultCallback on that thread.
 */
package app.ble.command;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.ble.client.BleClient;
import app.ble.model.BleDeviceInfo;

import java.util.List;
import java.util.UUID;

public class CmdManager {

    public static int sCounter;
    public BleClient client;
    public CmdStateListener stateListener;
    public final HandlerThread workerThread;
    public final Handler handler;
    public long timeoutMs;
    public long lastSendTime;
    public CmdErrorListener errorListener;
    // whether or not we should send commands via BLE.
    public boolean bleEnabled;
    // whether or not we should send commands via TCP.
    public boolean tcpEnabled;

    /**
     * Upper-case digit table that CmdSendTask uses to log TCP bytes.
     */
    public static final char[] HEX_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public CmdManager() {
        this.timeoutMs = 100L;
        this.lastSendTime = 0L;
        this.errorListener = null;
        this.bleEnabled = false;
        this.tcpEnabled = false;
        this.timeoutMs = 100L;
        this.workerThread = new HandlerThread("SimpleCmdManager");
        // The thread must be started first; getLooper returns null for a thread that is not alive.
        this.workerThread.start();
        this.handler = new Handler(this.workerThread.getLooper(), CmdMessageCallback.INSTANCE);
    }

    //发送命令
    public void sendCommands(List<String> commands, BleDeviceInfo request, CmdResultCallback callback) {
        // A null request is dropped without calling the callback.
        if (request == null) {
            return;
        } else {
            Message msg = Message.obtain();
            msg.obj = new CmdSendTask(this, commands, request, callback);
            // what carries the request's getRssi value; CmdMessageCallback ignores it and just
            // runs obj.
            msg.what = request.getRssi();
            this.handler.sendMessage(msg);
        }
    }

    public interface CmdStateListener {

    }

    /**
     * Built by SendResultCallback after a failed write, pairing the address with its request.
     */
    public static class CmdEntry {
        public final String macAddress;
        public final BleDeviceInfo request;

        public CmdEntry(String macAddress, BleDeviceInfo request) {
            this.macAddress = macAddress;
            this.request = request;
        }
    }

    public interface CmdErrorListener {

    }

    public interface CmdResultCallback {
        void onResultCallback(int code, String macAddress, UUID characteristicUuid, UUID serviceUuid, BleDeviceInfo request);
    }
}
