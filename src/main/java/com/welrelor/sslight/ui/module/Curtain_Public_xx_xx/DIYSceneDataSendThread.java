/*
 * Runs a background loop that uploads mode resources to the device and reports progress to the UI.
 * Send queues one item or all items of a package, then starts at the Wi-Fi step. That step
 * compares the phone's Wi-Fi name with the device's Bluetooth name, and a TCP connection is opened
 * if none is up. For each queued item, the loop sends a file-info command, the raw data and a
 * finish command through the BLE model. Between these it waits on FlowState, which SetInfo,
 * setProgress and setFlowState set from other threads. Results go out as Handler messages 5,
 * Handler_Flag and 25.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import app.mural.MuralUtils;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import androidx.lifecycle.Observer;

import app.tcp.TcpClientListener;
import app.tcp.TcpDriver;
import com.xuhao.didi.core.utils.SLog;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.connection.DefaultReconnectManager;
import com.xuhao.didi.socket.common.interfaces.default_protocol.DefaultNormalReaderProtocol;
import app.tcp.DefaultProtocol;
import app.ble.command2.CommandCounter;
import app.ble.command2.FileCommand;
import app.ble.command2.FileTransmissionCmd;
import app.diy.model.NamedItem;
import app.gif.listeners.DiyManager;
import app.gif.SimpleQueue;
import app.ui.base.BaseApplication;

import java.nio.ByteOrder;

/**
 * 类说明：发送数据线程
 */
public class DIYSceneDataSendThread extends Thread {
    /**
     * Runs one upload job as a polled state machine. ThreadFlow picks the step and FlowState holds
     * the device's latest reply. Both are changed from outside through Send, SetThreadFlow,
     * setProgress, setFlowState and SetInfo.
     */
    private static final String TAG = "图库协议";
    /**
     * Cleared only by Destruction. run checks it once per pass, so the thread ends after the
     * current step, including any sleep of up to 5 s that is under way.
     */
    private volatile boolean ThreadRun = true;
    private boolean ReadyDestruction = false;
    /**
     * Current step of run: 0 idle, 1 to 7 upload steps, 101 end of item, 102 to 105 Wi-Fi and TCP
     * steps. Send, SetThreadFlow and SetInfo read or write it from other threads, hence volatile.
     */
    private volatile int ThreadFlow = 0;
    public Handler mHandler;
    /**
     * Message what used for the per-item result in steps 2 and 7. It is 0 until setHandler_Flag
     * changes it.
     */
    public int Handler_Flag = 0;
    /**
     * Static, so every instance shares one queue. Send empties it first, so items left by a stopped
     * or superseded job are not sent with the new one.
     */
    public static SimpleQueue QueueMessage = new SimpleQueue();   //数据请求队列

    /**
     * Item whose Resource the Send... methods read. Step 1 replaces it with each dequeued item.
     */
    public ModeSingle_Property ModeSingle;

    /**
     * Set true only by Send(ModePackage_Property). When the queue runs empty, it decides whether
     * the stop command is sent.
     */
    public boolean IsModePackage =false;           //发送的是图库或效果集合
    public Context context;

    /**
     * Needs Bluetooth and a stored MAC address. The remote device's trimmed name becomes the SSID
     * that ConnectWifi_run expects the phone to be on. If getName returns null, SSID stays null
     * and the Wi-Fi name check cannot match.
     */
    public DIYSceneDataSendThread(Context context, Handler mHandler)
    {
        ModeSingle = ModeSingle;
        this.mHandler = mHandler;
        this.context = context;
        DIYSceneDataSend_init();
        // 以设备的蓝牙名作为热点SSID
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        String name = defaultAdapter.getRemoteDevice(((MyApp) BaseApplication.instance).sysParameter.getMacAddress()).getName();
        SSID = name;
        if(name != null)
            SSID = name.trim();
        Log.d("图库协议", "SSID:" + SSID);
    }

    /**
     * Leaves context, mHandler and SSID null, so the Wi-Fi step and every Handler message need the
     * two-argument constructor.
     */
    public DIYSceneDataSendThread()
    {
    }

