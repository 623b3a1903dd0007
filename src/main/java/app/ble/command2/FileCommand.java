/*
 * Carries several file operations under the single opcode 0x30: cmd selects which one, and each
 * constructor stores cmd together with the one part object that operation serializes. writeTo
 * switches on cmd and writes only that part, so the part matching cmd must be set. parseResponse
 * instead keys on the first reply byte and stores results in freshly created part objects,
 * replacing any part used for sending. The no-argument constructor leaves cmd null, which suits
 * parsing but makes writeTo throw, since a switch on a null enum throws NullPointerException.
 */
package app.ble.command2;

import android.util.Log;

import app.ble.packet.BasePacket;
import app.gif.listeners.DiyManager;
import app.mural.MuralUtils;

import java.nio.charset.StandardCharsets;

public class FileCommand extends BaseCommand {

    public DiyManager.Command cmd;
    public DiyManager.FileRequest queryFile;
    public DiyManager.BleCommand addFile;
    public DiyManager.ItemHolder deleteFile;
    public DiyManager.DiyEntry diyModeFile;
    public DiyManager.DiyItem assignFile;
    public DiyManager.CommandParams modifyFile;

    /**
     * Holds the first reply byte as 0..255 and is set only by parseResponse; by their log text, 0
     * to 4 are the query, read, modify, add and delete replies, while 5 fills diyModeFile and 6
     * fills assignFile.
     */
    public int cmdType = 0;

    public FileCommand() {
    }

    public FileCommand(DiyManager.Command cmd, DiyManager.BleCommand part) {
        this.addFile = part;
        this.cmd = cmd;
    }

    public FileCommand(DiyManager.Command cmd, DiyManager.FileRequest part) {
        this.queryFile = part;
        this.cmd = cmd;
    }

    public FileCommand(DiyManager.Command cmd, DiyManager.ItemHolder part) {
        this.deleteFile = part;
        this.cmd = cmd;
    }

    public FileCommand(DiyManager.Command cmd, DiyManager.CommandParams part) {
        this.modifyFile = part;
        this.cmd = cmd;
    }

    public FileCommand(DiyManager.DiyEntry diyModeFile) {
        this.diyModeFile = diyModeFile;
        this.cmd = DiyManager.Command.File_Commands_AddDIYModeFile;
    }

    public FileCommand(DiyManager.DiyItem assignFile) {
        this.assignFile = assignFile;
        this.cmd = DiyManager.Command.File_Commands_AddAssignFile;
    }

    @Override
    public byte getOpcode() {
        return 0x30;
    }

