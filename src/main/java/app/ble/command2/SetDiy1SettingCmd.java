/*
 * Sends the playback settings of one type-1 DIY slot under opcode 13. The constructor turns diyUid
 * into the slot number through MuralUtils.countDiyNumber, fixes direction at 1 and reloads the
 * app's deviceConfig each time a command is built; writeTo then emits the fields in a fixed order,
 * and toString lists the same fields for logging.
 */
package app.ble.command2;

import app.ble.debug.DiyType;
import app.ble.packet.BasePacket;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public class SetDiy1SettingCmd extends BaseDiyCommand {
    public final int brightness;
    public final int changingMode;
    public final int direction;
    public final int enabledStatus;
    public final int number;
    public final int speed;

    @Override
    public byte getOpcode() {
        return 13;
    }

    @Override
    public Integer getOptionalValue() {
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SetDiy1SettingCmd{number=");
        sb.append(this.number);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", direction=");
        sb.append(this.direction);
        sb.append(", brightness=");
        sb.append(this.brightness);
        sb.append(", changingMode=");
        sb.append(this.changingMode);
        sb.append(", enabledStatus=");
        sb.append(this.enabledStatus);
        sb.append("}");
        return sb.toString();
    }

    public SetDiy1SettingCmd(int diyUid, int speed, int brightness, int changingMode, int enabledStatus) {
        this.number = MuralUtils.countDiyNumber(diyUid, DiyType.DIY_TYPE_1);
        this.speed = speed;
        this.direction = 1;
        this.brightness = brightness;
        this.changingMode = changingMode;
        this.enabledStatus = enabledStatus;

        ((MyApp) BaseApplication.instance).deviceConfig.load();
    }

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        int number = this.number;
        BasePacket.PacketBuffer buffer = (BasePacket.PacketBuffer) output;
        // The payload is seven bytes: number, a constant 1, speed, direction, brightness,
        // changingMode, enabledStatus. With number 3, speed 10, brightness 80, mode 2 and status 1
        // the bytes are 3, 1, 10, 1, 80, 2, 1.
        buffer.out.write(number);

        buffer.out.write(1);

        buffer.out.write(this.speed);
        buffer.out.write(this.direction);
        buffer.out.write(this.brightness);
        buffer.out.write(this.changingMode);
        buffer.out.write(this.enabledStatus);
    }
}
