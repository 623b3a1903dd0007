/*
 * Turns protocol packets into raw BLE writes, sent to every address in macAddresses through
 * CmdManager. sendCommand picks the characteristic and the result callback from the packet and
 * passes the built bytes to sendBytes. sendBytes wraps them in a RawBleCommand and dispatches it.
 */
package app.ixvemex.ble;

import app.ble.command.CmdManager;
import app.ble.model.BleDeviceBase;

import matrix.protocol.command.Packet;

import java.util.List;
import java.util.UUID;

public class CommandSender extends BleUuids {
    public CmdManager client;
    public List<String> macAddresses;

    public CommandSender(CmdManager client, List<String> macAddresses) {
        this.client = client;
        this.macAddresses = macAddresses;
    }

    /**
     * Packets that expect a reply go to WRITE_UUID with MainResultCallback, and the caller's
     * callback is not used. Other packets go to NOTIFY_UUID with the caller's callback, or with
     * FallbackResultCallback when that is null.
     */
    public void sendCommand(Packet packet, CmdManager.CmdResultCallback callback) {
        if (packet.hasReply()) {
            sendBytes(packet.build(), SERVICE_UUID, WRITE_UUID, null, new MainResultCallback(this));
            return;
        }
        byte[] build = packet.build();
        if (callback != null) {
            sendBytes(build, SERVICE_UUID, NOTIFY_UUID, null, callback);
        } else {
            sendBytes(build, SERVICE_UUID, NOTIFY_UUID, null, new FallbackResultCallback(this));
        }
    }

    public void sendBytes(byte[] data, UUID serviceUuid, UUID characterUuid, Long lastSeen, CmdManager.CmdResultCallback callback) {
        BleDeviceBase command = new app.ble.command2.BleUuids.RawBleCommand(data, serviceUuid, characterUuid);
        // A null lastSeen leaves the command's own value in place.
        if (lastSeen != null) {
            command.lastSeen = lastSeen;
        }
        this.client.sendCommands(this.macAddresses, command, callback);
    }
}
