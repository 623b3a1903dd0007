/*
 * Drives a BLE firmware update for an ST17H66 target in two halves that share this object's
 * fields. A background thread walks a fixed sequence of steps kept in ThreadFlow. It writes the
 * enter-OTA bytes, posts handler messages 43 and then 42, polls the scan store for the upgrade
 * MAC, loads the firmware file and writes the partition count, then acts as a watchdog until the
 * end step posts message 40 or a failure posts 41 with error text. Device indications arrive in
 * response, are queued and are dispatched by CMDSelect(), whose command byte picks the next write.
 * Progress is written by both halves.
 */
package com.welrelor.sslight.ui.module.OTA.ST17H66;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.module.OTA.OTAClass;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.ui.base.BaseApplication;
import app.ble.command2.BleCharacteristic;
import app.diy.model.NamedItem;
import app.gif.SimpleQueue;
import app.gif.hex.HexCodec;
import app.mural.MuralUtils;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.List;
import java.util.UUID;

public class ST17H66_OTA_Realize {
    public Context context;
    public static final UUID SERVICE_OTA_UUID = UUID.fromString("5833ff01-9b8b-5191-6142-22a4536ef123");
    /**
     * Control writes (enter OTA, partition count, partition header, reboot) go to this
     * characteristic; block commands go to CHARACTERISTIC_OTA_DATA_WRITE_UUID instead.
     */
    public static final UUID CHARACTERISTIC_OTA_WRITE_UUID = UUID.fromString("5833ff02-9b8b-5191-6142-22a4536ef123");

    public static final UUID CHARACTERISTIC_OTA_INDICATE_UUID = UUID.fromString("5833ff03-9b8b-5191-6142-22a4536ef123");
    public static final UUID CHARACTERISTIC_OTA_DATA_WRITE_UUID = UUID.fromString("5833ff04-9b8b-5191-6142-22a4536ef123");
    public static final String FileBasePath = "/storage/emulated/0/Android/media/com.example.otaapp/";
    /**
     * Counts setup steps and one-second connect polls before the transfer, then holds the 0..89
     * transfer share computed in CMDSelect(); the watchdog compares it between checks.
     */
    public int Progress = 0;
    /**
     * Incremented by both 0x85 and 0x87 replies, so it can end above ALLTotalSize.
     */
    public int ProgressCount = 0;
    /**
     * Loop flag for the thread; cleared by the end step and by every failure branch, which ends
     * run() after the current pass.
     */
    public boolean OATThreadRUN = true;
    /**
     * Current thread step; written by the thread itself and by the 0x83 branch of CMDSelect().
     */
    private int ThreadFlow = flow_sendEnterOTA;
    private static final int flow_sendOTAEnd = 100;
    private static final int flow_sendEnterOTA = 1;
    private static final int flow_DisconnectBLE = 2;
    private static final int flow_ConnectOTABLE = 3;
    private static final int flow_ConnectOTABLEAwait = 4;

    private static final int flow_sendPartitionNum = 5;
    /**
     * Step in which the thread only watches Progress; all sending then happens on the notification
     * path.
     */
    private static final int CMDSelect = 6;
    public BleModel BleModel_this;
    private OTAType otaType;
    public OTAClass OTAClass_this;
    public NamedItem dialogProgress;
    /**
     * Cursors into the firmware file (partition, block within it, command within the block),
     * advanced by the reply handlers.
     */
    private int partitionIndex = 0;
    private int blockIndex = 0;
    private int cmdIndex = 0;
    /**
     * Flash address carried between partition headers; receive0085() advances it for partitions
     * whose own address lies outside 0x11000000..0x1107FFFF.
     */
    private long mFlash_addr = 0;
    public FirmWareFile FirmWareFile_this;
    /**
     * Block currently being written; sendOTAData()'s callback reads it to chain the next command.
     */
    private List<String> cmdList;
    /**
     * Number of partitions, not bytes; sent by sendPartitionNum().
     */
    private int totalSize;
    private float finshSize;
    private int blockErrorTimes = 0;
    private Handler mHandler;
    /**
     * Progress value seen at the previous watchdog check.
     */
    private int ProgressTimes = 0;
    private boolean isCancle = false;

    public OATThreadClass OATThread = new OATThreadClass();
    public class OATThreadClass extends Thread{
        private OATThreadClass() {}