    @Override
    public void writeTo(BasePacket.PacketSink output) {
        Log.d("设置文件信息","this.cmd:"+this.cmd);
        BasePacket.PacketBuffer buffer = (BasePacket.PacketBuffer) output;
        // Every branch starts with a 0 byte and the part's flag byte; cmd values with no branch
        // here write no payload.
        switch (this.cmd){
            case File_Commands_QueryingFiles:
            case File_Commands_ReadingFile: // the one command made with a FileRequest (DiyManager.sendReadFile)
                buffer.out.write(0);
                buffer.out.write(queryFile.getFlag());
                buffer.out.write(queryFile.mode);
                buffer.writeBytes(MuralUtils.shortToBytes(queryFile.fileNumber));
                break;
            // Unlike the query layout, fileNumber comes before mode here, and a trailing 0 byte
            // ends the payload.
            case File_Commands_ModifyingFile:
                buffer.out.write(0);
                buffer.out.write(modifyFile.getFlag());
                buffer.writeBytes(MuralUtils.shortToBytes(modifyFile.fileNumber));
                buffer.out.write(modifyFile.mode);
                buffer.out.write(modifyFile.colour);
                buffer.out.write(modifyFile.mirror);
                buffer.out.write(0);
                break;
            case File_Commands_AddingFile:
                buffer.out.write(0);
                buffer.out.write(addFile.getFlag());

                // fileFlag goes through BasePacket.intToBytes, while result and num each take a
                // single write.
                buffer.out.write(addFile.result);
                buffer.writeBytes(BasePacket.intToBytes(addFile.fileFlag));
                buffer.out.write(addFile.num);
                break;
            case File_Commands_DeleteFile:
                buffer.out.write(0);
                buffer.out.write(deleteFile.getFlag());
                buffer.writeBytes(MuralUtils.shortToBytes(deleteFile.attribute));
                break;
            case File_Commands_AddDIYModeFile:
                buffer.out.write(0);
                buffer.out.write(diyModeFile.getFlag());
                buffer.out.write(this.diyModeFile.type);
                // Type 0 sends width and fileId and returns; that return has the same effect as
                // break because nothing follows the switch. Other types send height alone.
                if (this.diyModeFile.type == 0) {
                    buffer.writeBytes(BasePacket.intToBytes(diyModeFile.width));
                    buffer.writeBytes(BasePacket.intToBytes(diyModeFile.fileId));
                    return;
                }
                buffer.out.write(this.diyModeFile.height);

                break;
            case File_Commands_AddAssignFile:
                buffer.out.write(0);
                buffer.out.write(this.assignFile.getFlag());
                buffer.out.write(this.assignFile.type);


                // Type 0 sends fileFlag, a one-write length of the UTF-8 name, the name itself,
                // then the length-prefixed getBytes block; type 2 sends only that block; any other
                // type sends fileNumber alone.
                if (this.assignFile.type == 0){
                    String namePathCcode = assignFile.name;
                    char[] chars = namePathCcode.toCharArray();
                    byte[] name = new String(chars).getBytes(StandardCharsets.UTF_8);
                    buffer.writeBytes(BasePacket.intToBytes(assignFile.fileFlag));
                    // The length counts UTF-8 bytes, not characters: a two-character Chinese name
                    // is six bytes.
                    buffer.out.write(name.length);
                    namePathCcode = assignFile.name;
                    chars = namePathCcode.toCharArray();
                    name = new String(chars).getBytes(StandardCharsets.UTF_8);
                    buffer.writeBytes(name);

                    byte[] bb = assignFile.getBytes();
                    buffer.out.write(bb.length);
                    buffer.writeBytes(assignFile.getBytes());
                }else if (assignFile.type == 2){
                    byte[] bytes = assignFile.getBytes();
                    buffer.out.write(bytes.length);
                    buffer.writeBytes(assignFile.getBytes());
                }else {
                    buffer.out.write(assignFile.fileNumber);
                }

                break;
        }
    }

    @Override
    public void parseResponse(byte[] response) {
        // Masking with 0xFF keeps the type in 0..255, so a byte such as 0x85 cannot turn negative.
        this.cmdType = response[0] & 0xFF;
        Log.d("图库", "cmdType" + cmdType);
        switch (this.cmdType) {
            case 0:
                Log.d("gifdiy", "File_Commands_QueryingFiles_num.length:" + response.length);
                break;
            case 1:
                Log.d("gifdiy", "File_Commands_ReadingFile_num.length:" + response.length);
                break;
            case 2:
                Log.d("gifdiy", "File_Commands_ModifyingFile_num.length:" + response.length);
                break;
            case 3:
                Log.d("gifdiy", "File_Commands_AddingFile_num.length:" + response.length);
                this.addFile = new DiyManager.BleCommand();
                // A two-byte reply sets no field; a three-byte reply carries fileNum in bytes 1
                // and 2, combined by MuralUtils.bytesToShort.
                if (response.length == 2) {
                    byte b = response[1];
                } else if (response.length == 3) {
                    byte[] bb = new byte[2];
                    bb[0] = response [1];
                    bb[1] = response [2];
                    addFile.fileNum = MuralUtils.bytesToShort(bb);
                }
                break;
            case 4:
                Log.d("gifdiy", "File_Commands_DeleteFile_num.length:" + response.length);
                break;
            case 5:
                this.diyModeFile = new DiyManager.DiyEntry();
                // The status sits in byte 1 of a two-byte reply and in byte 2 of a three-byte
                // reply; any other length leaves status unset by this method.
                if (response.length == 2) {
                    diyModeFile.status = response[1] & 0xFF;
                }else if (response.length == 3){
                    diyModeFile.status = response[2] & 0xFF;
                }
                Log.d("图库", "File_Commands_DeleteFile_num.length:" + response.length);
                break;
            case 6:
                this.assignFile = new DiyManager.DiyItem();
                // Needs at least three reply bytes: type in byte 1, status in byte 2.
                this.assignFile.type = response[1] & 0xFF;
                assignFile.status = response[2] & 0xFF;
                break;
        }

    }
}
