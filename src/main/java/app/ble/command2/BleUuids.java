/*
 * Holds fixed GATT UUIDs and two kinds of outgoing writes built on BleDeviceBase. RawBleCommand
 * sends a payload and UUIDs chosen by the caller. FramedCommand asks a BaseDiyCommand for its flag
 * byte, opcode and payload, lays them out in the command's own buffer according to the flag byte,
 * and uses a snapshot of that buffer as its payload.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.ble.model.BleDeviceBase;
import app.util.LogUtils;

import java.util.UUID;

public final class BleUuids {
    /**
     * These are parsed once when the class loads. A malformed string would make UUID.fromString
     * throw and fail class initialization.
     */
    public static final UUID serviceUuid = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
    public static final UUID writeCharUuid = UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3");
    public static final UUID notifyCharUuid = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");
    public static final UUID altServiceUuid = UUID.fromString("1d14d6ee-fd63-4fa1-bfa4-8f47b42119f0");
    public static final UUID altCharUuid = UUID.fromString("f7bf3564-fb6d-4e53-88a4-5e37e0326063");
    public static final UUID descriptorUuid = UUID.fromString("984227f3-34fc-4045-a5d0-2c581f81a153");

    /**
     * Write whose payload, characteristic and service all come from the caller. It reports an RSSI
     * of 0 and an empty filter-id array.
     */
    public static class RawBleCommand extends BleDeviceBase {
        public byte[] payload;
        public UUID charUuid;
        public UUID serviceUuid;

        @Override
        public int getRssi() {
            return 0;
        }

        /**
         * The array is kept by reference, not copied, so changes the caller makes afterwards
         * appear in the payload.
         */
        public RawBleCommand(byte[] value, UUID charUuid, UUID serviceUuid) {
            this.payload = value;
            this.charUuid = charUuid;
            this.serviceUuid = serviceUuid;
        }

        @Override
        public UUID getServiceUuid() {
            return this.serviceUuid;
        }

        @Override
        public UUID getCharacteristicUuid() {
            return this.charUuid;
        }

        @Override
        public byte[] getPayload() {
            return this.payload;
        }

        @Override
        public int[] getFilterIds() {
            return new int[0];
        }
    }

    public static class FramedCommand extends BleCommandBase {
        public int length;
        public byte[] frame;

        public FramedCommand(BaseDiyCommand command) {
            // The frame is built once; later calls reuse the command's stream
            if (command.enabled) {
                // Frame bytes accumulate in the command's own buffer, so the result outlives this
                // constructor and is reused by later FramedCommand instances for the same command.
                PacketBuffer surface = command.buffer;
                // Scratch buffer holding only the payload, so its size is the payload length
                // before any header is added.
                PacketBuffer packetBuffer = new PacketBuffer();
                command.writeTo(packetBuffer);
                Log.d("协议", LogUtils.builder("payloadStream.size():").append(packetBuffer.size()).toString());
                if (command.getFlagByte() == (byte) -86) {
                    // Head A: head, opcode, one length byte, payload, checksum
                    Log.d("协议", "CmdHead_A");
                    surface.writeByte(command.getFlagByte());
                    surface.writeByte(command.getOpcode());
                    int size = packetBuffer.size();
                    surface.out.write(size);
                    surface.appendPacket(packetBuffer);
                    // The checksum covers everything written so far (flag, opcode, length and
                    // payload) and is appended only after that. A two-byte payload therefore gives
                    // a six-byte frame.
                    byte checksum = BaseDiyCommand.checksum(surface.toByteArray(), surface.size());
                    surface.writeByte(checksum);
                } else if (command.getFlagByte() == (byte) -69) {
                    // Head B: head, opcode, encoded length, payload, head again
                    Log.d("协议", "CmdHead_B");
                    // Under this head, opcode 1 gets a bare frame: the flag byte followed directly
                    // by the payload, with no opcode, length or trailing flag.
                    if (command.getOpcode() == (byte) 1) {
                        surface.writeByte(command.getFlagByte());
                        surface.appendPacket(packetBuffer);
                    } else {
                        surface.writeByte(command.getFlagByte());
                        surface.writeByte(command.getOpcode());
                        // Here the length uses the encoding produced by BasePacket.intToBytes
                        // rather than a single byte.
                        surface.writeBytes(BasePacket.intToBytes(packetBuffer.size()));
                        surface.appendPacket(packetBuffer);
                        surface.writeByte(command.getFlagByte());
                    }
                }
                // Clearing the flag makes later constructions skip framing. If the flag byte
                // matches neither head, nothing is written, and the snapshot below is whatever the
                // buffer already held.
                command.enabled = false;
            }
            this.frame = command.buffer.toByteArray();
            // Without an optional value, the opcode is read as unsigned, so (byte) -96 gives 160.
            // Otherwise the optional value is used, for example -1.
            if (command.getOptionalValue() == null) {
                this.length = command.getOpcode() & 255;
            } else {
                this.length = command.getOptionalValue().intValue();
            }
        }

        @Override
        public int getRssi() {
            return this.length;
        }

        @Override
        public byte[] getPayload() {
            return this.frame;
        }

        @Override
        public int[] getFilterIds() {
            // This returns null where RawBleCommand returns an empty array, so callers must handle
            // null here.
            return null;
        }
    }

    public static abstract class BleCommandBase extends BleDeviceBase {
        @Override
        public UUID getServiceUuid() {
            return BleUuids.writeCharUuid;
        }

        @Override
        public UUID getCharacteristicUuid() {
            return BleUuids.serviceUuid;
        }
    }
}
