/*
 * Activity that takes a resource ID typed by the user, checks it against the current LED grid
 * size, and then runs a network check, a zip transfer, unzipping and loading as steps driven by
 * messages on one main-thread Handler. The confirm button starts the chain through
 * DownloadCheckNetwork. Each later step runs from handleMessage when its code arrives: 12
 * download, 14 unzip, 15 load, 16 done. Failures arrive as 20, 28, 29 or 30. Start_Flag, read once
 * in onCreate, decides in every step between the developer mode-package paths and the RGB DIY
 * mode's base directory and bucket prefix. The progress dialog made by the network check is shared
 * by all later steps, which add their items to it.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.diy.model.NamedItem;
import app.device.model.DeviceRecord;
import app.module.ModuleRegistry;
import app.device.config.DeviceConfig;
import app.device.config.mode.SingModeInfo;
import app.ui.scene.BrightnessPanel;
import upload.s3.S3UploadManager;
import app.netcheck.NetworkChecker;
import app.diy.scene.LanleRioSender;
import app.ui.dialog.SendProgressDialog2;
import app.mural.MuralUtils;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;

import java.io.File;
import java.util.ArrayList;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class downloadModePackage extends AppCompatActivity {


    /**
     * Values for Start_Flag passed through the "Start_Flag" intent extra; 0 is also the default
     * when the extra is absent, so start(Context) opens in developer mode.
     */
    public  static final int Start_Flag_Developer=0;
    public  static final int Start_Flag_RGBDIY=1;

    /**
     * Set only in onCreate and read by init, ModePackageDownload, unZip and ReadModePackage to
     * choose paths and data sources.
     */
    private int Start_Flag=Start_Flag_Developer; //开始的来源
    public BrightnessPanel layout_top_bar_module_this;//顶部UI

    /**
     * Loaded by init only in developer mode; its SelectLED_XY gives the grid size the ID is
     * checked against, and it is handed to the package reader.
     */
    private ModePackage_Property DIY_Scene_List_data;

    /**
     * Loaded by init only outside developer mode; its baseDir is the download and unzip folder,
     * and its suffix starts the bucket prefix.
     */
    public SingModeInfo diy_PointControl_RGB;

    public EditText id_et;
    public TextView tv_confirm;

    /**
     * Built on the main looper in mHandler_init, so every step and every result posted through it
     * runs on the UI thread.
     */
    private Handler mHandler; //消息机制
    /**
     * Created only in DownloadCheckNetwork; ModePackageDownload, unZip, ReadModePackage and codes
     * 25 and 13 call addItem on it directly, so they depend on the network check having run first.
     */
    public SendProgressDialog2 FlowProgressDialog_this; //这个是悬浮窗的ui界面，画面流程




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_mode_package);
        if (getIntent()!=null){
            Start_Flag=getIntent().getIntExtra("Start_Flag",0);//打开的位置
        }

        // The Handler must exist before init, because the click listener wired there leads to code
        // that sends messages through it.
        mHandler_init();
        init();//初始化

    }

    @Override
    public void onDestroy() {

        // Drops queued step messages so none of them runs against this activity after it is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }





    /**
     * 对外开放的静态方法，用于打开本页面，方便查阅[直接调用]
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,downloadModePackage.class));
    }

    /**
     * 对外开放的静态方法，用于打开本页面，方便查阅[携带参数]
     */
    public static void start(Context context,int Start_Flag){
        Intent intent=new Intent(context,downloadModePackage.class);
        intent.putExtra("Start_Flag",Start_Flag);
        context.startActivity(intent);
    }


    //校验网络，是否能够请求到服务器数据
    public void DownloadCheckNetwork(){


        // The second argument goes 1 to 4 across the check, download, unzip and load items, in
        // step order.
        NamedItem namedItem=new NamedItem("网络检查中",1);
        FlowProgressDialog_this=new SendProgressDialog2(getContext(),4);
        FlowProgressDialog_this.show();

        // Code 25 makes the handler add this item to the dialog on the UI thread.
        Message msg=mHandler.obtainMessage(25);
        msg.obj=namedItem;
        mHandler.sendMessage(msg);

        // The checker is given the handler and code 12; the handler answers 12 by running
        // ModePackageDownload, and that is how the download follows the check.
        NetworkChecker item=new NetworkChecker(getContext(),mHandler,12,namedItem);
        item.withSecretKey(S3UploadManager.credentials);
        item.start();


    }

    //下载效果代码
    public void ModePackageDownload(){

        // The whole trimmed input names the zip, so an ID such as "1020ab" becomes "1020ab.zip"
        // even though only its first four characters were checked.
        String checkID=id_et.getText().toString().trim();


        //记录UI画面
        NamedItem item=new NamedItem("效果下载中",2);
        FlowProgressDialog_this.addItem(item);



        ArrayList<AmazonUPDOClass> MyOperates=new ArrayList<>();
        String downloadPath =null;
        String bucketPrefix =null;
        String zipName=checkID+".zip";

        // Developer mode saves under DiySceneBasePath with prefix "FactoryGIF/"; otherwise the zip
        // goes to baseDir plus "/" and the prefix is the mode's suffix followed by "225225/".
        if (Start_Flag==Start_Flag_Developer) {
            downloadPath=Curtain_Public_xx_xx_Util.DiySceneBasePath + zipName;
            bucketPrefix = "FactoryGIF/";
        }else {
            downloadPath=diy_PointControl_RGB.baseDir+"/"+zipName;
            bucketPrefix=diy_PointControl_RGB.suffix+"225225/";
        }

        final String objFinal = downloadPath;
        final String zipNameFinal = zipName;
        File file=new File(downloadPath);//路径
        // This remote name and local file pair is the only entry, so a non-empty succeedTask in
        // the callback means this file succeeded.
        MyOperates.add(new AmazonUPDOClass(zipNameFinal,file));



        //进行亚马逊联网
        S3UploadManager AmazonNetUtils = new S3UploadManager(getContext(),MyOperates,S3UploadManager.credentials);

        AmazonNetUtils.callback = new S3UploadManager.UploadCallback() {
            //联网线程回调
            @Override
            public void ThreadCallBack(AmazonCallBack mAmazonCallBack) {
                Log.d("图库", "AmazonCallBack_this:"+mAmazonCallBack.toString());
                Log.d("图库", "AmazonCallBack_this:"+mAmazonCallBack.succeedTask.toString());

                Message msg;

                // On success, the local zip path goes on with code 14 so the handler unzips it; an
                // empty result sends 28, which shows the download failure toast.
                if (mAmazonCallBack.succeedTask.size()>0) {
                    msg  = mHandler.obtainMessage(14);
                    msg.obj = objFinal;
                }else {
                    msg  = mHandler.obtainMessage(28);
                    msg.obj = null;
                }
                // Sending through the main-looper Handler moves the result from the transfer
                // callback onto the UI thread.
                mHandler.sendMessage(msg);


            }
        };
        AmazonNetUtils.folderPrefix = bucketPrefix;

        // These fields are set before initTransfer and uploadAll are called, and currentItem ties
        // the transfer to the dialog item added above.
        AmazonNetUtils.doneOffset = 1;
        AmazonNetUtils.currentItem = item;
        AmazonNetUtils.maxTicks = 100;
        AmazonNetUtils.intervalMs = 1000;
        AmazonNetUtils.initTransfer();
        AmazonNetUtils.uploadAll();


    }

    //效果加载到内存
    public void ReadModePackage(){

        //记录UI画面
        NamedItem item=new NamedItem("效果加载中",4);
        FlowProgressDialog_this.addItem(item);


        // Developer mode passes the scene data, dialog item and handler to the util and sends no
        // message itself.
        if (Start_Flag==Start_Flag_Developer) {
            //遍历生成，以及解析压缩包主体，逻辑
            Curtain_Public_xx_xx_Util.ReadModePackage(DIY_Scene_List_data,item,mHandler);
        }else {


            // The RGB DIY path has nothing to parse, so it marks the item at 100 and sends 16,
            // which shows the success toast, closes the dialog and finishes the activity.
            item.index=100;
            Message msg  = mHandler.obtainMessage(16);
            msg.obj = item;
            mHandler.sendMessage(msg);

            // This runs inside handleMessage on the same thread, so the refresh event is posted
            // before the queued 16 is handled.
            LiveEventBus.get("refresh_diy_list").post(new DeviceRecord("", 0));



        }


    }

    //解压缩，这里加进度条
    public void unZip(String zipFile) {

        Log.d("下载效果", "zip:" + zipFile);
        //记录UI画面
        NamedItem item=new NamedItem("效果解压中",3);
        FlowProgressDialog_this.addItem(item);


        String targetDir =null;
        // Each mode unzips into the same folder its zip was saved under: DiySceneBasePath, or
        // baseDir plus "/".
        if (Start_Flag==Start_Flag_Developer) {
            targetDir = Curtain_Public_xx_xx_Util.DiySceneBasePath;
        }else {
            targetDir = diy_PointControl_RGB.baseDir+"/";
        }
        // The handler and item go to the util; when code 15 arrives on the handler,
        // ReadModePackage runs.
        Curtain_Public_xx_xx_Util.UnZipModePackage(zipFile,targetDir,mHandler,item);

    }

    public void disconnectWifiTCP(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        int sysWifiDeviceId = MyApp.DEFAULT_INT;
        // Looks up the device by the MAC address in the app's parameters, so its Bluetooth name
        // can be compared with the phone's current Wi-Fi SSID stripped of quotes.
        BluetoothDevice device = adapter.getRemoteDevice(((MyApp)BaseApplication.instance).sysParameter.getMacAddress());
        String deviceBTName = device.getName() == null ? "" : device.getName().trim();
        String mSSID = MuralUtils.stripQuotes(MuralUtils.getWifiSsid(getContext()));
        // Only a phone joined to the device's own Wi-Fi, whose SSID equals the Bluetooth name,
        // goes on; for example SSID "Home" against name "LED01" returns here.
        if (!(mSSID.equals(deviceBTName))) {
            return;
        }

        //如果是WIFI连接，需要先关闭连接在退出
        if (((MyApp)BaseApplication.instance).getDataHelper().isConnected()) {
            ((MyApp)BaseApplication.instance).getDataHelper().connection.disconnect();
        }
        // The app's data connection is closed first and then Wi-Fi itself is disconnected; both
        // listener methods are empty, so the result is not reported.
        MyApp application= (MyApp) BaseApplication.instance;
        WifiUtils.withContext(application).disconnect(new DisconnectionSuccessListener() {

            @Override
            public void success() {

            }

            @Override
            public void failed(DisconnectionErrorCode error) {

            }

        });


    }






    /**
     * Loads the mode's data, builds the top bar and wires the confirm button; outside developer
     * mode, a null settings, joint config, mode info or baseDir returns before any views or
     * listener are set up.
     */
    public void init(){

        //获取当前实时设备状态
        if (Start_Flag==Start_Flag_Developer) {
            DeviceConfig allSetting_Device_config = MuralUtils.settings.joint;
            DIY_Scene_List_data = allSetting_Device_config.sceneState.modePackage; //选点控制器
        }else {
            ModuleRegistry allSetting =MuralUtils.settings;
            if(allSetting==null){ return; }

            DeviceConfig allSetting_Device_config = allSetting.joint;
            if(allSetting_Device_config==null){ return; }

            SingModeInfo modeInfo = allSetting_Device_config.modeInfo;
            if(modeInfo ==null || modeInfo.baseDir==null){  return; }
            diy_PointControl_RGB = modeInfo;


            Log.d("图片路径", "Curtain_DIY_Path_Address:" + LanleRioSender.saveDir);
        }


        //顶部UI继承
        layout_top_bar_module_this_init(getWindow().getDecorView());



        id_et=findViewById(R.id.id_et);
        tv_confirm=findViewById(R.id.tv_confirm);


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断输入的指针，是不是和当前范围内相匹配，不相匹配提示，重新输入
                String mInputID=id_et.getText().toString().trim();

                //输入框的UID，也就是当前输入框的id
                boolean validInput=true;
                // The first two characters are the grid width and the next two the height, in hex:
                // "1020" gives x=16 and y=32, which passes only on a 16 by 32 grid.
                int x_inputUID=0;
                int y_inputUID=0;
                // Input shorter than four characters, such as "10", throws
                // IndexOutOfBoundsException, and non-hex text such as "1G20" throws
                // NumberFormatException; both mark the input invalid.
                try {
                    x_inputUID=Integer.parseInt(mInputID.substring(0,2),16);
                    y_inputUID=Integer.parseInt(mInputID.substring(2,4),16);
                } catch (IndexOutOfBoundsException | NumberFormatException ex) {
                    //输入过短或不是十六进制时，按不匹配处理
                    validInput=false;
                }

                Log.d("下载效果","x："+x_inputUID+" y:"+y_inputUID);

                int x_Span=0;
                int y_Span=0;

                // Developer mode compares against the scene's selected LED grid; otherwise against
                // the global DIY picture grid size.
                if (Start_Flag==Start_Flag_Developer) {
                    x_Span=DIY_Scene_List_data.SelectLED_XY.getLed_x();
                    y_Span=DIY_Scene_List_data.SelectLED_XY.getLed_y();
                }else {
                    x_Span=DiyGlobalPictureConfig.x_num;
                    y_Span=DiyGlobalPictureConfig.y_num;
                }


                //输入框的UID，与指针范围不匹配
                if (!validInput
                        ||
                        x_inputUID!=x_Span
                        ||
                        y_inputUID!=y_Span) {


                    //输入框的UID，不与指针范围相匹配，那么需要给Dialog 提示弹窗
                    CommonConfirmDialog.CommonConfirmDialogBuilder build_show=new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                    // A mismatch shows a dialog with one button and returns, so no network check
                    // or download starts.
                    build_show.content="资源ID与当前设备实际灯珠规格不匹配，请检查后重新输入";//内容
                    build_show.hideLeftButton=true; //隐藏左侧按钮

                    DialogInterface.OnClickListener mRightListener = new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {


                        }
                    };

                    build_show.rightText="知道了";
                    build_show.rightListener=mRightListener;
                    build_show.create().show();
                    return;
                }

                DownloadCheckNetwork();



            }
        });


    }




    public void layout_top_bar_module_this_init(View top_View){

        //为类赋值，用于实例化顶部工具栏
        BrightnessPanel mBrightnessPanel = new BrightnessPanel(getContext(), top_View);

        //调整亮度条，不需要显示,标题显示
        mBrightnessPanel.setSeekBarVisible(false);
        mBrightnessPanel.titleText.setText("下载");


        // One listener lets both the left bar area and the back button close the screen.
        View.OnClickListener finishListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };

        //初始化顶部UI栏
        mBrightnessPanel.topBarLeft.setOnClickListener(finishListener);
        mBrightnessPanel.backButton.setOnClickListener(finishListener);



        layout_top_bar_module_this=mBrightnessPanel;
    }






    /**
     * Returns the activity itself, so anonymous listeners, where this would be the listener, still
     * get the activity as Context.
     */
    public Context getContext(){return this;}

    //创建handler
    public void mHandler_init(){

        mHandler=new Handler(Looper.getMainLooper()){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                Log.d("图库Handler", "msg.what"+msg.what);
                int what=msg.what;

                String MsgStr="";
                // Codes 12, 14 and 15 advance the chain, 25 and 13 add the NamedItem in msg.obj to
                // the dialog, 23 disconnects the device Wi-Fi, 16 ends in success, and 20, 28, 29
                // and 30 close the dialog and show an error toast; other codes are ignored.
                switch (what){
                    case  16:{
                        MsgStr="下载成功";
                        Toast.makeText(getContext(), MsgStr, Toast.LENGTH_SHORT).show();
                        // The null check lets these ending codes be handled even when no dialog
                        // was created.
                        if (FlowProgressDialog_this!=null) {
                            FlowProgressDialog_this.dismiss();
                        }
                        finish();
                        break;
                    }
                    //无法联网
                    case  20:{

                        if (FlowProgressDialog_this!=null) {
                            FlowProgressDialog_this.dismiss();
                        }

                        MsgStr="当前手机没有网络";
                        Toast.makeText(getContext(), MsgStr, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case  28:{

                        if (FlowProgressDialog_this!=null) {
                            FlowProgressDialog_this.dismiss();
                        }
                        MsgStr="下载失败，请检查网络或者输入的资源ID是否错误";

                        Toast.makeText(getContext(), MsgStr, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    case  30:{
                        if (FlowProgressDialog_this!=null) {
                            FlowProgressDialog_this.dismiss();
                        }
                        MsgStr="请断开设备WIFI，连接有效网络";
                        Toast.makeText(getContext(), MsgStr, Toast.LENGTH_SHORT).show();
                        break;
                    }

                    case  29:{
                        if (FlowProgressDialog_this!=null) {
                            FlowProgressDialog_this.dismiss();
                        }
                        MsgStr="请打开WIFI或者蜂窝数据保持手机有网状态";
                        Toast.makeText(getContext(), MsgStr, Toast.LENGTH_SHORT).show();
                        break;

                    }


                    //断开连接
                    case  23:{
                        disconnectWifiTCP();
                        break;
                    }

                    case  12:{
                        ModePackageDownload();
                        break;
                    }
                    case  14:{
                        // msg.obj is the local zip path put there by the download callback.
                        unZip((String)msg.obj);
                        break;
                    }
                    case  15:{
                        ReadModePackage();
                        break;
                    }

                    case  25:{
                        FlowProgressDialog_this.addItem((NamedItem) msg.obj);
                        break;
                    }
                    case  13:{
                        FlowProgressDialog_this.addItem((NamedItem) msg.obj);
                        break;
                    }

                }

            }
        };

    }
}
