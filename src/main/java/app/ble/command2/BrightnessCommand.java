/*
 * Sends a brightness level as its whole payload; on reply it only logs the payload as hex text.
 */
package app.ble.command2;

import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import timber.log.Timber;

public class BrightnessCommand extends BaseCommand {

    /**
     * Fixed at construction, so a built command keeps the level it was given.
     */
    public final int brightness;

    public BrightnessCommand(int brightness) {
        this.brightness = brightness;
    }


    @Override
    public byte getOpcode() {
        return 18;
    }

    @Override
    public void writeTo(PacketSink packetSink) {
        ((PacketBuffer) packetSink).out.write(this.brightness);
    }

    @Override
    public void parseResponse(byte[] cmdPayload) {
        // The hex conversion feeds only the debug log; nothing from the reply is stored.
        String strHex = com.blankj.utilcode.util.ConvertUtils.bytes2HexString(cmdPayload);
        Timber.d("SetDiySceneBrightnessCmd payload=0x%s", new Object[]{strHex});
    }
}
