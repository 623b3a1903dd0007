package app.gif.listeners;

import android.util.Log;

import app.ble.command2.FileCmd;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.RawDataCmd;
import app.ui.base.BaseApplication;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import e.b.a.a.d_2;
import e.b.a.a.g_2;
import e.g.b.k_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

/**
 * Static state shared by the DIY item list and the BLE file transfer; every member is
 * process-wide.
 */
public class DiyManager {

    public static int thumbHeight = 40;
    public static int thumbWidth = 40;
    public static String listDataPrefix = "list_data_";
    public static String listNameKey = "list_name";
    /**
     * 40 × 40 × 3 = 4800 bytes per thumbnail.
     */
    public static int thumbBytes = (thumbWidth * thumbHeight) * 3; // 假设3通道,一个像素3个字节表示

    public static TransferState2  transferState = new TransferState2();
    public static NameList diyList = new NameList();
    public static ArrayList<GifDiyItem> diyItems = new ArrayList<>();
    public static GifDiyItem currentItem = new GifDiyItem();

    /**
     * Rebuilds diyItems from storage: the name list is read under listNameKey, then each item
     * under its own name. A null name list gives an empty one. Each item's adapterNum is its index
     * in diyItems.
     */
    public static void loadList() {
        diyItems.clear();
        Log.d("gifdiy","SP_NAME_key_list_name:" +listNameKey);
        String data3 = g_2.b("Gif_diy_list_class").c(listNameKey);
        new ArrayList<>();
        Map<String, k_2> gsonCache = d_2.a_4;
        NameList nameList = d_2.a().b(data3, NameList.class);
        if (nameList != null) {
            diyList = nameList;
        }else {
            diyList = new NameList();
        }

        Log.d("gifdiy", "getSP_list_name:"+ diyList.names.toString());
        if (diyList != null) {
            for (int i = 0; i < diyList.names.size(); i++) {
                String itemName = diyList.names.get(i);
                String itemValue = g_2.b("Gif_diy_list_class").c(itemName);
                GifDiyItem item = d_2.a().b(itemValue, GifDiyItem.class);

                item.adapterNum = i;
                diyItems.add(item);
                Log.d("gifdiy", "Get_list_data_all() item:"+itemName);
            }
        }
    }

