/*
 * Encodes and decodes the GIF command for opcode 0x32. The first payload byte is a type code that
 * decides which fields follow it. The constructors or setValue fill the fields that a type needs.
 * writeTo writes the type byte and then branches on it. parseResponse reads the type back from
 * byte 0 and fills params, index or value for the types it handles, overwriting the earlier
 * contents.
 */
package app.ble.command2;

import app.ble.packet.BasePacket;
import app.ble.packet.BasePacket.PacketBuffer;
import app.ble.packet.BasePacket.PacketSink;
import app.mural.MuralUtils;
import app.velnovia.VelnoViaItem;
import app.util.LogUtils;

import java.util.ArrayList;

/**
 * GIF命令 0x32
 */
public class GifCommand extends BaseCommand {
    public int type = 0;
    public int index; //GIF帧数序号
    public int value = 0;
    public Boolean flag = Boolean.TRUE; //默认为true
    public ArrayList<Integer> ints = new ArrayList<>(); //选择播放顺序
    public ArrayList<VelnoViaItem> items = new ArrayList<>(); //自由组合顺序
    /**
     * When sending, params holds the positional arguments for types 6, 7, 11, 12 and 13. After a
     * reply to type 5, 6, 7, 8, 9 or 13, it holds the decoded results.
     */
    public int[] params;
    public Boolean enabled7 = Boolean.TRUE;

    public GifCommand() {
    }

    /**
     * 设置类型
     */
    public GifCommand(int type, int... param) {
        this.type = type;
        this.params = param;
    }

    /**
     * Fits the types whose payload is a single number, such as 1, 5, 8 and 9.
     */
    public GifCommand(int type, int value) {
        this.type = type;
        this.value = value;
    }

    /**
     * 设置选择帧序
     */
    public GifCommand(int type, Boolean flag, int index, ArrayList<Integer> list) {
        this.type = type;
        this.flag = flag;
        this.index = index;
        this.ints = list;
    }

    /**
     * Always sets type 3, so writeTo emits one three-byte entry for each item.
     */
    public GifCommand(Boolean flag, int index, ArrayList<VelnoViaItem> items) {
        this.type = 3; //"自由组合";
        this.flag = flag;
        this.index = index;
        this.items = items;
    }

    @Override
    public byte getOpcode() {
        return (byte) 0x32;
    }