        @Override
        public void run() {
            while (OATThreadRUN){
                switch (ThreadFlow){
                    // Entered from CMDSelect() after 0x83: sleeps 3 s, clears the run flag and
                    // posts what=40, so the loop exits after this pass.
                    case flow_sendOTAEnd:
                        try {
                            Thread.sleep(3000);
                            OATThreadRUN = false;
                            Message msg = mHandler.obtainMessage(40);
                            msg.obj = null;
                            mHandler.sendMessage(msg);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Each setup step bumps Progress once, so after this one and the next two
                    // Progress is 3.
                    case flow_sendEnterOTA:
                        try {
                            sendEnterOTA();
                            Thread.sleep(3000);
                            ThreadFlow = flow_DisconnectBLE;
                            dialogProgress.index = ++Progress;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case flow_DisconnectBLE:
                        try {
                            Message msg = mHandler.obtainMessage(43);
                            msg.obj = null;
                            mHandler.sendMessage(msg);
                            ThreadFlow = flow_ConnectOTABLE;
                            Thread.sleep(3000);
                            dialogProgress.index = ++Progress;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case flow_ConnectOTABLE:
                        try {
                            Message msg = mHandler.obtainMessage(42);
                            msg.obj = null;
                            mHandler.sendMessage(msg);
                            ThreadFlow = flow_ConnectOTABLEAwait;
                            Thread.sleep(3000);
                            dialogProgress.index = ++Progress;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case flow_ConnectOTABLEAwait:
                        try {
                            // When the scan store holds the upgrade MAC, the firmware is loaded
                            // and the step advances; the sleep, increment and timeout check below
                            // still run in that pass, but the check no longer matches the step.
                            if(((MyApp) BaseApplication.instance).deviceStore.getScanDevice(OTAClass_this.getUpgradeMac()) != null){
                                if(FirmWareFileConfig()){
                                    ThreadFlow = flow_sendPartitionNum;
                                }else {
                                    // A firmware file that could not be read has no partition to send.
                                    OATThreadRUN = false;
                                    Message msg = mHandler.obtainMessage(41);
                                    msg.obj = "固件文件读取失败";
                                    mHandler.sendMessage(msg);
                                    // Leaves the switch without sleeping; with the run flag
                                    // cleared the while loop ends.
                                    break;
                                }
                            }
                            Thread.sleep(1000);
                            dialogProgress.index = ++Progress;
                            // Progress is 3 on entry and rises by one per poll, so the wait fails
                            // on the pass that makes it 11, after eight one-second polls without
                            // the device.
                            if(ThreadFlow == flow_ConnectOTABLEAwait && Progress > 10){
                                OATThreadRUN = false;
                                Message msg = mHandler.obtainMessage(41);
                                msg.obj = "连接不上OTA蓝牙";
                                mHandler.sendMessage(msg);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case flow_sendPartitionNum:
                        try {
                            // Writes the partition count and waits 3 s before the watchdog takes
                            // over; the device's replies are handled in CMDSelect().
                            sendPartitionNum();
                            ThreadFlow = CMDSelect;

                            Thread.sleep(3000);
                            dialogProgress.index = ++Progress;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    case CMDSelect:
                        try {
                            // 5 秒内进度没有变化即视为超时
                            Thread.sleep(5000);
                            // A Progress of 100 is exempt; otherwise two equal readings five
                            // seconds apart end the update. ProgressTimes starts at 0, so a
                            // nonzero Progress on the first check is only recorded.
                            if(Progress != 100){
                                if(ProgressTimes == Progress){
                                    OATThreadRUN = false;
                                    Message msg = mHandler.obtainMessage(41);
                                    msg.obj = "数据发送超时";
                                    mHandler.sendMessage(msg);
                                }else {
                                    ProgressTimes = Progress;
                                }
                            }else {
                                ProgressTimes = Progress;
                            }

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
    }


    public SimpleQueue QueueMessage = new SimpleQueue();
    /**
     * Queues each indication before dispatching, so CMDSelect() handles one frame per notification
     * in arrival order.
     */
    public BleNotifyResponse response = new BleNotifyResponse() {
        @Override
        public void onNotify(String address, UUID serviceUuid, UUID characterUuid, byte[] value) {
            Log.d("固件升级", ConvertUtils.bytes2HexString(value));
            QueueMessage.items.addLast(new BleCharacteristic(address,serviceUuid,characterUuid,value));
            CMDSelect();
        }

        @Override
        public void onResponse(int code) {
            Log.d("固件升级", "onResponse:" + code);
        }
    };




    /**
     * Byte 0 is a status that must be 0 and byte 1 selects the reply; frames shorter than two
     * bytes, nonzero status and unknown command values are dropped without further action.
     */
    public void CMDSelect(){
        if(!QueueMessage.isEmpty()){
            BleCharacteristic bleCharacteristic = (BleCharacteristic) QueueMessage.dequeue();
            byte[] value = bleCharacteristic.value;
            if(value.length < 2)
                return;
            int err = value[0] & 0xFF;
            if(err != 0){
                Log.d("固件升级", "err:" + err);
                return;
            }
            int cmd = value[1] & 0xFF;
            Log.d("固件升级", "cmd:" + cmd);
            switch (cmd){
                case 0x85:
                    ProgressCount++;
                    // With ALLTotalSize 40 and ProgressCount 10, (10/40)*90 = 22.5 truncates to
                    // 22, shown as 32; the cap keeps the shown value at 99 or below.
                    Progress = (int) (((float)ProgressCount / ALLTotalSize)  * 90f);
                    if(Progress > 89)
                        Progress = 89;
                    dialogProgress.index = 10+Progress;
                    Log.d("固件升级","ALLTotalSize:"+ALLTotalSize);
                    Log.d("固件升级","Progress:"+Progress);
                    // 接收到发送partition号成功
                    receive0085();
                    break;
                case 0x84:
                    // 接收到发送partition阶段，发送开始发送分区数据包
                    Log.d("固件升级", "cmd1:" + cmd);
                    // Resets the transfer share to its starting point of 10 before the first data
                    // block.
                    Progress = 10;
                    dialogProgress.index = 10;
                    receive0084();
                    break;
                case 0x83:
                    // 发送分区数据包到最后一个，开始发送重启包
                    Log.d("固件升级", "cmd1:" + cmd);
                    dialogProgress.index = 100;
                    receive0083();
                    // Switching the step hands the thread to the end step, which also stops the
                    // watchdog checks.
                    ThreadFlow = flow_sendOTAEnd;
                    break;
                case 0x81:
                    // 进入OTA模式回应
                    Log.d("固件升级", "cmd1:" + cmd);
                    dialogProgress.index = ++Progress;
                    receive0081();
                    break;
                case 0x87:
                    ProgressCount++;
                    Progress = (int) (((float)ProgressCount / ALLTotalSize)  * 90f);
                    if(Progress > 89)
                        Progress = 89;
                    dialogProgress.index = 10+Progress;
                    Log.d("固件升级","ALLTotalSize:"+ALLTotalSize);
                    Log.d("固件升级","Progress:"+Progress);
                    // 接收到发送数据包成功
                    receive0087();
                    break;
            }
        }

    }


    /**
     * Starts the thread at once, always in OTA mode. Its first step reads only BleModel_this and
     * dialogProgress, set above; mHandler, assigned after start, is first read in the following
     * step after a 3 s sleep.
     */
    public ST17H66_OTA_Realize(OTAClass _otaClass, BleModel _bleModel, Context _context, Handler mHandler, NamedItem _dialogProgress){
        this.BleModel_this = _bleModel;
        otaType = OTAType.OTA;
        this.OTAClass_this = _otaClass;
        this.dialogProgress = _dialogProgress;
        this.context = _context;
        OATThread.start();
        this.mHandler = mHandler;
    }

    /**
     * Picks the flash address for a partition header: the partition's own address when inside
     * 0x11000000..0x1107FFFF, zero in RESOURCE mode, else the passed value. The parameter shadows
     * the field, so only the RESOURCE case writes the field. Returns without writing when isCancle
     * is set.
     */
    private void SetPartition(FirmWareFile firmWareFile, int partitionIndex,long mFlash_addr){
        if(isCancle){
            return;
        }
        Partition partition = firmWareFile.getList().get(partitionIndex);

        // 分区地址位于 0x11000000~0x1107FFFF 时直接使用该地址
        if(0x11000000L <= Long.parseLong(partition.getAddress(),16)
                && Long.parseLong(partition.getAddress(),16) <= 0x1107FFFFL){
            // Addresses are parsed as hex, e.g. "11010000" gives 0x11010000, which lies in the
            // range and replaces the passed address.
            mFlash_addr = Long.parseLong(partition.getAddress(),16);
        }

        if(otaType == OTAType.RESOURCE){
            this.mFlash_addr = 0;
            mFlash_addr = 0;
        }

        sendPartition(firmWareFile,partitionIndex,mFlash_addr);
    }

    /**
     * Rewinds the cursors to partition 0, block 0, command 0 and clears the cancel flag; Progress
     * and ProgressCount are left as they are.
     */
    private void initData() {
        partitionIndex = 0;
        blockIndex = 0;
        cmdIndex = 0;
        mFlash_addr = 0;
        cmdList = null;
        finshSize = 0;
        isCancle = false;
    }


    public int ALLTotalSize;
    /**
     * Sums block counts over all partitions, e.g. partitions of 3 and 5 blocks give 8; this is the
     * denominator of the transfer share in CMDSelect().
     */
    public void ALLTotalSizeCalculate(){
        ALLTotalSize = 0;
        for (int i = 0; i< FirmWareFile_this.getList().size(); i++) {
            ALLTotalSize+= FirmWareFile_this.getList().get(i).getBlocks().size();
        }
        Log.d("固件升级进度", "ALLTotalSize:" + ALLTotalSize);
    }

    /**
     * Returns false when the file gave no partition.
     */
    public boolean FirmWareFileConfig(){
        // The path joins OTAUtil.FileBasePath with the file name taken from the update URL, not
        // this class's FileBasePath constant.
        FirmWareFile_this = new FirmWareFile(OTAUtil.FileBasePath + "/" + MuralUtils.getFileName(OTAClass_this.getUrl()), true);

        totalSize = FirmWareFile_this.getList().size();
        if (totalSize == 0) {
            return false;
        }
        ALLTotalSizeCalculate();
        Log.d("固件升级","FirmWareFile_this:"+FirmWareFile_this.toString());
        Log.d("固件升级", "totalSize:" + totalSize);
        // Partition 0 must have at least one block, and its first block two commands, or these
        // lookups throw.
        cmdList = FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(0);
        // This is only a preset: receive0084() reloads cmdList from blockIndex before any block
        // command is written.
        if (FirmWareFile_this.getList().get(partitionIndex).getBlocks().size() > 1) {
            cmdList = FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(1);
        }
        Log.d("固件升级","cmdList:"+FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(0).get(0));
        Log.d("固件升级","cmdList:"+FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(0).get(1));
        Log.d("固件升级","cmdList:"+FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(0).get(0).length());
        Log.d("固件升级","cmdList:"+FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(0).get(1).length());
        return true;
    }

    public Context getContext() {
        return context;
    }

    public BleNotifyResponse getResponse() {
        return response;
    }

    /**
     * Writes the header of the partition at partitionIndex (0 on a fresh object) through
     * SetPartition() and rewinds blockIndex so the following 0x84 starts at block 0.
     */
    public void receive0081() {
        if (otaType == OTAType.OTA ||
                otaType == OTAType.Security) {
            // 只发送OTA模式下的有效分区bin文件
                SetPartition(FirmWareFile_this,partitionIndex,mFlash_addr);
                blockIndex = 0;
        }
    }

    public void receive0083() {
        sendReBoot();

    }


    /**
     * Starts a block by loading the block at blockIndex and writing only its first command;
     * sendOTAData()'s callback writes the rest one at a time.
     */
    public void receive0084() {
        cmdIndex = 0;
        cmdList = FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(blockIndex);
        String cmd = cmdList.get(cmdIndex);
        sendOTAData(cmd);
    }


    /**
     * Moves to the next partition and writes its header; once partitionIndex reaches the partition
     * count, nothing is written here.
     */
    public void receive0085() {
        partitionIndex++;
        blockIndex = 0;
        if (partitionIndex < FirmWareFile_this.getList().size()) {
            if (otaType == OTAType.OTA ||
                    otaType == OTAType.Security) {
                // 只发送OTA模式下的有效分区bin文件
                Partition part = FirmWareFile_this.getList().get(partitionIndex - 1);

                if(0x11000000L > Long.parseLong(part.getAddress(),16)
                        || Long.parseLong(part.getAddress(),16) > 0x1107FFFFL){
                    if(FirmWareFile_this.getPath().endsWith("hexe16")){
                        // E.g. a previous partition of length 0x2000 outside the range moves a
                        // non-hexe16 address from 0 to 0x2008; a hexe16 file adds 4 instead of 8,
                        // and in-range partitions leave the address unchanged.
                        mFlash_addr += part.getPartitionLength() + 4;
                    }else {
                        mFlash_addr += part.getPartitionLength() + 8;
                    }
                }

            }
            sendPartition(FirmWareFile_this,partitionIndex,mFlash_addr);
        }
    }

    /**
     * Advances to the next block of the current partition and writes its first command; past the
     * last block nothing is written here.
     */
    public void receive0087() {
        if(blockErrorTimes > 0){
            blockErrorTimes = 0;
        }
        blockIndex++;
        cmdIndex = 0;
        if (blockIndex < FirmWareFile_this.getList().get(partitionIndex).getBlocks().size()) {
            cmdList  = FirmWareFile_this.getList().get(partitionIndex).getBlocks().get(blockIndex);
            sendOTAData(cmdList.get(cmdIndex));

        }
    }


    // 进入OTA模式
    public void sendEnterOTA() {
        byte[] value = {0x01,0x02 };
        BleModel_this.sendRawCommand(value, SERVICE_OTA_UUID, CHARACTERISTIC_OTA_WRITE_UUID,null, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int mark, String address, UUID serviceUuid, UUID characterUuid, BleDeviceInfo devInfo) {
                Log.d("固件升级", "code:" + mark);
            }
        });
    }

    // 发送分区数量
    public void sendPartitionNum() {
        byte[] value = {0x01,0x02,0x00 };
        // Byte 1 takes the partition count; the cast keeps only its low 8 bits, so 3 partitions
        // give 01 03 00.
        value[1] = (byte) totalSize;
        BleModel_this.sendRawCommand(value, SERVICE_OTA_UUID, CHARACTERISTIC_OTA_WRITE_UUID, null, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int mark, String address, UUID serviceUuid, UUID characterUuid, BleDeviceInfo devInfo) {
                Log.d("固件升级", "code:" + mark);
            }
        });

    }


    // 发送开始分区数据包
    public boolean sendPartition(FirmWareFile file, int partitionIndex, long _flash_addr) {
        // The header combines index, flash address, the partition's own address, its length and a
        // checksum from ST17H66Util.getPartitionCheckSum, replaced below for hexe16 files.
        Partition partition = file.getList().get(partitionIndex);
        int checkSum = ST17H66Util.getPartitionCheckSum(partition);
        String cmd = ST17H66Util.make_part_cmd(partitionIndex,_flash_addr,partition.getAddress(),partition.getPartitionLength(),checkSum);

        if(file.getPath().endsWith("hexe16")){
            List<List<String>> listAll =  partition.getBlocks();
            // Takes the hexe16 checksum from the last command of the last block, so the partition
            // must have a block whose list is not empty.
            List<String> list = listAll.get(listAll.size()-1);
            String checkSumStr = list.get(list.size() - 1);
            if(checkSumStr.length() < 8){
                checkSumStr = list.get(list.size() - 2) + checkSumStr;
            }
            // E.g. a last command "1A2B" shorter than 8 joins the one before it, "00C3D4E5F6", and
            // the last 8 characters give "E5F61A2B".
            checkSumStr = checkSumStr.substring(checkSumStr.length() - 8,checkSumStr.length());
            cmd = ST17H66Util.make_part_cmd(partitionIndex,_flash_addr,partition.getAddress(),partition.getPartitionLength(),checkSumStr);
        }

        Log.e("固件升级","sendPartition: ==================" + cmd);
        byte[] value = HexCodec.hexToBytes(cmd);
        BleModel_this.sendRawCommand(value, SERVICE_OTA_UUID, CHARACTERISTIC_OTA_WRITE_UUID, 1L,new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int mark, String address, UUID serviceUuid, UUID characterUuid, BleDeviceInfo devInfo) {
                Log.d("固件升级", "code:" + mark);
            }
        });
        // Always returns true; the write result is only logged.
        return true;

    }


    public void sendOTAData(final String data) {
        // On write result 0 the callback advances cmdIndex and writes the next command of cmdList,
        // so a 4-command block goes out as index 0 from the caller, then 1, 2 and 3 from
        // callbacks, stopping at 4; any other result ends the chain for that block.
        byte[] value = HexCodec.hexToBytes(data.toLowerCase());
        BleModel_this.sendRawCommand(value, SERVICE_OTA_UUID, CHARACTERISTIC_OTA_DATA_WRITE_UUID, null, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int mark, String address, UUID serviceUuid, UUID characterUuid, BleDeviceInfo devInfo) {
                Log.d("固件升级", "code:" + mark);
                if(mark == 0){
                    cmdIndex++;
                    if (cmdIndex < cmdList.size()) {
                        sendOTAData(cmdList.get(cmdIndex));
                    }
                }
            }
        });

    }


    /**
     * Single-byte write to the control characteristic, made after 0x83 while the thread moves to
     * its end step.
     */
    public void sendReBoot() {
        byte[] value = {0x04 };

        BleModel_this.sendRawCommand(value, SERVICE_OTA_UUID, CHARACTERISTIC_OTA_WRITE_UUID, null, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int mark, String address, UUID serviceUuid, UUID characterUuid, BleDeviceInfo devInfo) {
                Log.d("固件升级", "code:" + mark);
            }
        });
    }


}
