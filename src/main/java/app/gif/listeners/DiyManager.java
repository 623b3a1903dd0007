/*
 * Holds static DIY state and drives file transfers to the light over BLE. loadList rebuilds
 * diyItems from a Gson-encoded name list plus one stored JSON item per name. startTransfer on
 * transferState arms a transfer, and each processTransfer call then acts on the current state: it
 * sends an add-file command, one data chunk or a read-file request. States 4 and 5, and any state
 * other than 1, 2, 3 and 6, fall to the default and send nothing. The nested payload classes carry
 * request fields and report their sub-command code through getFlag.
 */
package app.gif.listeners;

import android.util.Log;

import app.ble.command2.FileCommand;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.RawDataCmd;
import app.ui.base.BaseApplication;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class DiyManager {

    public static int thumbHeight = 40;
    public static int thumbWidth = 40;
    public static String listDataPrefix = "list_data_";
    public static String listNameKey = "list_name";
    /**
     * 40 * 40 * 3 = 4800 bytes per thumbnail.
     */
    public static int thumbBytes = (thumbWidth * thumbHeight) * 3; // 假设3通道,一个像素3个字节表示

    public static TransferState2  transferState = new TransferState2();
    public static NameList diyList = new NameList();
    public static ArrayList<GifDiyItem> diyItems = new ArrayList<>();
    public static GifDiyItem currentItem = new GifDiyItem();

    public static void loadList() {
        // Cleared first so that repeated loads do not duplicate entries.
        diyItems.clear();
        Log.d("gifdiy","SP_NAME_key_list_name:" +listNameKey);
        String json = SPUtils.getInstance("Gif_diy_list_class").getString(listNameKey);
        new ArrayList<>();
        // A null parse result is replaced by an empty list, so diyList is never null after this.
        NameList nameList = GsonUtils.getGson().fromJson(json, NameList.class);
        if (nameList != null) {
            diyList = nameList;
        }else {
            diyList = new NameList();
        }

        Log.d("gifdiy", "getSP_list_name:"+ diyList.names.toString());
        if (diyList != null) {
            for (int i = 0; i < diyList.names.size(); i++) {
                String itemName = diyList.names.get(i);
                // Each name is itself the key of that item's JSON in the same preference file.
                String itemValue = SPUtils.getInstance("Gif_diy_list_class").getString(itemName);
                GifDiyItem item = GsonUtils.getGson().fromJson(itemValue, GifDiyItem.class);

                // adapterNum is the item's position in the name list.
                item.adapterNum = i;
                diyItems.add(item);
                Log.d("gifdiy", "Get_list_data_all() item:"+itemName);
            }
        }
    }

    public static void sendAddFile(BleCommand addFile) {
        // Sent to bleModel.macList with null callbacks, so no result comes back through this
        // method.
        FileCommand addfileCmd = new FileCommand(Command.File_Commands_AddingFile, addFile);
        int type = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, addfileCmd, null, null);
    }

    public static void sendReadFile(FileRequest readFile) {
        FileCommand readfileCmd = new FileCommand(Command.File_Commands_ReadingFile, readFile);
        int type = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, readfileCmd, null, null);
    }

    /**
     * 传输状态机：mode 为 3 时，state 1/2 发送添加文件命令并转到 4/5，
     * state 3 发送当前数据包，state 6 发送读取文件命令后复位。
     */
    public static void processTransfer() {
        // Only mode 3 transfers are driven here; any other mode returns at once.
        if (transferState.mode != 3) {
            return;
        }
        switch (transferState.state) {
            case 1 -> {
                // The second argument is stored in fileFlag and carries the total size. The
                // third selects DIY mode 1 or 2.
                DiyManager.BleCommand addfile = new DiyManager.BleCommand(0,
                        transferState.totalSize, 1);
                sendAddFile(addfile);
                transferState.state = 4;
                return;
            }


            case 2 -> {
                DiyManager.BleCommand addfile = new DiyManager.BleCommand(0,
                        transferState.totalSize, 2);
                sendAddFile(addfile);
                transferState.state = 5;
                return;
            }
            case 3 -> {
                // Repeated calls between replies send nothing: a chunk goes out only once chunk
                // has moved past lastChunk.
                if (transferState.lastChunk == transferState.chunk)
                    return;

                // The buffer is always MTU_PAYLOAD long, and chunk n reads from n * MTU_PAYLOAD;
                // on the final chunk the loop stops at totalSize, so dataCount tells how many
                // leading bytes are valid.
                byte[] chunkData = new byte[MtuNegotiator.MTU_PAYLOAD];
                int dataCount = 0;
                int xfer = 0;
                for (xfer = 0; xfer < MtuNegotiator.MTU_PAYLOAD; xfer++) {
                    chunkData[xfer] = transferState.data[
                            transferState.chunk * MtuNegotiator.MTU_PAYLOAD + xfer];
                    dataCount++;

                    transferState.bytesSent++;

                    // 计算已发送量，是否已发送全部数据，完成传送动作。
                    if (transferState.bytesSent == transferState.totalSize) {
                        Log.d("gifdiy", "data_count_all:" + transferState.bytesSent);
                        break;
                    }
                }
                Log.d("gifdiy", "data_count:" + dataCount);

                // dataCount, not the buffer length, gives the payload size.
                RawDataCmd cmd = new RawDataCmd(dataCount, chunkData);
                int type = MyApp.DEFAULT_INT;
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                // Marked as sent before it goes out: the light's reply advances chunk, and one that
                // comes before the send returns must not be taken for this chunk.
                transferState.lastChunk = transferState.chunk;
                bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
                return;
            }
            case 6 -> {
                DiyManager.FileRequest readFile = new DiyManager.FileRequest(0,
                        transferState.fileIndex);
                sendReadFile(readFile);
                // Clearing state and mode ends the transfer; later calls return at the mode check.
                transferState.state = 0;
                transferState.mode = 0;
                return;
            }
            default -> {
                return;
            }
        }
    }

    public static class TransferState2 {

        public int totalSize;//待发送的数据总字节数
        public byte[] data;  //待发送的数据

        /**
         * Percentage polled by ProgressDialog2, which treats 100 or more as complete.
         */
        public int progress = 0;
        public int retryCount = 0;
        /**
         * Step of the processTransfer state machine; 0 is idle.
         */
        public int state = 0;
        public int fileIndex = 0;//需要保存或者读取数据的数组编号
        public int bytesSent = 0;
        public int chunk = 0;
        public int lastChunk = -1;  //上次已发送的包序号
        /**
         * Transfer kind; processTransfer acts only when it is 3.
         */
        public int mode = 0;

        /**
         * Resets the counters and sets state 1; lastChunk of -1 differs from chunk 0, so the first
         * chunk can be sent.
         */
        public void startTransfer(int type, int size, byte[] data) {
            mode = type;
            totalSize = size;
            this.data = data;
            bytesSent = 0;
            chunk = 0;
            lastChunk = -1;
            state = 1;
        }
    }

    public static class BleCommand {
        public int result = 0;
        public int fileFlag = 0;
        public int num = 0;
        public int Reserve = 0;
        /**
         * File number from the device's reply to an add-file command; 0 until a file is stored.
         */
        public int fileNum = 0;

        public BleCommand() {}

        /**
         * cmdLen is stored in result and valueLen in fileFlag.
         */
        public BleCommand(int cmdLen,int valueLen, int diyMode) {
            this.result = cmdLen;
            this.fileFlag = valueLen;
            this.num = diyMode;
        }

        /**
         * Sub-command code, the same code the device puts first in its reply.
         */
        public int getFlag() {
            return Command.File_Commands_AddingFile.ordinal();
        }
    }

    /**
     * File sub-commands; the ordinal is the sub-command code on the wire and in replies.
     */
    public enum Command {
        /**
         * The codes follow declaration order (ReadingFile is 1, AddingFile is 3, DeleteFile is 4),
         * so inserting or reordering constants changes what goes on the wire.
         */
        File_Commands_QueryingFiles,
        File_Commands_ReadingFile,
        File_Commands_ModifyingFile,
        File_Commands_AddingFile,
        File_Commands_DeleteFile,
        File_Commands_AddDIYModeFile,
        File_Commands_AddAssignFile
    }

    public static class CommandParams {
        public int fileNumber = 0;
        public int mode = 0;
        public int colour = 0;
        public int mirror = 0;


        /**
         * The last argument is the number of the file to change; the other three are its settings
         * in wire order.
         */
        public CommandParams(int mode, int colour,int mirror,int fileNumber) {
            this.mode = mode;
            this.colour = colour;
            this.mirror = mirror;
            this.fileNumber = fileNumber;
        }

        /**
         * Modify request, code 2.
         */
        public int getFlag() {
            return Command.File_Commands_ModifyingFile.ordinal();
        }
    }

    public static class FileRequest {
        public int fileNumber = 0;  //文件数组编号
        public int mode = 0;

        /**
         * The first argument is stored as mode, the second as fileNumber.
         */
        public FileRequest(int mode, int fileNumber) {
            this.fileNumber = fileNumber;
            this.mode = mode;
        }

        /**
         * Requests are only built for reading a stored file.
         */
        public int getFlag() {
            return Command.File_Commands_ReadingFile.ordinal();
        }
    }

    /**
     * Delete request; attribute carries the id it was built with.
     */
    public static class ItemHolder {
        public int attribute = 0;

        public ItemHolder(int idNum) {
            this.attribute = idNum;
        }

        public int getFlag() {
            return Command.File_Commands_DeleteFile.ordinal();
        }
    }

    public static class DiyItem {
        public int type = 0;
        public int fileFlag = 0;
        public int fileNumber = 0;
        public int selected = -1;
        public String name;
        public String content;
        /**
         * Status byte of the device's reply.
         */
        public int status;

        /**
         * Returns content as UTF-8 bytes, so content must be set, as the three-argument
         * constructor does.
         */
        public byte[] getBytes() {

            char[] charArray = this.content.toCharArray();
            return new String(charArray).getBytes(StandardCharsets.UTF_8);
        }

        public DiyItem() {}

        /**
         * type 1 marks an item known only by its number; the content constructor sets type 0.
         */
        public DiyItem(int fileNumber) {
            this.type = 1;
            this.fileNumber = fileNumber;
        }

        public DiyItem(String content, String name, int idx) {
            this.name = name;
            this.content = content;
            this.fileFlag = idx;
            this.type = 0;
        }

        public int getFlag() {
            return Command.File_Commands_AddAssignFile.ordinal();
        }
    }

    public static class DiyEntry {
        public int type = 0;
        public int fileId = 0;
        public int height = 0;
        public int selected = -1;
        public int width;
        /**
         * Status byte of the device's reply.
         */
        public int status;

        public DiyEntry() {}

        /**
         * type 1 marks an entry that carries only a one-byte code (sent as height); the
         * two-value constructor sets type 0.
         */
        public DiyEntry(int height) {
            this.type = 1;
            this.height = height;
        }

        public DiyEntry(int width, int fileId) {
            this.width = width;
            this.fileId = fileId;
            this.type = 0;
        }

        public int getFlag() {
            return Command.File_Commands_AddDIYModeFile.ordinal();
        }
    }
}
