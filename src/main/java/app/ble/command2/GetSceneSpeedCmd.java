/*
 * Scene speed query under opcode 12 with an empty payload. It logs the response as hex and keeps
 * its first byte as the speed, which is 100 until then.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import timber.log.Timber;

public class GetSceneSpeedCmd extends BaseCommand {
    public int speed = 100;

    @Override
    public byte getOpcode() {
        return (byte) 12;
    }

    @Override
    public void writeTo(PacketSink stream) {
    }

    @Override
    public void parseResponse(byte[] payload) {
        Object[] objArr = new Object[]{com.blankj.utilcode.util.ConvertUtils.bytes2HexString(payload)};
        Timber.i("GetSceneModeSpeedCmd payload=%s", objArr);
        // Read as unsigned, so 0xC8 gives 200 rather than -56. An empty payload throws here.
        this.speed = payload[0] & 255;
    }
}