    public Context getContext() {
        return context;
    }


    //----------动画数据----------
    private int SendSize = 1024*400;
    /**
     * Running byte count: SendFile_data adds each item's rawData length to it. Only
     * Send(ModePackage_Property) resets it to 0.
     */
    public long SendAllData=0;  //发送的总字节数
    /**
     * 1-based number of the item in progress. Send sets it to 1, and the end-of-item step adds 1
     * before each next item.
     */
    private int SendNum = 0;    //发送的文件(效果)个数


    /**
     * -1 means no reply yet, and the wait steps poll until FlowState leaves it. In steps 2 and 7,
     * any value other than -1 and 1 counts as a refusal.
     */
    private static final int FlowState_Reset = -1;
    private static final int FlowState_Confirm = 1;

    /**
     * Values of ThreadFlow. run's switch matches steps 0 to 4, 6 and 7 as number literals, so
     * these constants and those literals must change together.
     */
    private static final int SendFile_leisure = 0;
    private static final int SendFile_InfoFlow = 1;
    private static final int SendFile_InfoFlowWaitReply = 2;
    private static final int SendFile_DataFlow = 3;
    private static final int SendFile_DataFlowProgress = 4;
    private static final int SendFile_DataFlowWaitReply = 5;
    private static final int SendFile_SendFinish = 6;
    private static final int SendFile_SendFinishWaitReply = 7;
    private static final int SendFile_Finish = 101;
    private static final int ConnectWifi = 102;
    private static final int ConnectWifiWaitReply = 103;
    private static final int ConnectTcp = 104;
    private static final int ConnectTcpWaitReply = 105;
    private static final int SendDataWaitReply = 300;
    /**
     * Latest reply from the device or the app. It is written from other threads, so volatile lets
     * the polling loop see it.
     */
    private volatile int FlowState = FlowState_Reset;

    /**
     * For image resources (mode 3), sends a DiyItem(2) file command over BLE, while other modes go
     * through Curtain_Public_xx_xx_Util. It runs after the last item, so that item's mode picks
     * the path.
     */
    public void SendModePackCmd_Stop() {
        if (ModeSingle.Resource.mode == 3) {
            DiyManager.DiyItem file = new DiyManager.DiyItem(2);
            //发送命令并回调
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            FileCommand cmd = new FileCommand(file);
            bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
        } else {
            Curtain_Public_xx_xx_Util.SendModePackCmd_Stop();
        }
    }

    /**
     * Strips quotes from the phone's current Wi-Fi name and compares it to SSID. On a match it
     * moves to ConnectTcp. Otherwise it posts message 5 to the UI and waits in
     * ConnectWifiWaitReply until FlowState changes.
     */
    public void ConnectWifi_run()
    {
        String wifiName = MuralUtils.getWifiSsid(context);

        String cleanWifiName = MuralUtils.stripQuotes(wifiName);

        if (cleanWifiName.equals(SSID))
        {
            ThreadFlow = ConnectTcp;
        }
        else
        {
            Message message = mHandler.obtainMessage(5);
            message.obj = null;
            //发送此消息，回溯到主界面上
            mHandler.sendMessage(message);
            ThreadFlow = ConnectWifiWaitReply;
        }
    }