    /**
     * Sends to the addresses in bleModel.macList without any callbacks.
     */
    public static void sendAddFile(BleCommand addFile) {
        FileCmd addfileCmd = new FileCmd(FileCommand.File_Commands_AddingFile, addFile);
        int type = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, addfileCmd, null, null);
    }

    public static void sendReadFile(FileRequest readFile) {
        FileCmd readfileCmd = new FileCmd(FileCommand.File_Commands_ReadingFile, readFile);
        int type = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, readfileCmd, null, null);
    }

    /**
     * 传输状态机：mode 为 3 时，state 1/2 发送添加文件命令并转到 4/5，
     * state 3 发送当前数据包，state 6 发送读取文件命令后复位。
     */
    public static void processTransfer() {
        // Only mode 3 transfers are driven here; start() sets mode from its type argument.
        if (transferState.mode != 3) {
            return;
        }
        switch (transferState.state) {
            case 1 -> {
                // The second argument is stored in addressFirst and carries the total size. The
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
                // lastChunk prevents resending the same chunk. Nothing here advances chunk, so
                // each call sends at most one packet.
                if (transferState.lastChunk == transferState.chunk)
                    return;

                // Chunk k starts at data[k × mtuPayload]; with mtuPayload 20, chunk 2 is bytes
                // 40–59.
                byte[] chunkData = new byte[MtuNegotiator.mtuPayload];
                int dataCount = 0;
                int xfer = 0;
                for (xfer = 0; xfer < MtuNegotiator.mtuPayload; xfer++) {
                    chunkData[xfer] = transferState.data[
                            transferState.chunk * MtuNegotiator.mtuPayload + xfer];
                    dataCount++;

                    transferState.bytesSent++;

                    // 计算已发送量，是否已发送全部数据，完成传送动作。
                    if (transferState.bytesSent == transferState.totalSize) {
                        Log.d("gifdiy", "data_count_all:" + transferState.bytesSent);
                        break;
                    }
                }
                Log.d("gifdiy", "data_count:" + dataCount);

                RawDataCmd cmd = new RawDataCmd(dataCount, chunkData);
                int type = MyApp.DEFAULT_INT;
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
                transferState.lastChunk = transferState.chunk;
                return;
            }
            case 6 -> {
                DiyManager.FileRequest readFile = new DiyManager.FileRequest(0,
                        transferState.fileIndex);
                sendReadFile(readFile);
                // Clearing mode as well makes later calls return at once until start() runs again.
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

        public int progress = 0;
        public int retryCount = 0;
        public int state = 0;
        public int fileIndex = 0;//需要保存或者读取数据的数组编号
        public int bytesSent = 0;
        public int chunk = 0;
        public int lastChunk = -1;  //上次已发送的包序号
        public int mode = 0;

        /**
         * lastChunk -1 lets chunk 0 be sent, and state 1 makes the next processTransfer send the
         * add-file command.
         */
        public void start(int type, int size, byte[] data) {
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
        public int addressSecond = 0;
        public int addressFirst = 0;
        public int ModeCount = 0;
        public int Reserve = 0;

        public BleCommand() {}

        /**
         * cmdLen is stored in addressSecond and valueLen in addressFirst.
         */
        public BleCommand(int cmdLen,int valueLen, int diyMode) {
            this.addressSecond = cmdLen;
            this.addressFirst = valueLen;
            this.ModeCount = diyMode;
        }
    }

    public enum FileCommand {
        File_Commands_QueryingFiles,
        File_Commands_ReadingFile,
        File_Commands_ModifyingFile,
        File_Commands_AddingFile,
        File_Commands_DeleteFile,
        File_Commands_AddDIYModeFile,
        File_Commands_AddAssignFile
    }

    public static class CommandParams {
        public int byteArr = 0;
        public int bytePayload0 = 0;
        public int bytePayload1 = 0;
        public int bytePayload2 = 0;


        public CommandParams(int byteArr, int bytePayload0,int bytePayload1,int bytePayload2) {
            this.byteArr = byteArr;
            this.bytePayload0 = bytePayload0;
            this.bytePayload1 = bytePayload1;
            this.bytePayload2 = bytePayload2;
        }
    }

    public static class FileRequest {
        public int fileIndex = 0;  //文件数组编号
        public int bodyMode = 0;

        /**
         * The first argument is stored as bodyMode, the second as fileIndex.
         */
        public FileRequest(int byteArr, int bytePayload0) {
            this.fileIndex = bytePayload0;
            this.bodyMode = byteArr;
        }
    }

    public static class ItemHolder {
        public int idNum = 0;

        public ItemHolder(int idNum) {
            this.idNum = idNum;
        }
    }

    public static class DiyItem {
        public int mode = 0;
        public int idx = 0;
        public int id = 0;
        public int selected = -1;
        public String name;
        public String content;

        /**
         * Returns content encoded as UTF-8; content must not be null.
         */
        public byte[] toBytes() {

            String contentData = this.content;
            char[] charArray = contentData.toCharArray();
            return new String(charArray).getBytes(StandardCharsets.UTF_8);
        }

        public DiyItem() {}

        /**
         * mode 1 marks an item known only by id; the content constructor sets mode 0.
         */
        public DiyItem(int byteArr) {
            this.mode = 1;
            this.id = byteArr;
        }

        public DiyItem(String content, String name, int idx) {
            this.name = name;
            this.content = content;
            this.idx = idx;
            this.mode = 0;
        }
    }

    public static class DiyEntry {
        public int num = 0;
        public int idx = 0;
        public int id = 0;
        public int selected = -1;
        public int value;

        public DiyEntry() {}

        /**
         * num 1 marks an entry known only by id; the two-value constructor sets num 0.
         */
        public DiyEntry(int byteArr) {
            this.num = 1;
            this.id = byteArr;
        }

        public DiyEntry(int bytePayload0, int bytePayload1) {
            this.value = bytePayload0;
            this.idx = bytePayload1;
            this.num = 0;
        }
    }
}
