/*
 * Streams a firmware file to an ESP32-type device over BLE on a worker thread that the constructor
 * starts. It runs three steps in order: a one-byte start command, the file in chunks, then a
 * one-byte end command. The constructor reads the whole file into a ByteReader; the file is named
 * by MuralUtils.getFileName for the record's URL, under OTAUtil.FileBasePath. The worker loop
 * picks each step from ThreadFlow. Chunks are paced through dataSendState, which the worker sets
 * to in-flight and the BLE result callback sets to success or failure, so one chunk is outstanding
 * at a time. Start or end failures and a data result of -1 post message 39 to the handler, a good
 * end posts message 40, and progress goes into dialogProgress.index.
 */
package com.welrelor.sslight.ui.module.OTA.ESP32;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.module.OTA.OTAClass;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import app.mural.MuralUtils;
import app.ble.command2.BleUuids;
import app.ble.command2.MtuNegotiator;
import app.ui.base.BaseApplication;
import app.diy.model.NamedItem;
import app.file.FileOperations;
import app.gif.bytes.ByteReader;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class ESP32_OTA_Realize {

    /**
     * Built when the class loads from the app's package name, so BaseApplication.instance must
     * already be a MyApp by then.
     */
    public final static String FileBasePath =  "/storage/emulated/0/Android/media/" + ((MyApp) BaseApplication.instance).getPackageName() + "/";
    /**
     * Step of the worker loop: 1 start, 2 data, 3 end; only the worker writes it, either directly
     * or through sendOTAData.
     */
    private int ThreadFlow = 1;
    public BleModel BleModel_this;
    public  OTAClass OTAClass_this;
    public  ByteReader DataStream;
    public  NamedItem dialogProgress;
    private Handler mHandler;

    /**
     * Created with the object and started by the constructor; a Thread can be started only once,
     * so each instance drives one upgrade run.
     */
    public  OATThreadClass OATThread = new OATThreadClass();
    /**
     * Cleared by the worker after the end step and by failing callbacks; volatile so a callback's
     * write stops the loop at its next check.
     */
    public volatile boolean OATThreadRUN = true;

    /**
     * Keeps the last chunk read so a failed send resends the same bytes without advancing the
     * reader.
     */
    public  byte[] dataSendByte;

    private static final int dataSendState_Send = 0;
    private static final int dataSendState_SendSucceed = 1;
    private static final int dataSendState_SendFail = 2;
    private static final int dataSendState_SendDefault = -1;

    private static final int flow_sendOTAStart = 1;
    private static final int flow_sendOTAData = 2;
    private static final int flow_sendOTAEnd = 3;

    /**
     * Shared by the worker and the result callback: -1 before the first chunk, 0 while a chunk is
     * in flight, 1 after success, 2 or more after a failure.
     */
    public volatile int dataSendState = dataSendState_SendDefault;

    public ESP32_OTA_Realize(OTAClass OTAClass_this, BleModel BleModel_this, Handler mHandler, NamedItem dialogProgress){
        this.BleModel_this = BleModel_this;
        this.OTAClass_this = OTAClass_this;
        this.dialogProgress=dialogProgress;
        this.mHandler = mHandler;
        //读取固件文件
        byte[] data = null;
        // A read failure aborts construction with a RuntimeException before OATThread.start, so no
        // worker runs.
        try {
            String fileName= OTAUtil.FileBasePath + "/" + MuralUtils.getFileName(OTAClass_this.getUrl());
            data = FileOperations.readBytes(new File(fileName));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        DataStream = new ByteReader(data);
        OATThread.start();
        Log.d("固件升级", "data.length:" + data.length);
    }

    public void sendData_Control(byte[] data,Long delayTime){
        BleModel_this.sendRawCommand(data, BleUuids.altServiceUuid , BleUuids.altCharUuid, delayTime, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int code, String value, UUID characteristicUUID, UUID descriptorUUID, BleDeviceInfo bleDeviceInfo) {

            }
        });
    }

    public void sendOTAStart(){
        // Byte 0 is the start command; the worker moves on to data after one second whatever the
        // reply, so only a failing callback stops the run.
        byte[] data = new byte[]{0};
        BleModel_this.sendRawCommand(data, BleUuids.altServiceUuid , BleUuids.altCharUuid, 1L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int code, String value, UUID characteristicUUID, UUID descriptorUUID, BleDeviceInfo bleDeviceInfo) {

                if (code!=0){
                    OATThreadRUN = false;
                    Message message = mHandler.obtainMessage(39);
                    message.obj = null;
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    public void sendOTAEnd(){
        // Byte 3 is the end command; code 0 posts message 40, any other code posts 39.
        byte[] data = new byte[]{3};
        BleModel_this.sendRawCommand(data, BleUuids.altServiceUuid , BleUuids.altCharUuid,1L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int code, String value, UUID characteristicUUID, UUID descriptorUUID, BleDeviceInfo bleDeviceInfo) {
                if (code!=0){
                    Message message = mHandler.obtainMessage(39);
                    message.obj = null;
                    mHandler.sendMessage(message);
                }
                else {

                    Message message = mHandler.obtainMessage(40);
                    message.obj = null;
                    mHandler.sendMessage(message);

                }
            }
        });
    }

    /**
     * State 0 means a chunk is in flight, so nothing is sent. A new chunk is read only in state -1
     * or 1. Any other state resends dataSendByte once and returns to state 0 until the result
     * arrives. The end step starts only after the last chunk has succeeded.
     */
    public void sendOTAData(){
        if(DataStream.remaining <= 0 && ((dataSendState == dataSendState_SendDefault)||(dataSendState == dataSendState_SendSucceed)))
        {
            ThreadFlow = flow_sendOTAEnd;
            return;
        }
        if(dataSendState == dataSendState_Send)
            return;
        if((dataSendState == dataSendState_SendDefault)||(dataSendState == dataSendState_SendSucceed))
        {
            dataSendByte = DataStream.read(MtuNegotiator.MTU_PAYLOAD+4);
        }
        dataSendState = dataSendState_Send;
        // Chunks go to altServiceUuid with descriptorUuid in the characteristic slot, unlike the
        // start and end commands.
        BleModel_this.sendRawCommand(dataSendByte, BleUuids.altServiceUuid , BleUuids.descriptorUuid, 1L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int code, String value, UUID characteristicUUID, UUID descriptorUUID, BleDeviceInfo bleDeviceInfo) {
                if (code == -1)
                {
                    Log.d("固件升级", "code:" + code);
                    OATThreadRUN = false;
                    Message message = mHandler.obtainMessage(39);
                    message.obj = null;
                    mHandler.sendMessage(message);
                }
                else if(code == dataSendState_Send)
                {
                    dataSendState = dataSendState_SendSucceed;
                }
                else
                {
                    Log.d("固件升级", "code:" + code);
                    // From the in-flight state 0 this gives 2, marking a failure so the next call
                    // resends dataSendByte; from any other state it adds 1, e.g. 2 becomes 3,
                    // still a resend state.
                    dataSendState += (dataSendState==0)? 2:1;
                }
            }
        });
        // Taken after the read, so it counts the chunk just read: total 1000 and remaining 250
        // show 75.
        float ProgressBar = (float) (DataStream.total-DataStream.remaining) /DataStream.total*  100;
        dialogProgress.index = (int)ProgressBar;
        Log.d("固件升级", "ProgressBar:"+ProgressBar);
    }

    public class OATThreadClass extends Thread{
        private OATThreadClass() {
        }

        @Override
        public void run() {
            // Each pass runs one step; the data step repeats every 20 ms until sendOTAData
            // switches ThreadFlow to the end step.
            while(OATThreadRUN)
            {
                switch (ThreadFlow)
                {
                    case flow_sendOTAStart:
                    {
                        try {
                            sendOTAStart();
                            //等待后进入数据发送流程
                            Thread.sleep(1000);
                            ThreadFlow = flow_sendOTAData;
                        } catch (InterruptedException e) {
                            // An interrupted sleep leaves ThreadFlow at start, so the start
                            // command is sent again on the next pass.
                            e.printStackTrace();
                        }
                        break;
                    }
                    case flow_sendOTAData:
                    {
                        try {
                            sendOTAData();
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case flow_sendOTAEnd:
                    {
                        try {
                            sendOTAEnd();
                            Thread.sleep(1000);
                            OATThreadRUN = false;
                        } catch (InterruptedException e) {
                            // An interrupt skips clearing OATThreadRUN, so the end command is sent
                            // again on the next pass.
                            e.printStackTrace();
                        }
                        break;
                    }
                    default: break;
                }
            }



        }
    }


}