    public void ConnectTcp_run()
    {
        TcpDriver dataHelper = ((MyApp) BaseApplication.instance).getDataHelper();
        boolean IsConnect = false;
        if(dataHelper.isConnected()==true)
        {
            IsConnect=true;
        }

        // Already connected: skip the connect and go straight to the file-info step.
        if(IsConnect == true)
        {
            ThreadFlow = SendFile_InfoFlow;
        }
        else
        {
            // 与设备热点建立TCP连接
            if (dataHelper.connection != null && dataHelper.client != null)
                dataHelper.connection.unRegisterReceiver(dataHelper.client);
            // The previous listener was unregistered just above. A fresh one is made here and
            // registered on the new connection below, so the old connection does not keep this
            // listener.
            dataHelper.client = new TcpClientListener(dataHelper);
            Log.d("TCPBaseDrive", "connect");
            ConnectionInfo info = new ConnectionInfo(TcpDriver.deviceHost, TcpDriver.devicePort);
            // Big-endian reads and writes, 100-byte write packets, a 3 s connect timeout, a 5 s
            // pulse and at most 5 MB per read. The reader protocol given here is replaced once the
            // connection is open.
            OkSocketOptions defaults = new OkSocketOptions.Builder()
                    .setPulseFrequency(5000L)
                    .setIOThreadMode(OkSocketOptions.IOThreadMode.DUPLEX)
                    .setReaderProtocol(new DefaultNormalReaderProtocol())
                    .setConnectTimeoutSecond(3)
                    .setWritePackageBytes(100)
                    .setWriteByteOrder(ByteOrder.BIG_ENDIAN).setReadByteOrder(ByteOrder.BIG_ENDIAN)
                    .setConnectionHolden(true)
                    .setMaxReadDataMB(5)
                    .setReconnectionManager(new DefaultReconnectManager())
                    .setCallbackInIndependentThread(true)
                    .build();
            OkSocketOptions connectionOptions = (dataHelper.connection = OkSocket.open(info, defaults)).getOption();
            System.out.println("TCPBaseDrive");
            SLog.setIsDebug(true);
            // Rebuilds the options from the open connection, with DefaultProtocol bound to
            // dataHelper as the reader protocol.
            dataHelper.connection.option(new OkSocketOptions.Builder(connectionOptions).setReaderProtocol(new DefaultProtocol(dataHelper)).build());
            dataHelper.connection.registerReceiver(dataHelper.client);
            dataHelper.connection.connect();
            // Not yet confirmed as connected: ConnectTcpWaitReply checks isConnected every 5 s.
            ThreadFlow = ConnectTcpWaitReply;
        }
    }

    /**
     * Once connected, shows 20 and clears FlowState before the file-info step. If not connected,
     * it leaves ThreadFlow as it is.
     */
    public void ConnectTcpWaitReply_run()
    {
        boolean IsConnect = false;
        if(((MyApp) BaseApplication.instance).getDataHelper().isConnected()==true)
        {
            IsConnect=true;
        }

        if(IsConnect == true)
        {
            setProgress(20,FlowState_Reset);
            ThreadFlow = SendFile_InfoFlow;
        }
    }

