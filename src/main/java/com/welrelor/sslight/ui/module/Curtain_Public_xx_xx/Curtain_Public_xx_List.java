/*
 * An activity that lists the custom LED animation scenes for the connected device and runs the
 * flows around them: importing a GIF or video and sending it to the device, colour adjustment of
 * the chosen scene, burning the whole package to the device, and compressing and uploading the
 * package. Each flow moves forward through mHandler, a main-looper Handler whose message numbers
 * route a finished step to the next method, while device replies arrive through LiveData observers
 * on the app's BleModel. DIY_Scene_List_data is the scene package shared with MuralUtils, and the
 * adapter's chosen index picks the scene that colour, send, play and delete act on.
 * FlowProgressDialog_this is replaced at the start of most flows, and later steps add their items
 * to whichever dialog it then holds.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import com.blankj.utilcode.util.GsonUtils;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT_Adapter;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT_Class;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonSecretKey;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.dialog.ColourAdjustBottomDialog;
import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List;
import com.welrelor.sslight.ui.module.ResourceLibrary.ResourceThread;
import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

import com.lxj.xpopup.core.PopupInfo;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;

import app.mural.MuralUtils;
import app.ble.command2.DeviceStateCmd;
import app.ble.command2.FileCommand;
import app.ble.command2.FileTransmissionCmd;
import app.ble.command2.GifCommand;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.gif.tailor.DiyTailorProperty;
import app.diy.model.NamedItem;
import app.ui.dialog.SendProgressDialog2;
import app.gif.listeners.GifDiyItem;
import app.gif.listeners.ProgressDialog2.ProgressListener;
import app.ui.scene.BrightnessPanel;
import app.ui.scene.SceneListLayout;
import app.netcheck.NetworkChecker;
import app.permission.PermissionItem;
import app.permission.PermissionManager;
import app.permission.Permission;
import app.gallery.SceneItem;
import upload.s3.S3UploadManager;
import app.diy.scene.LanleRioSender;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class Curtain_Public_xx_List extends AppCompatActivity {
    public PermissionManager AuthorityAuthorization_this;
    public SendProgressDialog2 FlowProgressDialog_this;
    private Handler mHandler;
    /**
     * Set in onCreate to the newest instance; the static start methods finish it before launching
     * a new one with fresh extras.
     */
    public static Curtain_Public_xx_List Curtain_Public_xx_List_this;
    /**
     * Values of the "startFlag" extra; startFlagSelect acts on StartGif, StartPicture and
     * StartVideo, and any other value leaves the list as it is.
     */
    public static final int StartGif = 1;
    public static final int StartPicture = 2;
    public static final int StartVideo = 3;
    public static final int StartGifTailor = 4;
    public static final int StartDownload = 5;
    /**
     * 0 when the activity was opened without a "startFlag" extra; rvSceneListInit then auto-plays
     * the first scene.
     */
    public int startFlag = 0;
    /**
     * File path from the "Path" extra; GifSelect and VideoSelect hand it to the decoding thread as
     * the SceneItem name.
     */
    public String Path;
    /**
     * After onCreate this is never null when an intent is present, because a missing
     * "TailorParameter" extra is replaced by a default DiyTailorProperty.
     */
    public DiyTailorProperty tailorParameter;
    public BrightnessPanel layout_top_bar_module_this;
    public SceneListLayout diy_layout_scene_module_this;
    public ImageView diy_add;
    /**
     * Worker that sends scene data to the device; it is created after init, and every use of it
     * runs later from a callback or handler message.
     */
    public DIYSceneDataSendThread DIYSceneDataSend;
    public ArrayList<GifDiyItem> gif_diy_Array_list = new ArrayList<>();
    private DIY_Scene_List_Adapter sceneRvAdapter;
    /**
     * The initial empty object is replaced in dataInit by the shared package, before the adapter
     * is given it.
     */
    private ModePackage_Property DIY_Scene_List_data = new ModePackage_Property();
    public Observer DeviceStateCmd_ResultObserver;
    public Observer transmission_B_ResultObserver;
    public Observer Curtain_Propertyobserver;
    public Observer file_infoobserver;
    /**
     * Written by the background thread in AmazonSecretKey_init and disconnected there in its
     * finally block.
     */
    public HttpURLConnection conn;
    private TextView colourAdjust;
    private RecyclerView rvSceneList;
    public LinearLayout FeatureL;
    /**
     * Blocking progress dialog from delayDialogShow; delayDialogDestroy dismisses it and clears
     * the field, so a second destroy does nothing.
     */
    public  AppCompatDialog delayDialog;
    public  SeekBar bright_seek, speed_seek;
    private FloatingActionMenu actionMenu;
    /**
     * Held in a field because it is registered with observeForever and must be removed by hand in
     * onDestroy.
     */
    private Observer<ModePackage_Property> modePackageLoadObserver;

    /**
     * Builds the bottom-right floating button and its two sub buttons; opening the menu fans them
     * out along an arc, and each sub button opens a screen for picking or listing resources.
     */
    private void FloatingActionButton_init_1() {
        final ImageView fabIconNew = new ImageView(this);
        fabIconNew.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_2));
        final int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.action_button_size);
        final int actionButtonMargin = getResources().getDimensionPixelSize(R.dimen.action_button_margin);
        final FloatingActionButton.LayoutParams actionButtonLPNew = new FloatingActionButton.LayoutParams(actionButtonSize, actionButtonSize, Gravity.BOTTOM | Gravity.RIGHT);
        actionButtonLPNew.setMargins(
                actionButtonMargin,
                actionButtonMargin,
                actionButtonMargin,
                actionButtonMargin);

        Drawable actionButtonDrawable = getResources().getDrawable(R.drawable.outline_add_circle_white_48);
        FloatingActionButton actionButtonTest =  new FloatingActionButton(this,actionButtonLPNew,0,actionButtonDrawable,6,null,null);

        final int actionSubButtonSize = getResources().getDimensionPixelSize(R.dimen.sub_action_button_size);

        final FrameLayout.LayoutParams subActionButtonLPNew = new FrameLayout.LayoutParams(actionSubButtonSize, actionSubButtonSize, Gravity.TOP | Gravity.LEFT);
        ImageView subActionButtonImageTolFile = new ImageView(this);
        subActionButtonImageTolFile.setImageDrawable(getResources().getDrawable(R.drawable.tolicon));
        SubActionButton tolList = new SubActionButton(this, subActionButtonLPNew, 0,null,subActionButtonImageTolFile,null);

        ImageView subActionButtonImageDownDIY = new ImageView(this);
        subActionButtonImageDownDIY.setImageDrawable(getResources().getDrawable(R.drawable.diy_picture_updata));
        SubActionButton updataDiy = new SubActionButton(this, subActionButtonLPNew, 0,null, subActionButtonImageDownDIY, null);

        // Build another menu with custom options
        ArrayList<FloatingActionMenu.Item> menuItems = new ArrayList<>();
        int itemWidth = 0;
        int itemHeight = 0;
        int actionMenuRadius = getResources().getDimensionPixelSize(R.dimen.action_menu_radius);
        // An arc from 180 to 270 degrees spreads the sub buttons from the left of the button up to
        // directly above it, which keeps them on screen for a button in the bottom-right corner.
        int startAngle = 180;
        int endAngle = 270;
        DefaultAnimationHandler animationProvider = new DefaultAnimationHandler();
        menuItems.add(new FloatingActionMenu.Item(tolList, itemWidth, itemHeight));
        menuItems.add(new FloatingActionMenu.Item(updataDiy,itemWidth,itemHeight));

        actionMenu = new FloatingActionMenu(actionButtonTest, startAngle, endAngle, actionMenuRadius,
                menuItems, animationProvider, true, null);
        // Opening and closing both set the same drawable, so the button looks the same in either
        // state.
        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu Menu) {
                actionButtonTest.setBackgroundDrawable(getResources().getDrawable(R.drawable.outline_add_circle_white_48));
            }
            @Override
            public void onMenuClosed(FloatingActionMenu Menu) {
                actionButtonTest.setBackgroundDrawable(getResources().getDrawable(R.drawable.outline_add_circle_white_48));
            }
        });

        // Opens the TolList screen on top of this activity.
        tolList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                context.startActivity(new Intent(context, TolList.class));
            }
        });
        updataDiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picture_Gif_Video_List.start(Curtain_Public_xx_List.this.getContext(),true,false,true);
            }
        });

    }

    /**
     * Shows the colour dialog for the chosen scene with back-press and outside-touch dismissal
     * turned off, so it is closed only through its Close or Save callbacks.
     */
    public void ColourAdjustBottomDialogPopup(){
        ColourAdjustBottomDialog Dialog = new ColourAdjustBottomDialog(getContext(), getAtColourAdjustProperty());
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
        Dialog.popupInfo = popupInfo;
        Dialog.show();
        Dialog.setPropertyListener(new ColourAdjustBottomDialog.ColourAdjustCallback() {
            @Override
            public void Close(ColourAdjustProperty ColourProperty) {
                Dialog.dismiss();
            }

            @Override
            public void PropertyChange(ColourAdjustProperty ColourProperty) {
                // -1 means no scene is chosen or the chosen index is past the end of the list, so
                // nothing is sent.
                int name = getAtModeSingleName();
                if (name == -1) return;
                // The last argument 0 sends the colour as a live preview; Save sends the same
                // command with 1.
                Curtain_Public_xx_xx_Util.SendCmdColourAdjust(name, ColourProperty, 0);
                // 300000 ms keeps the blocking dialog up for at most five minutes; a GifCommand of
                // type 7 with parameter 1 closes it sooner.
                delayDialogShow(300000);
            }

            @Override
            public void Save(ColourAdjustProperty ColourProperty) {
                int name = getAtModeSingleName();
                if (name == -1) return;
                // Saving sends mode 1, then copies the values into the chosen scene and writes
                // them to the stored package, so the list and the stored data stay in step.
                Curtain_Public_xx_xx_Util.SendCmdColourAdjust(name, ColourProperty, 1);
                getAtModeSingle().ColourProperty.copy(ColourProperty);
                Curtain_Public_xx_xx_Util.ColourAdjustBin(DIY_Scene_List_data, getAtModeSingle());
                Dialog.dismiss();
                delayDialogShow(300000);
            }
        });
    }

    /**
     * Joins the device's own Wi-Fi network and reports the outcome to the send thread through
     * setFlowState: 1 on success, 0 on failure. It runs when mHandler gets message 5.
     */
    public void ConnectWifi_run(){
        String macAddress = ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
        BluetoothDevice currentDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        // The Wi-Fi network name is the Bluetooth device name with surrounding spaces trimmed. With no
        // known name there is no network to join, and the connection fails.
        if (currentDevice.getName() == null) {
            DIYSceneDataSend.setFlowState(0);
            return;
        }
        String SSID= currentDevice.getName().trim();
        Context context = ((MyApp) BaseApplication.instance).getApplicationContext();

        // The connection attempt waits up to 40000 ms before it is reported as failed.
        WifiUtils.withContext(context)
                .connectWith(SSID, "12345678")
                .setTimeout(40000L) // 调整超时时间
                .onConnectionResult(new ConnectionSuccessListener() {
                    @Override
                    public void success() {
                        // These listeners only report the result to the send thread; no progress
                        // item is added here.
                        DIYSceneDataSend.setFlowState(1);
                    }
                    @Override
                    public void failed(ConnectionErrorCode reason) {
                        DIYSceneDataSend.setFlowState(0);
                    }
                })
                .start();
    }

    /**
     * Asks for confirmation, then starts burning the package. The device's answer comes back as a
     * GifCommand of type 9: parameter 1 runs SendModePack, parameter 2 shows the success toast.
     */
    public void DiySceneDownload(){
        CommonConfirmDialogBuilder Builder = new CommonConfirmDialogBuilder(getContext());
        Builder.content = "操作烧录到设备会将设备中原有动画资源覆盖，确认烧录？";
        Builder.rightListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The start command is sent before the dialog is built, so the dialog created next
                // is the one SendModePack later adds its item to.
                Curtain_Public_xx_xx_Util.SendModePackCmd_Start();
                // The dialog is sized to the number of scenes; with 3 scenes it expects 3 steps.
                FlowProgressDialog_this = new SendProgressDialog2(getContext(),
                        DIY_Scene_List_data.ModePackageArray.size(), "等待设备响应");
                FlowProgressDialog_this.show();
            }
        };
        Builder.create().show();
    }

    /**
     * Uploads the compressed package at path and, on success, stores an upload record under
     * "FactoryGIF". It runs when mHandler gets message 9 with the path, which is the step after
     * DiySceneCompress.
     */
    public void DiySceneUpload(ModePackage_Property ModePackage,String path){
        NamedItem GifNamedItem = new NamedItem("效果上传中",3);
        // Adds to the dialog created in UploadCheckNetwork, so this method needs
        // FlowProgressDialog_this to be set already.
        FlowProgressDialog_this.addItem(GifNamedItem);
        ArrayList<AmazonUPDOClass> TaskArray = new ArrayList<>();//任务队列
        File uploadFile = new File(path);//上传的文件
        long timeSeconds = System.currentTimeMillis() / 1000; //本地文件名
        int currentTime = (int)timeSeconds;
        // The remote name joins the LED width and height as two-digit hex with the upload time in
        // seconds as hex; width 16, height 8 and time 255 give "1008FF.zip". Values above 255 take
        // more than two digits.
        String LocalFileName = String.format("%02X", ModePackage.SelectLED_XY.getLed_x())
                +String.format("%02X", ModePackage.SelectLED_XY.getLed_y())+
                String.format("%X", currentTime) + ".zip";
        AmazonUPDOClass UpTask = new AmazonUPDOClass(LocalFileName, uploadFile);

        TaskArray.add(UpTask);

        S3UploadManager AmazonUPDOThread = new S3UploadManager(getContext(), TaskArray,
                S3UploadManager.credentials);
        AmazonUPDOThread.callback = new S3UploadManager.UploadCallback() {
            @Override
            public void ThreadCallBack(AmazonCallBack Call_Back) {
                Log.d("图库", "AmazonCallBack_this:"+Call_Back.toString());
                Log.d("图库", "AmazonCallBack_this:"+Call_Back.succeedTask.toString());

                // Only an upload with at least one succeeded task gets a record; the record keeps
                // the same seconds value used in the file name, so the two can be matched.
                if(Call_Back.succeedTask.size()>0) {
                    String macAddress = ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
                    BluetoothDevice currentDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
                    String DeviceName= currentDevice.getName() == null ? "" : currentDevice.getName().trim();
                    // Index 100 marks the upload item as complete in the progress dialog.
                    GifNamedItem.index = 100;
                    Log.d("图库", "上传成功");

                    CurtainUploadRecordProperty record = new CurtainUploadRecordProperty(ModePackage.SelectLED_XY.getLed_x(),
                            ModePackage.SelectLED_XY.getLed_y(), currentTime,DeviceName);
                    Log.d("图库", "CurtainUploadRecord:" + record.toString());
                    Curtain_Public_xx_xx_Util.Add_CurtainUploadRecordList(record, "FactoryGIF");

                    // Message 11 shows the success toast through mHandler, so the toast appears on
                    // the main looper whatever thread runs this callback.
                    Message msg = mHandler.obtainMessage(11);
                    msg.obj = GifNamedItem;
                    mHandler.sendMessage(msg);

                }
                Log.d("图库", "CurtainUploadRecord:" +
                        Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList("FactoryGIF"));
            }
        };
        // Every upload from this screen goes under the FactoryGIF/ prefix, the same key the record
        // list uses.
        AmazonUPDOThread.folderPrefix = "FactoryGIF/";
        AmazonUPDOThread.handler = mHandler;
        AmazonUPDOThread.doneOffset = 2;
        AmazonUPDOThread.currentItem = GifNamedItem;
        AmazonUPDOThread.maxTicks = 100;
        AmazonUPDOThread.intervalMs = 1000;
        AmazonUPDOThread.initTransfer();
        AmazonUPDOThread.downloadAll();
    }

    /**
     * Runs when mHandler gets message 1 with a decoded GIF: the scene is named by the current time
     * in seconds and handed to the send thread, and a "sending" step is added to the dialog from
     * GifSelect.
     */
    public  void GifHandle(SceneItem sceneItem){
        ModeSingle_Property ModeSingle = new ModeSingle_Property();
        // A GIF that could not be read comes back without rawData: the dialog is closed and
        // nothing is sent.
        if(sceneItem.rawData == null) {
            FlowProgressDialog_this.dismiss();
            return;
        }
        Log.d("图库", "getByteData:"+sceneItem.rawData.length);
        ModeSingle.setResource(sceneItem);
        // The name is the Unix time in seconds; its hex form is what the log prints, for example
        // 255 prints as FF.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        ModeSingle.setModeName(currentTime);

        NamedItem DataSendItem = new NamedItem("数据发送中",2);
        DIYSceneDataSend.setDialogProgress(DataSendItem);
        // Flag 4 is the message number mHandler routes to DiySceneSendFinishHandle, which adds the
        // new scene to the list.
        DIYSceneDataSend.setHandler_Flag(4);
        DIYSceneDataSend.Send(ModeSingle);

        // The item is added after Send has started, so the dialog shows it as the second of the
        // two steps GifSelect sized it for.
        FlowProgressDialog_this.addItem(DataSendItem);
        Log.d("图库", "currentTime:" + String.format("%X", currentTime));
    }

    /**
     * Starts decoding the GIF at Path to the package's LED size on a ResourceThread and opens a
     * two-step progress dialog; the decoded result returns to GifHandle through mHandler message
     * 1.
     */
    public  void GifSelect(){
        NamedItem FlowItem;
        FlowItem = new NamedItem("GIF解码中", 1);
        SceneItem sceneItem = new SceneItem();
        sceneItem.name= Path;
        sceneItem.setSize(DIY_Scene_List_data.SelectLED_XY.led_x, DIY_Scene_List_data.SelectLED_XY.led_y);
        sceneItem.mode = 1;
        // The thread posts to mHandler on the main looper, so its result is handled only after
        // this method and onCreate have returned.
        new ResourceThread(getContext(), mHandler,sceneItem).start();
        sceneItem.meta = FlowItem;

        // Two steps: decoding, then sending.
        FlowProgressDialog_this = new SendProgressDialog2(getContext(), 2);
        FlowProgressDialog_this.show();

        FlowProgressDialog_this.addItem(FlowItem);
        // Cancelling the dialog passes 0 to the send thread's SetThreadFlow; completion needs no
        // extra action here.
        FlowProgressDialog_this.listener = new ProgressListener() {
            @Override
            public void onCancel() {
                DIYSceneDataSend.SetThreadFlow(0);
            }
            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Uploads the package file at path under FactoryGIF/ and adds an upload record on success,
     * like DiySceneUpload, but it builds its own one-step dialog and does not post message 11.
     */
    public void ModePackageDownload(ModePackage_Property ModePackage,String path){
        NamedItem GifNamedItem = new NamedItem("效果上传中",1);
        FlowProgressDialog_this = new SendProgressDialog2(getContext(), 1);
        FlowProgressDialog_this.addItem(GifNamedItem);
        ArrayList<AmazonUPDOClass> TaskArray = new ArrayList<>();//任务队列
        File uploadFile = new File(path);//上传的文件
        long timeSeconds = System.currentTimeMillis() / 1000; //本地文件名
        int currentTime = (int)timeSeconds;
        // Here width and height are written as hex without padding: width 16, height 8 and time
        // 255 give "108FF.zip".
        String LocalFileName = String.format("%X", ModePackage.SelectLED_XY.getLed_x())
                +String.format("%X", ModePackage.SelectLED_XY.getLed_y())+
                String.format("%X", currentTime) + ".zip";
        AmazonUPDOClass UpTask = new AmazonUPDOClass(LocalFileName, uploadFile);
        TaskArray.add(UpTask);

        S3UploadManager AmazonUPDOThread = new S3UploadManager(getContext(), TaskArray,
                S3UploadManager.credentials);
        AmazonUPDOThread.callback = new S3UploadManager.UploadCallback() {
            @Override
            public void ThreadCallBack(AmazonCallBack Call_Back) {
                Log.d("图库", "AmazonCallBack_this:"+Call_Back.toString());
                Log.d("图库", "AmazonCallBack_this:"+Call_Back.succeedTask.toString());

                if(Call_Back.succeedTask.size()>0) {
                    String macAddress = ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
                    BluetoothDevice currentDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
                    String DeviceName= currentDevice.getName() == null ? "" : currentDevice.getName().trim();
                    GifNamedItem.index = 100;
                    Log.d("图库", "上传成功");
                    CurtainUploadRecordProperty record = new CurtainUploadRecordProperty(ModePackage.SelectLED_XY.getLed_x(),
                            ModePackage.SelectLED_XY.getLed_y(), currentTime,DeviceName);
                    Log.d("图库", "CurtainUploadRecord:" + record.toString());
                    Curtain_Public_xx_xx_Util.Add_CurtainUploadRecordList(record, "FactoryGIF");
                }
                Log.d("图库", "CurtainUploadRecord:" +
                        Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList("FactoryGIF"));
            }
        };
        AmazonUPDOThread.folderPrefix = "FactoryGIF/";
        AmazonUPDOThread.doneOffset = 2;
        AmazonUPDOThread.currentItem = GifNamedItem;
        AmazonUPDOThread.maxTicks = 100;
        AmazonUPDOThread.intervalMs = 1000;
        AmazonUPDOThread.initTransfer();
        AmazonUPDOThread.uploadAll();
    }

    /**
     * Runs when mHandler gets message 2 with a decoded video; it sends it like GifHandle does,
     * except when the dialog is already finished.
     */
    public  void VideoHandle(SceneItem sceneItem){
        ModeSingle_Property ModeSingle = new ModeSingle_Property();
        // A video that could not be read comes back without rawData: the dialog is closed and
        // nothing is sent.
        if(sceneItem.rawData == null) {
            FlowProgressDialog_this.dismiss();
            return;
        }
        Log.d("图库", "getByteData:"+sceneItem.rawData.length);
        // A finished dialog means the flow ended before decoding returned, so the decoded data is
        // dropped and nothing is sent.
        if(FlowProgressDialog_this.finished) {
            return;
        }
        ModeSingle.setResource(sceneItem);
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        ModeSingle.setModeName(currentTime);

        NamedItem DataSendItem = new NamedItem("数据发送中",2);
        DIYSceneDataSend.setDialogProgress(DataSendItem);
        DIYSceneDataSend.setHandler_Flag(4);
        DIYSceneDataSend.Send(ModeSingle);
        Log.d("图库", "FlowProgressDialog_this!=null"+FlowProgressDialog_this.finished);
        FlowProgressDialog_this.addItem(DataSendItem);
        Log.d("图库", "currentTime:" + String.format("%X", currentTime));
    }

    /**
     * Starts decoding the video at Path on a ResourceThread with mode 2 and opens a two-step
     * dialog; the result returns to VideoHandle through mHandler message 2.
     */
    public  void VideoSelect(){
        NamedItem VideoDecodeItem = new NamedItem("视频解码中",1);
        SceneItem sceneItem = new SceneItem();

        sceneItem.name= Path;
        sceneItem.setSize(DIY_Scene_List_data.SelectLED_XY.led_x, DIY_Scene_List_data.SelectLED_XY.led_y);
        sceneItem.mode = 2;
        sceneItem.meta = VideoDecodeItem;
        new ResourceThread(getContext(), mHandler,sceneItem).start();

        FlowProgressDialog_this = new SendProgressDialog2(getContext(), 2);
        FlowProgressDialog_this.show();
        FlowProgressDialog_this.addItem(VideoDecodeItem);
        FlowProgressDialog_this.listener = new ProgressListener() {
            @Override
            public void onCancel() {
                DIYSceneDataSend.SetThreadFlow(0);
            }
            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * Builds the list of permissions and asks for them at once; results come back through
     * onRequestPermissionsResult.
     */
    public void applyForPermission(){
        AuthorityAuthorization_this =new PermissionManager(getActivity(), this);
        // READ_MEDIA_VIDEO exists only from Android 13 (TIRAMISU), so it is asked for only there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            AuthorityAuthorization_this.items.add(new PermissionItem(Permission.READ_MEDIA_VIDEO,false,0));
        }
        AuthorityAuthorization_this.addStorage();
        AuthorityAuthorization_this.addCamera();
        AuthorityAuthorization_this.addNotificationSetting();
        AuthorityAuthorization_this.callback = new PermissionManager.PermissionCallback() {
            @Override
            public void Success() {
            }
        };
        AuthorityAuthorization_this.prepareAndRequest();
    }

    /**
     * Shows a non-cancelable progress dialog and closes it after Millis milliseconds unless a
     * device reply closes it first.
     */
    public void delayDialogShow(int Millis){
        View Dialogview = LayoutInflater.from(getContext()).inflate(R.layout.view_progress, null);
        delayDialog =  new AppCompatDialog(getContext(), 0);
        delayDialog.setContentView(Dialogview);
        delayDialog.setCancelable(false);
        delayDialog.setCanceledOnTouchOutside(false);
        delayDialog.show();

        // The timer calls delayDialogDestroy, which does nothing if the dialog was already closed
        // and cleared.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                delayDialogDestroy();
            }
        }, Millis);
    }

    /**
     * Drops the device Wi-Fi link, but only when the phone is on the network whose SSID equals the
     * device's Bluetooth name; an unknown name compares as an empty string.
     */
    public void disconnectWifiTCP(){
        String macAddress =  ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
        BluetoothDevice currentDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
        String deviceName = currentDevice.getName() == null ? "" : currentDevice.getName().trim();
        // 检查当前Wi-Fi是否连接了产品
        String currentSSID = MuralUtils.stripQuotes(MuralUtils.getWifiSsid(getContext()));

        // The SSID has its surrounding quotes stripped first, because Android reports it wrapped
        // in quotes.
        if (currentSSID.equals(deviceName)) {
            // The data connection is closed before the Wi-Fi network is left.
            if(((MyApp) BaseApplication.instance).getDataHelper().isConnected()) {
                ((MyApp) BaseApplication.instance).getDataHelper().connection.disconnect();
            }
            WifiUtils.withContext((MyApp) BaseApplication.instance).disconnect(new DisconnectionSuccessListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed(DisconnectionErrorCode reason) {
                }
            });
        }
    }

    /**
     * Sets up the empty-list layout and the add button; both buttons open the same resource
     * picker.
     */
    public void diy_layout_scene_module_this_init(View decorView){
        View.OnClickListener clickTEST = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picture_Gif_Video_List.start(Curtain_Public_xx_List.this.getContext(),true,false,true);
            }
        };
        SceneListLayout scene_list_ayout_this = new SceneListLayout(this,decorView);
        scene_list_ayout_this.addButton.setOnClickListener(clickTEST);
        scene_list_ayout_this.addButton.setText("导入");
        scene_list_ayout_this.titleText.setText("还没有动画效果，请先从手机中导入吧");
        diy_layout_scene_module_this = scene_list_ayout_this;

        diy_add = decorView.findViewById(R.id.diy_add);

        diy_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picture_Gif_Video_List.start(Curtain_Public_xx_List.this.getContext(),true,false,true);
            }
        });
    }
    /**
     * Resets the shared BLE state and disconnects every device, leaving the app marked as not
     * initialized.
     */
    public void exitBel(){
        ((MyApp) BaseApplication.instance).getBleModel().writePending = false;
        ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
        ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
        ((MyApp) BaseApplication.instance).initialized = false;
    }
    /**
     * Sets up the title bar with its seek bar hidden; the right button opens the popup menu.
     */
    public void layout_top_bar_module_this_init(View decorView){
        BrightnessPanel top_bar = new BrightnessPanel(this,decorView);
        top_bar.setSeekBarVisible(false);
        top_bar.titleText.setText("动画");

        // Leaving the screen first drops the device Wi-Fi if the phone is on it, then finishes the
        // activity.
        View.OnClickListener clickTEST = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnectWifiTCP();
                finish();
            }
        };
        top_bar.topBarLeft.setOnClickListener(clickTEST);
        top_bar.backButton.setOnClickListener(clickTEST);

        top_bar.setRightButton(getContext().getResources().getDrawable(R.drawable.topmore),
                new BrightnessPanel.ClickAction(){
            @Override
            public void OnClickListener_new(View thisView){
                Log.d("右上角菜单", "`1");
                Curtain_Public_xx_List.this.Menu_init(thisView);
            }
        });
        layout_top_bar_module_this = top_bar;
    }

    /**
     * Registers the four BLE reply observers with this activity as lifecycle owner, so they fire
     * only while it is at least started and stop when it is destroyed.
     */
    public void observe_init() {
        file_infoobserver = new Observer<FileCommand>() {
            @Override
            public void onChanged(FileCommand cmd) {
                Log.d("图库协议", "Cmds.Set_file_information.class");
                DIYSceneDataSend.SetInfo(cmd);
                // Type 5 is only logged here; every file command is passed to the send thread
                // first.
                if(cmd.cmdType == 5) {
                    Log.d("图库", "File_Commands_DeleteFile_num.length:");
                }
            }
        };
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileCommand.class).observe(this, file_infoobserver);

        // Handles device replies about scene playback and burning; each reply is acted on once and
        // then marked handled.
        Curtain_Propertyobserver = new Observer<GifCommand>() {
            @Override
            public void onChanged(GifCommand cmd) {
                Log.d("Curtain_Propertyobserver", "1");
                // enabled7 is cleared after handling, so the same object delivered again, as
                // LiveData does after a restart, is ignored.
                if(cmd.enabled7) {
                    switch (cmd.type) {
                        // Type 5 with parameter 0 resends the chosen scene with its colour
                        // adjustment applied, using flag 31.
                        case 5:
                            if(cmd.params[0]==0)
                                SendAtSceneData(31);
                            break;
                        // Type 7 with parameter 1 ends the wait started by delayDialogShow.
                        case 7:
                            if(cmd.params[0]==1)
                                delayDialogDestroy();
                            break;
                        // Type 8 is only logged; its parameter is read but not used.
                        case 8:
                            Log.d("Curtain_Propertyobserver", "2");
                            int param = cmd.params[0];
                            break;
                        case 9:
                            if(cmd.params[0]==1)
                                SendModePack();
                            else if(cmd.params[0]==2)
                                Toast.makeText(Curtain_Public_xx_List.this.getContext(), "烧录成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    cmd.enabled7 = false;
                }
            }
        };
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).observe(this, Curtain_Propertyobserver);

        transmission_B_ResultObserver = new Observer<FileTransmissionCmd>() {
            @Override
            public void onChanged(FileTransmissionCmd cmd) {
                // Forwards each transfer status from the device to the send thread, which updates
                // the progress items.
                DIYSceneDataSend.setProgress(cmd.status);
                Log.d("图库", "cmd.getSend_Task_Progress()"+ cmd.status);
            }
        };
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileTransmissionCmd.class).observe(this, transmission_B_ResultObserver);

        DeviceStateCmd_ResultObserver = new Observer<DeviceStateCmd>() {
            @Override
            public void onChanged(DeviceStateCmd cmd) {
                // Takes in a reported device state once, then clears enabled4 so it is not applied
                // again.
                if(cmd.getEnabled()){
                    cmd.enabled4 = false;
                    app.lanlerio.send.DeviceStateCmd _this = cmd.deviceState;
                    int value = _this.sceneBright;
                    // -1 marks a value the device did not report, and the seek bar keeps its
                    // position.
                    if(value != -1) {
                        bright_seek.setProgress(value);
                    }

                    value = _this.sceneSpeed;
                    if(value != -1) {
                        speed_seek.setProgress(value);
                    }
                    Log.d("图库", _this.toString());
                }
            }
        };
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).observe(this, DeviceStateCmd_ResultObserver);
    }

    /**
     * Removes the observers, drops the dialog reference and stops the send thread before the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileCommand.class).removeObserver(file_infoobserver);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).removeObserver(Curtain_Propertyobserver);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileTransmissionCmd.class).removeObserver(transmission_B_ResultObserver);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceStateCmd.class).removeObserver(DeviceStateCmd_ResultObserver);
        // The event-bus observer was registered with observeForever, so it stays registered unless
        // it is removed here.
        if (modePackageLoadObserver != null) {
            LiveEventBus.get("ModePackageLoadLiveBus", ModePackage_Property.class).removeObserver(modePackageLoadObserver);
        }
        // Clearing the field makes the handler's null-checked cases drop steps and errors that
        // arrive after destruction.
        FlowProgressDialog_this = null;
        DIYSceneDataSend.Destruction();
        super.onDestroy();
    }

    /**
     * Wires the brightness and speed seek bars, then asks the device for its current state so the
     * bars can start at the device's values.
     */
    public void seekInit() {
        FeatureL = findViewById(R.id.FeatureL);
        bright_seek = findViewById(R.id.bright_seek);
        bright_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 不处理进度变化
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 不处理开始跟踪触摸
            }

            // Sending only when the drag ends gives one command per gesture, and the observer's
            // setProgress calls send nothing.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentProgress = bright_seek.getProgress();
                MuralUtils.sendSimpleCommand(currentProgress);
            }
        });

        speed_seek = findViewById(R.id.speed_seek);
        speed_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 不处理进度变化
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 不处理开始跟踪触摸
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int currentProgress = speed_seek.getProgress();
                MuralUtils.sendCommandWithArg(currentProgress);
            }
        });

        // 获取设备及场景状态
        app.lanlerio.send.DeviceStateCmd state = new app.lanlerio.send.DeviceStateCmd(1, 2);
        // The reply arrives through DeviceStateCmd_ResultObserver, which moves both seek bars.
        DeviceStateCmd stateCmd = new DeviceStateCmd(state);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithDelay(bleModel.macList, stateCmd, 10);
    }

    /**
     * Closes the data connection if open and leaves the current Wi-Fi network without the SSID
     * check; the Handler and Millis arguments are not read.
     */
    public void disconnectWifiTCP(Handler mHandler, int Millis){
        if(((MyApp) BaseApplication.instance).getDataHelper().isConnected()) {
            ((MyApp) BaseApplication.instance).getDataHelper().connection.disconnect();
        }
        WifiUtils.withContext((MyApp) BaseApplication.instance).disconnect(new DisconnectionSuccessListener() {
            @Override
            public void success() {
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                    }
                }, 1000L);

            }
            @Override
            public void failed(DisconnectionErrorCode reason) {

            }
        });
    }

    /**
     * Must run before init, since rvSceneListInit hands this field to the adapter.
     */
    private void dataInit(){
        // DIY_Scene_List_data now refers to the package object held by MuralUtils.settings.joint.sceneState,
        // so changes made through this field act on that shared object.
        DIY_Scene_List_data = MuralUtils.settings.joint.sceneState.modePackage;
        Log.d("ReadModePackage", "ModeSingle:" + DIY_Scene_List_data.toString());
    }

    /**
     * Each static starter finishes the current instance, if any, and opens a new one with the flow
     * code and file path as extras.
     */
    public static void startDownload(Context context, String Path) {
        if (Curtain_Public_xx_List_this != null) {
            Curtain_Public_xx_List_this.finish();
        }

        Intent intent = new Intent(context, Curtain_Public_xx_List.class);
        intent.putExtra("startFlag", StartDownload);
        intent.putExtra("Path", Path);
        context.startActivity(intent);
    }

    public static void startGif(Context context, String Path) {
        if (Curtain_Public_xx_List_this != null) {
            Curtain_Public_xx_List_this.finish();
        }

        Intent intent = new Intent(context, Curtain_Public_xx_List.class);
        intent.putExtra("startFlag", StartGif);
        intent.putExtra("Path", Path);
        context.startActivity(intent);
    }

    /**
     * Also passes the tailor settings as a Serializable extra, which onCreate reads back as
     * TailorParameter.
     */
    public static void startGif(Context context, String Path, DiyTailorProperty TailorParameter) {
        if (Curtain_Public_xx_List_this != null) {
            Curtain_Public_xx_List_this.finish();
        }

        Intent intent = new Intent(context, Curtain_Public_xx_List.class);
        intent.putExtra("startFlag", StartGif);
        intent.putExtra("Path", Path);
        intent.putExtra("TailorParameter", TailorParameter);
        context.startActivity(intent);
    }

    public static void startPicture(Context context, String Path) {
        if (Curtain_Public_xx_List_this != null) {
            Curtain_Public_xx_List_this.finish();
        }

        Intent intent = new Intent(context, Curtain_Public_xx_List.class);
        intent.putExtra("startFlag", StartPicture);
        intent.putExtra("Path", Path);
        context.startActivity(intent);
    }

    public static void startVideo(Context context, String Path) {
        if (Curtain_Public_xx_List_this != null) {
            Curtain_Public_xx_List_this.finish();
        }

        Intent intent = new Intent(context, Curtain_Public_xx_List.class);
        intent.putExtra("startFlag", StartVideo);
        intent.putExtra("Path", Path);
        context.startActivity(intent);
    }

    /**
     * Runs when mHandler gets message 6, after a scene was resent for colour editing: it resets
     * that scene's colour settings and clicks the colour button again, so the check in
     * colourReviseInit runs again.
     */
    public void AmendDiySceneSendFinishHandle(ModeSingle_Property ModeSingle) {
        Log.d("图库", "DiySceneSendFinishHandle");
        if(ModeSingle != null) {
            ModeSingle.ColourProperty.reset();
        }
        colourAdjust.performClick();
    }

    /**
     * Fetches the upload key JSON on a background thread and, only on HTTP 200, parses it into
     * S3UploadManager.credentials; any other status, or an exception, leaves the credentials as
     * they were.
     */
    public void AmazonSecretKey_init() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader br = null;
                try {
                    URL url = null;
                    String result = "没有返回";
                    String Url = "https://files.example/ss/AnazonSecretKey.json";
                    Log.d("DownloadgetJson", "url：" + Url);
                    url = new URL(app.core.HostSettings.url(Url));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    conn.setUseCaches(false);
                    conn.connect();
                    InputStream inStream = conn.getInputStream();
                    InputStreamReader isr = new InputStreamReader(inStream);
                    br = new BufferedReader(isr);
                    // The stream is opened before the status is checked, so an error status that
                    // makes getInputStream throw ends in the catch block.
                    if (conn.getResponseCode() == 200) {
                        StringBuffer json = new StringBuffer();   //JSON缓存
                        String line = "";
                        while ((line = br.readLine()) != null) {
                            json.append(line);
                        }
                        result = json.toString();
                        S3UploadManager.credentials = GsonUtils.getGson().fromJson(result,
                                AmazonSecretKey.class);
                        result = "AmazonSecretKey loaded";
                    } else {
                        result = "没有返回1";
                    }
                    Log.d("亚马逊密钥", result);
                    Log.d("亚马逊密钥", "没有返回2");
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (br != null) br.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * The thread reports back through mHandler, so mHandler_init must run first.
     */
    public void DIYSceneDataSend_init() {
        DIYSceneDataSend = new DIYSceneDataSendThread(getContext(), mHandler);
        DIYSceneDataSend.start();
    }

    /**
     * Runs when mHandler gets message 24 from the network check: it stops with a toast if the
     * phone has no network, otherwise posts a "compressing" step and compresses the package; the
     * result returns as message 9.
     */
    public void DiySceneCompress(ModePackage_Property ModeSingle) {
        Log.d("图库", "isConnectedToInternet:" + MuralUtils.isNetworkAvailable(getContext()));
        if (!MuralUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }

        NamedItem FlowItem = new NamedItem("效果包压缩中",2);
        // Message 10 adds the item through the handler, so the dialog update happens on the main
        // looper.
        Message msg = mHandler.obtainMessage(10);
        msg.obj = FlowItem;
        mHandler.sendMessage(msg);
        Curtain_Public_xx_xx_Util.CompressModePackage(ModeSingle,mHandler,FlowItem);
    }

    /**
     * Runs when mHandler gets message 4 after a new scene was sent: it appends and stores the
     * scene, selects it, refreshes the list and opens colour adjustment for it.
     */
    public void DiySceneSendFinishHandle(ModeSingle_Property ModeSingle) {
        Log.d("图库", "DiySceneSendFinishHandle");

        if(ModeSingle != null) {
            DIY_Scene_List_data.ModePackageArray.add(ModeSingle);
            Curtain_Public_xx_xx_Util.SaveModeSingle(DIY_Scene_List_data, ModeSingle);
            // The new scene is last, so with 3 scenes already listed it is appended at index 3 and
            // selected.
            sceneRvAdapter.setChooseNum(DIY_Scene_List_data.ModePackageArray.size() - 1);
        }
        Refresh_DIY_List();
        colourAdjust.performClick();
    }
    public void EpVideoInit() {
        Log.d("EpVideo", "EpVideoInit");
        Log.d("EpVideo", "Path:" + Path);
    }
    /**
     * Ties a ResourceThread to this activity's lifecycle before starting it, so the thread
     * receives lifecycle events.
     */
    public void LifecycleInit() {
        ResourceThread resourceThread = new ResourceThread(this.mHandler);
        getLifecycle().addObserver(resourceThread);
        resourceThread.start();
    }

    /**
     * Refreshes the grid and the empty-list layout whenever a package is posted to
     * "ModePackageLoadLiveBus".
     */
    public void LiveEventBus_init() {

        modePackageLoadObserver = new Observer<ModePackage_Property>() {
            @Override
            public void onChanged(ModePackage_Property ModePackage) {
                Log.d("图库", "LiveEventBus_init");
                sceneRvAdapter.notifyDataSetChanged();
                Refresh_DIY_List();
            }
        };
        // observeForever delivers events even while the activity is stopped, which is why
        // onDestroy removes this observer.
        LiveEventBus.get("ModePackageLoadLiveBus", ModePackage_Property.class).observeForever(modePackageLoadObserver);
    }
    /**
     * Shows the top-right menu; the item's position picks upload, download, upload records or burn
     * to device.
     */
    public void Menu_init(View parentView ){
        ArrayList< PopupMenu_PT_Class> ClassList = new ArrayList<PopupMenu_PT_Class>();
        ClassList.add(new PopupMenu_PT_Class("上传",R.drawable.upload_icon));
        ClassList.add( new PopupMenu_PT_Class("下载",R.drawable.download_icon));
        ClassList.add( new PopupMenu_PT_Class("上传记录",R.drawable.uploadrecord));
        ClassList.add( new PopupMenu_PT_Class("烧录到设备",R.drawable.flashdev));

        //建立弹出框
        PopupMenu_PT Menu = new PopupMenu_PT(getContext(),parentView,ClassList);
        Menu.SetXYOff(0,0);
        Menu.SetAdapterListener(new PopupMenu_PT_Adapter.onClickListener() {
            @Override
            public void listListener(int position) {
                // Position 0 starts the upload chain, which runs network check, then compress,
                // then upload.
                if(position ==0) UploadCheckNetwork();
                else if(position ==1) downloadModePackage.start(getContext());
                else if(position ==2) CurtainUploadRecord.start(getContext(),"FactoryGIF");
                else if(position ==3) DiySceneDownload();
            }
        });
        Menu.show();
    }

    public void PictureSelect(){

    }

    /**
     * Updates only the empty-list and feature layouts; the grid is refreshed through the adapter.
     */
    public void Refresh_DIY_List(){
        show_no_diy_layout();
    }

    public void SendAtSceneData(int msgWhat){
        // With msgWhat 31 a colour-adjusted copy is sent instead of the chosen scene; msgWhat is
        // also the flag the send thread reports completion with.
        ModeSingle_Property AtModeSingle = getAtModeSingle();
        if(AtModeSingle == null)
            return;
        //显示自定义且发送调色数据
        if(msgWhat == 31)
            AtModeSingle = Curtain_Public_xx_xx_Util.ColourAdjustTOModeSingle(AtModeSingle);

        // This flow creates its own one-step dialog, replacing any dialog left from another flow.
        FlowProgressDialog_this = new SendProgressDialog2(getContext(), 1);
        FlowProgressDialog_this.show();
        NamedItem DataSendItem = new NamedItem("数据发送中", 1);
        DIYSceneDataSend.setDialogProgress(DataSendItem);
        DIYSceneDataSend.setHandler_Flag(msgWhat);
        DIYSceneDataSend.Send(AtModeSingle);
        FlowProgressDialog_this.addItem(DataSendItem);
    }

    /**
     * Sends the whole package with colour adjustments applied; flag 7 is the handler case that
     * only logs the end.
     */
    public void SendModePack(){
        NamedItem DataSendItem = new NamedItem("烧录设备中",1);
        DIYSceneDataSend.setDialogProgress(DataSendItem);
        DIYSceneDataSend.setHandler_Flag(7);
        DIYSceneDataSend.Send(Curtain_Public_xx_xx_Util.ColourAdjustTOModeSingle(DIY_Scene_List_data));
        // Adds to the dialog from DiySceneDownload, so that method must run first.
        FlowProgressDialog_this.addItem(DataSendItem);
    }

    /**
     * Starts the upload chain with a three-step dialog; the NetworkChecker is given 24, the
     * message that continues with DiySceneCompress, and errors come back as 20, 29 or 30.
     */
    public void UploadCheckNetwork(){
        // 上传流程的第一个任务项
        NamedItem FlowItem = new NamedItem("网络检查中", 1);
        // 显示上传进度对话框
        FlowProgressDialog_this = new SendProgressDialog2(getContext(), 3);
        FlowProgressDialog_this.show();
        // 通过Handler发送消息以更新进度UI
        Message msg = mHandler.obtainMessage(10);
        msg.obj = FlowItem;
        mHandler.sendMessage(msg);
        // 下一步检查网络
        NetworkChecker check = new NetworkChecker(getContext(),mHandler,
                24,FlowItem);
        check.withSecretKey(S3UploadManager.credentials);
        // The checker also receives the upload credentials, which may still be unset if the key
        // has not loaded yet.
        check.start();
    }

    /**
     * Sets up the colour button: with no chosen scene it does nothing, otherwise it opens the
     * colour dialog or first resends the scene.
     */
    public void colourReviseInit(){
        TextView colourAdjust  = findViewById(R.id.colourAdjust);
        colourAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColourAdjustProperty ColourAdjust = getAtColourAdjustProperty();
                if(ColourAdjust ==null) return;
                // When IsInit is false the scene is resent with flag 6 first, and
                // AmendDiySceneSendFinishHandle clicks this button again after the send.
                if(ColourAdjust.IsInit())
                    ColourAdjustBottomDialogPopup();
                else
                    SendAtSceneData(6);
            }
        });this.colourAdjust = colourAdjust;
    }

    /**
     * Safe to call twice: the field is cleared after the first dismiss.
     */
    public void delayDialogDestroy(){
        if(delayDialog != null) {
            delayDialog.dismiss();
            delayDialog = null;
        }
    }

    public Activity getActivity(){
        return this;
    }

    /**
     * Returns null when nothing is chosen (-1) or the index is past the end; with 3 scenes, index
     * 3 returns null.
     */
    public ColourAdjustProperty getAtColourAdjustProperty() {
        int AtNum = sceneRvAdapter.getChooseNum();
        if (AtNum == -1) return null;
        if (AtNum >= DIY_Scene_List_data.ModePackageArray.size()) return null;
        return DIY_Scene_List_data.ModePackageArray.get(AtNum).getColourProperty();
    }

    /**
     * Same bounds check as above, so callers get null rather than an index error.
     */
    public ModeSingle_Property getAtModeSingle() {
        int AtNum = sceneRvAdapter.getChooseNum();
        if (AtNum == -1) return null;
        if (AtNum >= DIY_Scene_List_data.ModePackageArray.size()) return null;
        return DIY_Scene_List_data.ModePackageArray.get(AtNum);
    }

    /**
     * Returns -1 in the same cases, which colour callbacks treat as "nothing to send".
     */
    public int getAtModeSingleName() {
        int AtNum = sceneRvAdapter.getChooseNum();
        if (AtNum == -1) return -1;
        if (AtNum >= DIY_Scene_List_data.ModePackageArray.size()) return -1;
        return DIY_Scene_List_data.ModePackageArray.get(AtNum).getModeName();
    }

    public Context getContext() {
        return this;
    }

    /**
     * Builds the views, then starts the flow named by startFlag; the decoding it starts reports
     * back only after onCreate returns.
     */
    public void init(){
        View decorView = getWindow().getDecorView();
        layout_top_bar_module_this_init(decorView);
        diy_layout_scene_module_this_init(decorView);
        rvSceneListInit(decorView);
        startFlagSelect();
    }

    /**
     * Creates the Handler on the main looper, so messages posted from worker threads run their
     * steps on the UI thread.
     */
    public void mHandler_init() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("图库Handler", "msg.what" + msg.what);

                switch (msg.what) {
                    // 1 and 2 carry a decoded GIF or video as a SceneItem.
                    case 1:
                        GifHandle((SceneItem) msg.obj);
                        break;
                    case 2:
                        VideoHandle((SceneItem) msg.obj);
                        break;
                    // 4 and 6 carry the scene the send thread finished with, for a new scene and
                    // for a resent one.
                    case 4:
                        DiySceneSendFinishHandle((ModeSingle_Property) msg.obj);
                        break;
                    case 6:
                        AmendDiySceneSendFinishHandle((ModeSingle_Property) msg.obj);
                        break;
                    case 7:
                        Log.d("图库Handler", "ModePackageSendFinish");
                        break;
                    // 24 continues the upload after the network check; 9 carries the compressed
                    // file path.
                    case 24:
                        DiySceneCompress(DIY_Scene_List_data);
                        break;
                    case 9:
                        DiySceneUpload(DIY_Scene_List_data, (String) msg.obj);
                        break;
                    // 20, 28, 29 and 30 end a flow with a toast, closing the dialog if one is set.
                    case 29:
                        if (FlowProgressDialog_this != null)
                            FlowProgressDialog_this.dismiss();

                        Toast.makeText(getContext(), "请打开WIFI或者蜂窝数据保持手机有网状态", Toast.LENGTH_SHORT).show();
                        break;
                    case 20:
                        if (FlowProgressDialog_this != null)
                            FlowProgressDialog_this.dismiss();

                        Toast.makeText(getContext(), "当前手机没有网络", Toast.LENGTH_SHORT).show();
                        break;
                    case 30:
                        if (FlowProgressDialog_this != null)
                            FlowProgressDialog_this.dismiss();

                        Toast.makeText(getContext(), "请断开设备WIFI，连接有效网络", Toast.LENGTH_SHORT).show();
                        break;
                    case 28:
                        if (FlowProgressDialog_this != null)
                            FlowProgressDialog_this.dismiss();

                        Toast.makeText(getContext(), "下载失败，请检查网络或者输入的资源ID是否错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 11:
                        Toast.makeText(getContext(), "上传成功", Toast.LENGTH_SHORT).show();
                        break;
                    // These cases add a progress step when FlowProgressDialog_this is set.
                    // A step arriving after onDestroy cleared it is dropped.
                    case 8:
                    case 10:
                    case 25:
                        if (FlowProgressDialog_this != null)
                            FlowProgressDialog_this.addItem((NamedItem) msg.obj);
                        break;
                    // 23 and 5 leave or join the device Wi-Fi network.
                    case 23:
                        disconnectWifiTCP();
                        break;
                    case 5:
                        ConnectWifi_run();
                        break;
                }
            }
        };
    }

    /**
     * The call order matters: data is bound before the views, the handler exists before anything
     * posts to it, and the send thread is created before any handler message can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_public_xx_list);
        // Lets the static starters finish this instance when a new flow is launched.
        Curtain_Public_xx_List_this = this;

        if (getIntent() != null) {
            startFlag = getIntent().getIntExtra("startFlag", 0);
            Path = getIntent().getStringExtra("Path");
            tailorParameter =
                    (DiyTailorProperty) getIntent().getSerializableExtra("TailorParameter");

            // A missing tailor extra is replaced by a default object, so later reads need no null
            // check.
            if(tailorParameter == null) tailorParameter = new DiyTailorProperty();
        }
        applyForPermission();
        dataInit();
        mHandler_init();
        init();
        // Observers registered here get values only once the activity is started, after seekInit
        // has set the seek bars they update.
        observe_init();
        DIYSceneDataSend_init();
        colourReviseInit();
        seekInit();
        S3UploadManager.ensureSecretKey();
        LiveEventBus_init();
        FloatingActionButton_init_1();
    }

    /**
     * Permission results are passed on to the manager that asked for them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AuthorityAuthorization_this.handlePermissionResult(requestCode, permissions);
    }

    /**
     * Each return to the screen re-checks whether the empty-list layout should show.
     */
    @Override
    protected void onResume() {
        Refresh_DIY_List();
        super.onResume();
    }

    /**
     * Sets up a four-column grid of scenes with no initial selection; a tap plays and selects a
     * scene, and a long press on the selected one offers deletion.
     */
    public void rvSceneListInit(View decorView) {
        rvSceneList = decorView.findViewById(R.id.rv_scene_list);
        rvSceneList.setLayoutManager(new GridLayoutManager(getContext(), 4));

        Log.d("查看点击", "清空");
        // Clears the shared static image list before a new adapter fills it.
        LanleRioSender.imageViews.clear();
        sceneRvAdapter = new DIY_Scene_List_Adapter(getContext());
        rvSceneList.setAdapter(sceneRvAdapter);
        sceneRvAdapter.setChooseNum(-1, false);
        sceneRvAdapter.setData(DIY_Scene_List_data);

        sceneRvAdapter.setOnItemChangedListener(new DIY_Scene_List_Adapter.OnItemChangedListener() {
            @Override
            public void onIvSceneLongClicked(ModeSingle_Property item, int position) {
                // A long press acts only on the scene that is already selected.
                if (sceneRvAdapter.getChooseNum() != position) return;
                CommonConfirmDialogBuilder Builder = new CommonConfirmDialogBuilder(getContext());
                Builder.content = getContext().getString(R.string.diy_detele_tips);
                Builder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Curtain_Public_xx_xx_Util.SendCmdDeleteDiyScene(item);
                        Log.d("Curtain_Propertyobserver", "3");
                        // Both calls find the scene through the chosen index, so they run before
                        // deleteChooseNum moves that index.
                        Curtain_Public_xx_xx_Util.deleteModeSingle(DIY_Scene_List_data, getAtModeSingle());
                        DIY_Scene_List_data.ModePackageArray.remove(getAtModeSingle());
                        // After the index moves, getAtModeSingle returns the new selection or
                        // null, and that is what plays next.
                        sceneRvAdapter.deleteChooseNum();
                        Log.d("Curtain_Propertyobserver", getAtModeSingle() == null ? "null"
                                : getAtModeSingle().toString());
                        Log.d("Curtain_Propertyobserver", "getChooseNum:" + sceneRvAdapter.getChooseNum());
                        Refresh_DIY_List();
                        Curtain_Public_xx_xx_Util.DIYDevicePlay(getAtModeSingle());
                    }
                };
                Builder.create().show();
            }

            @Override
            public void onIvSceneImagClicked(ModeSingle_Property item, int position) {
                // The scene is played before it becomes the selection.
                Curtain_Public_xx_xx_Util.DIYDevicePlay(item);
                sceneRvAdapter.setChooseNum(position);
                Log.d("图库", "onIvSceneImagClicked");
            }
        });

        // Opened without a flow, the screen plays the first scene after 500 ms if the list is not
        // empty.
        if (startFlag == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (DIY_Scene_List_data.ModePackageArray.size() > 0) {
                        Curtain_Public_xx_xx_Util.DIYDevicePlay(DIY_Scene_List_data.ModePackageArray.get(0));
                    }
                }
            }, 500);
        }
    }

    /**
     * With at least one scene the grid and feature controls show; with none the import prompt
     * shows instead.
     */
    public void show_no_diy_layout() {
        if (DIY_Scene_List_data.ModePackageArray.size() > 0) {
            diy_layout_scene_module_this.setNoDiyVisible(false);
            FeatureL.setVisibility(View.VISIBLE);
        } else {
            diy_layout_scene_module_this.setNoDiyVisible(true);
            FeatureL.setVisibility(View.GONE);
        }
    }

    /**
     * StartPicture runs PictureSelect, which has no body; other values, including StartDownload
     * and 0, do nothing here.
     */
    public void startFlagSelect() {
        switch (startFlag) {
            case StartGif:
                GifSelect();
                break;
            case StartVideo:
                VideoSelect();
                break;
            case StartPicture:
                PictureSelect();
                break;
        }
    }

    public class VideoGifThread extends Thread{
        @Override
        public void run() {
            while(true) {
            }
        }
    }
}