    @Override
    public void writeTo(PacketSink writer) {
        PacketBuffer buffer = (PacketBuffer) writer;
        buffer.out.write(this.type);

        switch (this.type) {
            case 0x01:
                buffer.writeBytes(MuralUtils.shortToBytes(this.value));
                break;
            case 0x02: //选择播放
                // flag is a Boolean, so a null flag throws NullPointerException when it is unboxed
                // here.
                if (this.flag) {
                    buffer.out.write(0x01);
                } else {
                    buffer.out.write(0x00);
                }
                buffer.out.write(this.index);
                for (int x = 0; x < this.ints.size(); x++) {
                    // Each chosen frame is sent with 100 added to it, so a list entry of 5 goes
                    // out as shortToBytes(105).
                    byte[] data = MuralUtils.shortToBytes(100 + this.ints.get(x));
                    buffer.writeBytes(data);
                }
                break;
            case 0x03: //自由组合
                if (this.flag) {
                    buffer.out.write(0x01);
                } else {
                    buffer.out.write(0x00);
                }
                buffer.out.write(this.index);
                for (int x = 0; x < this.items.size(); x++) {
                    buffer.out.write(this.items.get(x).groupNum + 1);
                    // Scene numbers are raised by one only when groupNum is below 15. groupNum 3
                    // with sceneNum 2 sends 4, 3 and then the direction, while groupNum 15 with
                    // sceneNum 2 sends 16, 2.
                    int sceneNum = this.items.get(x).groupNum < 15 ? this.items.get(x).sceneNum + 1 : this.items.get(x).sceneNum;
                    buffer.out.write(sceneNum);
                    buffer.out.write(this.items.get(x).direction.get());
                }
                break;
            case 0x04:
                buffer.out.write(this.index);
                // A value below 256 takes one byte and a larger one takes four bytes from
                // intToBytes. These are the two reply forms that parseResponse accepts for type 4.
                if (this.value < 256) {
                    buffer.out.write(this.value);
                } else {
                    buffer.writeBytes(BasePacket.intToBytes(this.value));
                }
                break;
            case 0x05:
                LogUtils.log(LogUtils.builder("gif_num:"), this.value, "图库");
                byte[] data = BasePacket.intToBytes(this.value);
                buffer.writeBytes(data);
                break;
            case 0x06:
                LogUtils.log(LogUtils.builder("gif_num:"), this.value, "图库");
                // A null params sends only the type byte. An array of any length other than 3 also
                // sends only the type byte.
                if (this.params == null) break;
                if (this.params.length == 3) {
                    buffer.out.write(this.params[0]);
                    buffer.out.write(this.params[1]);
                    buffer.writeBytes(BasePacket.intToBytes(this.params[2]));
                }
                break;
            case 0x07:
                if (this.params == null) break;
                if (this.params.length == 5) {
                    buffer.out.write(this.params[0]);
                    buffer.writeBytes(BasePacket.intToBytes(this.params[1]));
                    buffer.out.write(this.params[2]);
                    buffer.out.write(this.params[3]);
                    buffer.out.write(this.params[4]);
                }
                break;
            case 0x09:
                buffer.out.write(this.value);
                break;
            case 0x08:
                byte[] datas = BasePacket.intToBytes(this.value);
                buffer.writeBytes(datas);
                break;
            case 0x0B:
            case 0x0C:
                if (this.params == null) break;
                for (int x = 0; x < this.params.length; x++) {
                    buffer.out.write(this.params[x]);
                }
                break;
            case 0x0D:
                // Type 13 needs params with at least one entry, plus a second entry when the first
                // is 1. Otherwise this line throws.
                buffer.out.write(this.params[0]);
                if (this.params[0] == 0x01) {
                    buffer.out.write(this.params[1]);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        // Masking with 0xFF turns the signed byte into a value from 0 to 255.
        this.type = response[0x00] & 0xFF;
        switch (this.type) {
            case 0x06:
                this.params = new int[3];
                this.params[0] = response[0x01] & 0xFF;
                this.params[1] = response[0x02] & 0xFF;
                byte[] bytes = new byte[4];
                // Bytes 3 to 6 hold the 32-bit value, so a type 6 reply must be at least seven
                // bytes long.
                for (int ary = 0; ary < 4; ary++) {
                    bytes[ary] = response[0x03 + ary];
                }
                this.params[2] = BasePacket.bytesToInt(bytes);
                break;
            case 0x09:
            case 0x08:
            case 0x07:
            case 0x05:
            case 0x0D:
                this.params = new int[1];
                // These types keep only reply byte 1, stored as params[0]. Any further bytes are
                // ignored.
                this.params[0] = response[0x01] & 0xFF;
                break;
            case 0x04: //索引 低8位或32位有效
                this.index = response[0x01] & 0xFF;
                // A three-byte reply carries a one-byte value. Any other length is read as four
                // bytes starting at offset 2, so such a reply needs at least six bytes.
                if (response.length == 3) {
                    this.value = response[0x02] & 0xFF;
                } else {
                    byte[] value = new byte[4];
                    for (int rsp = 0; rsp < 4; rsp++) {
                        value[rsp] = response[0x02 + rsp];
                    }
                    this.value = BasePacket.bytesToInt(value);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Prepares a type 4 write of value at dataIndex. In writeTo, the size of value decides whether
     * one byte or four bytes are sent.
     */
    public void setValue(int dataIndex, int value) {
        this.type = 0x04;
        this.value = value;
        this.index = dataIndex;
    }
}