    @Override
    public void run() {
        // Each pass handles one step and then returns to the top. Waiting is done by polling
        // FlowState and sleeping: 1 s when idle, 2 s between progress ticks, 5 s in connect waits.
        while (ThreadRun) {
            switch (ThreadFlow) {
                case 0:
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        // An interrupt during any sleep leaves run as a RuntimeException and ends
                        // the thread.
                        throw new RuntimeException(e);
                    }
                    break;
                case 1:
                    // Send puts at least one item in the queue before the flow reaches this step.
                    ModeSingle = (ModeSingle_Property) QueueMessage.dequeue();
                    Log.d("图库协议", "QueueMessage.QueueLength()："+QueueMessage.size());

                    Log.d("图库协议", "SendFile_InfoFlow");
                    ThreadFlow = SendFile_InfoFlowWaitReply;
                    // Also clears FlowState before the info command goes out, so state 2 waits
                    // for its reply, even one that comes at once.
                    setProgress(30,FlowState_Reset);
                    SendFile_Info();    //发送文件信息

                    break;
                case 2:
                    //等待设备回复 > 代表设备已完成新文件的拉取 进入下一发送阶段
                    // Read once: a reply that lands between two reads would pass for a refusal.
                    int infoReply = FlowState;
                    if (infoReply == FlowState_Confirm) {
                        Log.d("图库协议", "SendFile_InfoFlowWaitReply");
                        try {
                            sleep(300);
                            // Progress 40 also resets FlowState, so the data step starts without a
                            // stale reply.
                            setProgress(40,FlowState_Reset);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                        ThreadFlow = SendFile_DataFlow;
                    }
                    else if (infoReply != FlowState_Reset) {
                        // Refusal: the result message carries null, and the end-of-item step then
                        // goes on to the next queued item, if any.
                        Message message = mHandler.obtainMessage(Handler_Flag);
                        message.obj = null;
                        mHandler.sendMessage(message);
                        ThreadFlow = SendFile_Finish;
                    }
                    break;
                case 3:
                    setProgress(50,FlowState_Reset);
                    // Step 4 then waits for confirmation that this data has arrived.
                    ThreadFlow = SendFile_DataFlowProgress;
                    // FlowState is cleared before the send, so state 4 waits for a confirmation
                    // of this data such as setProgress(n) or setFlowState(1).
                    FlowState = FlowState_Reset;
                    //发送文件数据流
                    SendFile_data();
                    Log.d("图库协议", "SendFile_DataFlow");
                    break;
                case 4:
                    // Confirmed at progress 100: the finish command follows. Confirmed below 100:
                    // step 3 runs again, which sends all of rawData again and adds its length to
                    // SendAllData again.
                    if(FlowState == FlowState_Confirm)
                    {
                        if(dialogProgress.index==100) {
                            Log.d("图库协议", "getAtProgress() == 100");
                            ThreadFlow = SendFile_SendFinish;
                        }
                        else {
                            ThreadFlow = SendFile_DataFlow;
                            Log.d("图库协议", "getAtProgress()"+dialogProgress.index);
                        }
                    }
                    else
                    {
                        // Without a confirmation, the shown progress rises by 1 every 2 s but
                        // stops at 99, so only an outside setProgress reaches 100. Example: from
                        // 50 it reaches 99 after 49 ticks, about 98 s.
                        if(dialogProgress.index !=99)
                            addProgress();
                        try {
                            sleep(2000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    break;
                case 6:
                    // FlowState is cleared before the finish command so step 7 waits for that
                    // command's reply.
                    FlowState = FlowState_Reset;
                    ThreadFlow = SendFile_SendFinishWaitReply;
                    SendFile_Finish();
                    break;
                case 7:
                    // Any reply ends the item. Only status 1 attaches ModeSingle to the result
                    // message; any other status sends null.
                    if(FlowState != FlowState_Reset)
                    {

                        //修改界面
                        Message message = mHandler.obtainMessage(Handler_Flag);
                        //判断传送的数据是否接收完成
                        if (FlowState == FlowState_Confirm ){

                            message.obj = ModeSingle;
                        }
                        else
                            message.obj = null;
                        mHandler.sendMessage(message);
                        ThreadFlow = SendFile_Finish;
                    }
                    break;

                case SendFile_Finish:
                    Log.d("图库协议", "SendFile_Finish");
                    try {
                        // Empty queue: resets the command counter to 0 and goes idle. Otherwise
                        // returns to step 1 with SendNum one higher and posts a new progress item
                        // with message 25. The 200 ms sleep applies in both cases.
                        if(QueueMessage.isEmpty()==true)
                        {
                            Log.d("图库协议", "效果为空");
                            CommandCounter.sequence=0;
                            ThreadFlow = SendFile_leisure;
                            //关闭动画
                            if(IsModePackage)
                                SendModePackCmd_Stop();
                        }
                        else
                        {
                            Log.d("图库协议", "下一个效果");
                            ThreadFlow =1;
                            SendNum +=1;

                            // Replaces dialogProgress, so addProgress, setProgress and the check
                            // in step 4 now act on the new item.
                            dialogProgress = new NamedItem("烧录设备中", SendNum);
                            Message message = mHandler.obtainMessage(25);

                            message.obj = dialogProgress;
                            //发送此消息，回溯到主界面上
                            mHandler.sendMessage(message);
                        }
                        sleep(200);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);

                    }
                    break;

                case ConnectWifi:
                    ConnectWifi_run();

                    break;
                case ConnectTcp:
                    Log.d("图库协议", "ConnectTcp");
                    ConnectTcp_run();
                    break;
                case ConnectWifiWaitReply:
                    //等待连接成功->下一步
                    if(FlowState != FlowState_Reset)
                    {
                        // Status 1: show 10 and move on to TCP. Any other reply clears FlowState
                        // and retries the Wi-Fi check. Either way, this pass still sleeps 5 s.
                        if(FlowState == FlowState_Confirm)
                        {
                            setProgress(10,FlowState_Reset);
                            ThreadFlow = ConnectTcp;
                        }
                        else
                        {
                            Log.d("图库协议", "ConnectWifiWaitReplyLose");
                            FlowState = FlowState_Reset;
                            ThreadFlow = ConnectWifi;
                        }
                    }

                    try {
                        Log.d("图库协议", "ConnectWifiWaitReply");
                        sleep(5000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    break;
                case ConnectTcpWaitReply:

                    try {
                        Log.d("图库协议", "ConnectTcpWaitReply");
                        // The Wi-Fi check runs again on each pass. Off the device network, it
                        // drops back to ConnectWifiWaitReply. On it, it sets ConnectTcp, so a link
                        // still down after the 5 s sleep makes the next pass open a new
                        // connection.
                        ConnectWifi_run();
                        sleep(5000);
                        ConnectTcpWaitReply_run();
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    break;
            }
        }

    }

    public void DIYSceneDataSend_init()
    {

    }

    /**
     * Stops only the loop. The TCP connection and the static queue are left as they are.
     */
    public void Destruction(){
        ThreadRun = false;
    }

    /**
     * Even while a job runs, this resets the command sequence to 1, replaces the queue with this
     * single item and restarts from the Wi-Fi check. SendAllData is not reset here.
     */
    public void Send(ModeSingle_Property mPro)
    {
        CommandCounter.sequence=1;
        ModeSingle = mPro;

        ThreadFlow = ConnectWifi;
        QueueMessage.items.clear();
        QueueMessage.items.addLast(mPro);
        SendNum = 1;
        IsModePackage =false;
    }

    /**
     * Queues the package's items in list order. ModeSingle is replaced only when step 1 dequeues.
     * An empty package starts no job, as step 1 needs an item.
     */
    public void Send(ModePackage_Property mPro)
    {
        if (mPro.ModePackageArray.isEmpty()) return;
        CommandCounter.sequence=1;
        ModeSingle = ModeSingle;
        ThreadFlow = ConnectWifi;
        QueueMessage.items.clear();
        for(int i=0;i<mPro.ModePackageArray.size();i++)
        {
            QueueMessage.items.addLast(mPro.ModePackageArray.get(i));
        }
        SendNum = 1;
        SendAllData = 0;
        IsModePackage =true;
    }
    /**
     * Jumps straight to the given step, skipping whatever the current step was waiting for.
     */
    public void SetThreadFlow(int num)
    {
        ThreadFlow = num;
    }
    public void setDialogProgress(NamedItem dialogProgress_) {
        dialogProgress = dialogProgress_;
    }

    /**
     * Progress item shared with the UI through Handler messages. Its index is the percentage that
     * step 4 reads. It stays null until it is set, and each next-item step replaces it.
     */
    public NamedItem dialogProgress;
    /**
     * Does nothing while dialogProgress is null. Unlike setProgress, it does not touch FlowState.
     */
    public void addProgress() {
        if(dialogProgress !=null)
            dialogProgress.index+=1;


    }

    /**
     * Also confirms: FlowState becomes 1, which lets the current wait step, such as step 4, move
     * on.
     */
    public void setProgress(int num) {
        if(dialogProgress !=null)
            dialogProgress.index=num;
        FlowState = FlowState_Confirm;

    }

    /**
     * Sets progress and FlowState together. The loop passes FlowState_Reset to clear an old reply
     * while it shows progress.
     */
    public void setProgress(int num ,int flow) {
        if(dialogProgress !=null)
            dialogProgress.index=num;
        FlowState = flow;

    }
    public Observer observer;
    /**
     * 1 confirms. In ConnectWifiWaitReply, any other value except -1 makes that step retry.
     */
    public void setFlowState(int flow) {
        FlowState = flow;

    }
    public void setHandler_Flag(int flag) {

        Handler_Flag = flag;
    }

    /**
     * Mode 3 announces an image file in /IMGBIN, named by getModeName_Str plus .BIN, with the
     * rawData length. Other modes send a DiyEntry with the mode name and the length. Both go over
     * BLE without a callback, and the reply reaches step 2 through SetInfo.
     */
    public void SendFile_Info()
    {
        // 3: 图片资源
        if (ModeSingle.Resource.mode == 3) {
            //图库
            DiyManager.DiyItem file = new
                    DiyManager.DiyItem("/IMGBIN", ModeSingle.getModeName_Str() + ".BIN", ModeSingle.Resource.rawData.length);
            //发送命令并回调
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            FileCommand cmd = new FileCommand( file );
            bleModel.sendCommandWithCallback(bleModel.macList, cmd,
                    null, null);
            Log.d("图库协议", "ResourceType_Image");
        } else {
            //V1
            DiyManager.DiyEntry file = new DiyManager.DiyEntry(ModeSingle.ModeName, ModeSingle.Resource.rawData.length);
            //发送命令并回调
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            FileCommand cmd = new FileCommand(file);
            bleModel.sendCommandWithCallback(bleModel.macList, cmd,
                    null, null);
            Log.d("图库协议", "ResourceType_V");
        }
        Log.d("图库协议", "getResourceType" + ModeSingle.Resource.mode);
    }

    /**
     * Sends the end-of-file command: DiyItem(1) for mode 3 and DiyEntry(1) otherwise. Its reply
     * reaches step 7 through SetInfo.
     */
    public void SendFile_Finish()
    {
        if (ModeSingle.Resource.mode == 3) {
            DiyManager.DiyItem file = new DiyManager.DiyItem(1);
            //发送命令并回调
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            FileCommand cmd = new FileCommand(file);
            bleModel.sendCommandWithCallback(bleModel.macList, cmd,
                    null, null);
        } else {
            DiyManager.DiyEntry file = new DiyManager.DiyEntry(1);
            //发送命令并回调
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            FileCommand cmd = new FileCommand(file);
            bleModel.sendCommandWithCallback(bleModel.macList, cmd,
                    null, null);
            Log.d("图库协议", "SendFile_Finish");
        }
    }

    /**
     * Sends the item's whole rawData in one transmission command, so each repeat of step 3 resends
     * and recounts the full length.
     */
    public void SendFile_data()
    {
        //图库也是发送原始数据
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        FileTransmissionCmd cmd = new FileTransmissionCmd(ModeSingle.Resource.rawData.length, ModeSingle.Resource.rawData);
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);

        SendAllData += ModeSingle.Resource.rawData.length;
        Log.d("图库协议", "SendAllData:" + SendAllData);
    }

    /**
     * Replies count only while waiting in state 2 or 7; others are ignored. Type 5 stores
     * diyModeFile.status and type 6 stores the assignFile status, and only a value of 1 confirms.
     */
    public void SetInfo(FileCommand info)
    {
        Log.d("图库协议", "getType:" + info.cmdType);
        switch (info.cmdType) {
            case 5:
                Log.d("图库协议", "File_Commands_DeleteFile_num.length:");
                if(ThreadFlow == SendFile_InfoFlowWaitReply||ThreadFlow == SendFile_SendFinishWaitReply) {
                    FlowState = info.diyModeFile.status;
                    Log.d("图库协议", "FlowState：" + FlowState);
                }
                break;
            case 6:
                Log.d("图库协议", "File_Commands_DeleteFile_num.length:");
                if(ThreadFlow == SendFile_InfoFlowWaitReply||ThreadFlow == SendFile_SendFinishWaitReply) {
                        FlowState = info.assignFile.status;
                        Log.d("图库协议", "FlowState：" + FlowState);
                }
                break;
        }
    }

    /**
     * Device's Bluetooth name, set once by the two-argument constructor and compared with the
     * phone's Wi-Fi name.
     */
    private String SSID;
}
