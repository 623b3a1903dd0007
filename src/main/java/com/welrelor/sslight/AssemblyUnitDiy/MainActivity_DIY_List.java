/*
 * Lists the saved DIY effect files for the connected lighting device and lets the user create,
 * upload or download them. onInitView picks the device category, may start Bluetooth observers,
 * sets the save path, then runs dataInit before uiInit. The sorted file-name list is rescanned on
 * every resume and on each REFRESH_Assembly_LIST event, and the adapter and the empty placeholder
 * follow it. The create button branches on LanleRioSender.selectedIndex to one of several editor
 * screens. Upload and download depend on a key that a background thread loads when the screen is
 * built.
 */
package com.welrelor.sslight.AssemblyUnitDiy;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.developerMatrix.devMatrix_SetSize;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT_Adapter;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupMenu_PT_Class;
import com.welrelor.sslight.AssemblyUnitDiy.ui.DiyPartsShowActivity;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.AssemblyUnitDiy.ui.SelectiveLampNumber;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonSecretKey;
import com.welrelor.sslight.AssemblyUnitDiy.upload.DownloadUI;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command.BleConnector;
import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.DeviceNameResolver;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.PasswordCommands;
import app.ble.command2.ChannelLevelCmd;
import app.ble.command2.SplicingSerialNumberCmd;
import app.lanlerio.send.DeviceInfo;
import app.device.setting.DeviceRenameDialog;
import app.device.setting.TitleBarActivity;
import app.diy.scene.LanleRioSender;
import app.ui.scene.BrightnessPanel;
import app.ui.scene.SceneListLayout;
import app.scene.listeners2.PageFragmentAdapter;
import app.mural.diy.MuralDiyList;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MainActivity_DIY_List extends TitleBarActivity {
    public static MuralDiyList Mural_Diy_list_class_list_this;
    /**
     * Sorted names of the files in saveDirPath, rebuilt by getDiyFileList; its size decides the
     * empty placeholder and the whole list is passed to the upload call.
     */
    public static ArrayList<String> MainActivity_DIY_List_File_Num = new ArrayList<>();
    private boolean start_main_flag = false;
    /**
     * The first successful notify after opening skips the password and serial-number commands;
     * only later reconnects send them.
     */
    private boolean isFirstInitCmdsSend = true;
    /**
     * Set when notify setup succeeds and cleared on the first SEARCHING state, so a run of
     * SEARCHING events starts one reconnect.
     */
    private boolean isConnected = false;
    private String saveDirPath;
    public  static AmazonSecretKey AmazonSecretKey_this;
    private String macAddress;
    public static boolean UI_main = false;
    public static HttpURLConnection conn;
    public SceneListLayout diy_layout_scene_module_this;
    public BrightnessPanel layout_top_bar_module_this;
    public Observer DeviceInfo_ResultObserver;
    private Observer<RefreshDiyListEvent> refreshListObserver;
    private ViewPager2 viewPager2;
    private PageFragmentAdapter pagerAdapter;
    public MainActivity_Diy_list_Adapter Adapter;
    private ImageView diy_add;
    //初始化部件
    public void init()
    {
        // dataInit must run first: it fills the file list that uiInit's show_no_diy_layout reads,
        // and it registers the refresh observer that uses Adapter.
        dataInit();//数据初始化
        uiInit();//UI初始化
    }
    // 蓝牙连接 初始化 和 蓝牙状态监听
    public void Ble_init()
    {
        Log.d("开发者DIY", "MainActivity_DIY_List");
        // State changes go to onBleStateChanged, which enables notify on connect and reconnects
        // after a drop.
        observeForeverAndAutoRemoveObserver(((MyApp) BaseApplication.instance).bleCallback.stateLiveData, this::onBleStateChanged);
        /** 初始化信息的观察者*/
        DeviceInfo_ResultObserver = new Observer<DeviceInfo2>() {
            @Override
            public void onChanged(DeviceInfo2 o) {
                Log.d("设备信息回复", "" + System.identityHashCode(o));
                Log.d("设备信息回复", o.toString());
                // onceState is cleared on first handling, so re-delivery of the same DeviceInfo2
                // does not store it again; a new DeviceInfo filled by copyFrom is what goes into
                // sysParameter.
                if (o.onceState) {
                    o.onceState=false;
                    DeviceInfo deviceInfoCopy = new DeviceInfo();
                    deviceInfoCopy.copyFrom(o.deviceInfo);
                    Log.d("设备信息回复", o.toString());
                    Log.d("设备信息回复", "11" + o.deviceInfo.toString());
                    ((MyApp) BaseApplication.instance).sysParameter.setCMD_GET_DEVICE_INFO_NEW_Parameter_this(deviceInfoCopy);
                }
            }
        };
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).observe(this, DeviceInfo_ResultObserver);
    }
    // 读取MURAL_DIY_list
    public MuralDiyList Read_Mural_Diy_list(){
        MuralDiyList Mural_Diy_list_tem;
        // The key joins the prefix, the category index and the device address; with index 7 and
        // address X it is "SP_NAME_Mural_Diy_list7X", so each category and device has its own
        // entry.
        String key = "SP_NAME_Mural_Diy_list" + LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();//区分二级分类
        String origStr = SPUtils.getInstance("SP_NAME_Mural_Property").getString(key);
        Mural_Diy_list_tem = GsonUtils.getGson().fromJson(origStr, MuralDiyList.class);
        // When nothing is stored for the key, an empty MuralDiyList is returned, so callers get a
        // list object rather than null.
        if (Mural_Diy_list_tem == null) {
            Mural_Diy_list_tem=new MuralDiyList();
            Log.d("ColorDialog", "app_Parameter_Save_this ==null");
        }
        return Mural_Diy_list_tem;
    }
    //发送命令
    public void onInitNotify(int code) {
        Log.d("重连没有恢复", "code：" + code);
        // Code 0 is the success path; any other code only logs a failure and leaves isConnected
        // unchanged.
        if (code == 0) {
            // On a reconnect the password and a SplicingSerialNumberCmd(0, 1, 0) to every address
            // in model.macList are sent before the status query and MTU request.
            if(!isFirstInitCmdsSend){
                PasswordCommands.sendPassword();
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                model.sendCommandWithCallback(model.macList, new SplicingSerialNumberCmd(0, 1, 0),null,null);
                Timber.i("reconnect InitBleCmdTask");
            }
            PasswordCommands.queryStatus();
            MtuNegotiator.requestMtu();
            isConnected = true;
            isFirstInitCmdsSend=false;
            showToast(getResources().getString(R.string.connected_success));
            Timber.i("Success connected!");
            ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(macAddress);
        } else {
            Timber.i("Init notify failure.");
        }
    }
    //监听蓝牙状态变化
    public void onBleStateChanged(BleConnector.ConnectState newState) {
        Log.d("蓝牙断开回连问题","蓝牙断开连接" + newState);
        // On CONNECTED the model is bound to this activity's lifecycle before notify is enabled,
        // and the result comes back in onInitNotify.
        if (newState == BleConnector.ConnectState.CONNECTED) {
            ((MyApp) BaseApplication.instance).getBleModel().bindLifecycle(this);
            ((MyApp) BaseApplication.instance).getBleModel().enableNotify(macAddress, this::onInitNotify);
            Timber.i("BleState.CONNECTED");
        } else if (newState == BleConnector.ConnectState.SEARCHING) {
            Log.d("蓝牙断开回连问题","蓝牙断开连接" );
            // A reconnect is tried only if a connection had been set up; clearing notifyClient and
            // isConnected stops further SEARCHING events from repeating it.
            if (isConnected) {
                Log.d(TAG, "蓝牙断开连接" );
                Log.d("重连没有恢复","蓝牙断开连接" );
                ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
                isConnected = false;
                ((MyApp) BaseApplication.instance).bleCallback.connectDevice(macAddress, null);
           }
        }
    }
    // 数据初始化
    public void dataInit()
    {
        Log.d("部件DIY", "getExternalFilesDir = "+ Environment.getExternalStorageDirectory().getAbsolutePath() +"/Android/media/"+getPackageName());
        // Save_DIY_Path is set in onInitView just before init, so saveDirPath points at this
        // device's folder.
        saveDirPath = DiyGlobalPartsConfig.Save_DIY_Path;
        WriteData();
        getDiyFileList();
        Parts_List.Parts_List_Class.reset_data();
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.reset_data();
        // The device's part count is kept for Reset_AssemblyUnitDiyProperty, which builds one
        // PartsIdCount entry per part.
        AssemblyUnitDiyUtil.Parts_All_Num=((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.partsNum;
        refreshListObserver = new Observer<RefreshDiyListEvent>() {
            @Override
            public void onChanged(RefreshDiyListEvent o) {
                // Action 0 clears the adapter's checked row with -1 before the rescan; any other
                // action only rescans.
                if (o.action == 0) {
                    Adapter.setChecked(-1);
                }
                Refresh_DIY_List();
            }
        };
        // observeForever is not tied to the lifecycle, which is why onDestroy removes
        // refreshListObserver.
        LiveEventBus.get("REFRESH_Assembly_LIST", RefreshDiyListEvent.class).observeForever(refreshListObserver);
    }
    // UI初始化
    public void uiInit() {
        View decorView = getWindow().getDecorView();
        BrightnessPanel topBar = new BrightnessPanel(this, decorView);
        topBar.setSeekBarVisible(false);
        // The title shows the name stored for this address.
        String origDeviceName = DeviceNameResolver.getInstance().lookupDeviceName(macAddress);
        topBar.titleText.setText(origDeviceName);

        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("部件DIY", "UI_main:" + UI_main);
                // In the developer or toy categories, back just closes this screen; in any other
                // category it opens MainActivity.
                if (ProductInfoProvider.is_Developer_DIYorToyIO(LanleRioSender.selectedIndex)) {
                    finish();
                }else {
                    Intent intent = new Intent(MainActivity_DIY_List.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        };
        topBar.topBarLeft.setOnClickListener(backListener);
        topBar.backButton.setOnClickListener(backListener);
        topBar.setRightButton(getContext().getResources().getDrawable(R.drawable.topmore), new BrightnessPanel.ClickAction() {
            @Override
            public void OnClickListener_new(View view) {
                Log.d("右上角菜单","`1");
                Menu_init(view);
            }
        });
        View.OnClickListener onClickListener2=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String macAddr = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
                String oldName = getTitleName();
                // Renaming updates barTitle, which is inherited from TitleBarActivity and may be
                // null.
                DeviceRenameDialog.showRenameDialog(MainActivity_DIY_List.this, macAddr, oldName, new DeviceRenameDialog.RenameCallback() {
                    @Override
                    public void onNewNameChanged(String newName) {
                        if (barTitle != null) {
                            barTitle.setText(newName);
                        }
                    }
                    @Override
                    public void onDialogDismiss() {
                    }
                });
            }
        };
        topBar.titleText.setOnClickListener(onClickListener2);
        layout_top_bar_module_this = topBar;
        // DIY界面
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge_model_add();
            }
        };
        SceneListLayout diy = new SceneListLayout(this, decorView);
        // Adapter is built in onInitView before init runs, so it is already set here.
        diy.sceneRecyclerView.setAdapter(Adapter);
        diy.setLayoutMode(SceneListLayout.LayoutMode.Linear, 0);
        // The layout's add button and the diy_add view share one listener, so both run
        // judge_model_add.
        diy.addButton.setOnClickListener(onClickListener);
        String create=getContext().getResources().getString(R.string.create);
        diy.addButton.setText(create);
        String defaultNewDIY=getContext().getResources().getString(R.string.defaultNewDIY);
        diy.titleText.setText(defaultNewDIY);
        diy_layout_scene_module_this = diy;
        diy_add=findViewById(R.id.diy_add);
        diy_add.setOnClickListener(onClickListener);
        show_no_diy_layout(); //no Diy
    }
    public void show_no_diy_layout()
    {
        // The empty placeholder shows when the rescanned list has no files and hides otherwise.
        int Diy_total_num=MainActivity_DIY_List_File_Num.size();
        if(Diy_total_num<=0)
        {
            diy_layout_scene_module_this.setNoDiyVisible(true);
        } else {
            diy_layout_scene_module_this.setNoDiyVisible(false);
        }
    }
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity_DIY_List.class));
    }
    /**
     * onInitView reads the "macAddress" and "UI_main" extras; a launch without them gives null and
     * false.
     */
    public static void start(Context context, String macAddr ) {
        Intent starter = new Intent(context, MainActivity_DIY_List.class);
        starter.putExtra("macAddress", macAddr);
        context.startActivity(starter);
    }
    public static void start(Context context, boolean UI_main_1 ) {
        Intent starter = new Intent(context, MainActivity_DIY_List.class);
        starter.putExtra("UI_main", UI_main_1);
        context.startActivity(starter);
    }
    public void judge_model_add()
    {
        int selectedIndex = LanleRioSender.selectedIndex;
        // For these category indexes, the device's ledCount becomes the part LED count and is sent
        // in a ChannelLevelCmd to every address in model.macList after Parts_List opens.
        if(111111==selectedIndex||
                115115==selectedIndex||
                116116==selectedIndex||
                112112==selectedIndex||
                201201==selectedIndex||
                202202==selectedIndex||
                203203==selectedIndex||
                210210==selectedIndex)
        {
            Parts_List.Parts_List_Class.Led_num=((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount;
            DiyGlobalPartsConfig.old_LED_NUM=Parts_List.Parts_List_Class.Led_num;
            Log.d("部件DIY", "Parts_List.Parts_List_Class.Led_num:" + Parts_List.Parts_List_Class.Led_num);
            // flag 0 is set before Parts_List opens, so that screen sees the reset value.
            Parts_List.Parts_List_Class.flag=0;
            Parts_List.start(getContext(), true);
            ChannelLevelCmd setLedCountAddress = new ChannelLevelCmd(Parts_List.Parts_List_Class.Led_num, 0);
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, setLedCountAddress,null,null);
        } else if (996996==selectedIndex) {
            devMatrix_SetSize.start(getContext());
        } else if(995995==selectedIndex)
        {
            // Here one part is built directly from ledCount: with ledCount 3, localityNum gets 0,
            // 1, 2 and localityData gets three 0xFF000000 entries, then the list is sent and
            // DiyPartsShowActivity opens at index 0.
            Reset_AssemblyUnitDiyProperty();
            Parts_List.Parts_List_Class.Led_num=((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount;
            DiyGlobalPartsConfig.old_LED_NUM=Parts_List.Parts_List_Class.Led_num;
            Log.d("部件DIY", "Parts_List.Parts_List_Class.Led_num:" + Parts_List.Parts_List_Class.Led_num);
            Parts_List.Parts_List_Class.flag=0;
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId=0;
            int ledNum = Parts_List.Parts_List_Class.Led_num;
            int[] ledIndexes = new int[ledNum];
            // ledIndexes holds 0 to ledNum-1 in order.
            for (int i=0;i<Parts_List.Parts_List_Class.Led_num;i++) {
                ledIndexes[i]=i;
            }
            // every LED of the single part, each starting black
            for (int i=0;i<ledNum;i++) {
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.add(ledIndexes[i]);
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(0xFF000000);
            }
            // The part starts with mode 0 and scene 0 before it is added to
            // Parts_List_Class.localityData.
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.mode=0;
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.scene=0;
            Parts_List.Parts_List_Class.localityData.add(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
            DiyGlobalPartsConfig.Send_Diy_list_click(Parts_List.Parts_List_Class);
            DiyPartsShowActivity.start(getContext(), 0);
        }else {
            // Every other category first picks a lamp count in SelectiveLampNumber.
            SelectiveLampNumber.start(getContext());
        }
    }


    @Override public int getLayoutId() { return R.layout.activity_main_diy_list; }
    @Override public void onInitView() {
        // Extras are read only when an intent exists; UI_main is static, so the value carries over
        // to other uses of the class.
        if (getIntent() != null) {//获取Intent传递过来的数据
            UI_main = getIntent().getBooleanExtra("UI_main", false);
            macAddress = getIntent().getStringExtra("macAddress");
        }
        Adapter = new MainActivity_Diy_list_Adapter(this);
        macAddress = ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();//获取附带过来的mac地址
        // With no address the category index keeps its earlier static value, and the branches
        // below use that.
        if (macAddress != null ) {
            LanleRioSender.selectedIndex = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress).getCategoryNumber();//获取当前设备的ID号
        }
        Log.d("部件DIY", "Global_Parameter_Curtain_light.light_PID:" + LanleRioSender.selectedIndex);
        // Bluetooth observers are set up only for the developer or toy categories, and onDestroy
        // runs the same check before exitMain.
        if (ProductInfoProvider.is_Developer_DIYorToyIO(LanleRioSender.selectedIndex)) {
            Ble_init();
        }
        // Each device gets its own folder under the app files dir, named "/Parts_DIY" followed by
        // the address; this has to be set before init because dataInit reads it.
        DiyGlobalPartsConfig.Save_DIY_Path=getFilesDir()+"/Parts_DIY"+macAddress;
        init();

        DiyGlobalPictureConfig.isSupportDiy=true;// IOT支持DIY特效版本
        // The key load starts here on its own thread, so the menu can be opened before
        // AmazonSecretKey_this is set.
        AmazonSecretKey_init();
    }
    private void WriteData()
    {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is null only if dataInit never ran; removing it stops events reaching a
        // destroyed activity.
        if (refreshListObserver != null) {
            LiveEventBus.get("REFRESH_Assembly_LIST", RefreshDiyListEvent.class).removeObserver(refreshListObserver);
        }
        Timber.i("onDestroy %s", Integer.toHexString(this.hashCode()));
        Log.d("部件DIY-返回问题","onDestroy");
        if(ProductInfoProvider.is_Developer_DIYorToyIO(LanleRioSender.selectedIndex))
        {
            exitMain();
        }
    }
    @Override
    public void onResume() {
        // The list is rescanned before super.onResume, so files saved on editor screens show when
        // the user comes back.
        Refresh_DIY_List();
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d("部件DIY-返回问题", "onPause");
    }
    private void exitMain() {
        ((MyApp) BaseApplication.instance).getBleModel().writePending = false;
        ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
        ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
        ((MyApp) BaseApplication.instance).initialized = false;
        if (DeviceInfo_ResultObserver != null) {
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(DeviceInfo_ResultObserver);
        }
    }

    private Context getContext(){
        return this;
    }
    //刷新DIY的List
    public void Refresh_DIY_List(){
        // The rescan has to come first, since both the adapter refresh and the placeholder read
        // the new list.
        getDiyFileList();
        Adapter.setNotifyDataSetChanged();
        show_no_diy_layout();
    }
    private void getDiyFileList() {
        File targetDir = new File(saveDirPath);
        // Clearing first keeps repeat rescans from adding names twice; a missing folder or a null
        // listing leaves the list empty.
        MainActivity_DIY_List_File_Num.clear();
        if(targetDir.exists()){
            if(targetDir.listFiles()!=null)
            {
                File[] tempList = targetDir.listFiles();
                for (File file : tempList) {
                    String fileName = file.getName();
                    Log.d("部件DIY", "fileName:" + fileName);
                    MainActivity_DIY_List_File_Num.add(fileName);
                }
            }
        }
        Log.d("DIY排序", MainActivity_DIY_List_File_Num.toString());
        // Names are sorted as strings, so "10" comes before "9".
        MainActivity_DIY_List_File_Num.sort(Comparator.naturalOrder());
        Log.d("DIY排序", MainActivity_DIY_List_File_Num.toString());
    }
 //设置界面
    public void Menu_init(View v)
    {
        ArrayList<PopupMenu_PT_Class> datas = new ArrayList<>();
        // Position 0 of the popup is upload and position 1 is download, matching the switch below.
        datas.add(new PopupMenu_PT_Class(getContext().getResources().getString(R.string.Uploadall), R.drawable.upload_icon));
        datas.add(new PopupMenu_PT_Class(getContext().getResources().getString(R.string.Downloadeffect), R.drawable.download_icon));

        PopupMenu_PT pt = new PopupMenu_PT(getContext(), v, datas).SetXYOff(0, 0)
                .SetAdapterListener(new PopupMenu_PT_Adapter.onClickListener() {
                    @Override
                    public void listListener(int position) {
                        switch (position) {
                            case 0: {
                                // Upload and download both need the key that AmazonSecretKey_init
                                // loads in the background. While it is null, only a toast is
                                // shown.
                                if (AmazonSecretKey_this !=null){
                                    // All current file names are passed, so the upload covers the
                                    // whole list.
                                    DiyGlobalPartsConfig.AMAZONUpload_DIY(getContext(),MainActivity_DIY_List_File_Num);
                                } else {
                                    ToastUtils.showLong("fail to upload");
                                }
                            }
                            break;
                            case 1: {
                                if (AmazonSecretKey_this !=null){
                                    // Download happens on a separate screen; this branch only
                                    // opens it.
                                    DownloadUI.start(getContext());
                                } else {
                                    ToastUtils.showLong("download failed");
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
        pt.show();
    }
    private void  test(){
        // Logs the current time as yyMMddHHmmss, then characters 12, 13, 15 and 16 of the address,
        // which for the form AA:BB:CC:DD:EE:FF are the last two octets without the colon.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());
        Log.d("时间","Date获取当前日期时间" + simpleDateFormat.format(curDate));
        Log.d("时间","macAddress" + macAddress.charAt(12));
        Log.d("时间","macAddress" + macAddress.charAt(13));
        Log.d("时间","macAddress" + macAddress.charAt(15));
        Log.d("时间","macAddress" + macAddress.charAt(16));
        // Upload names are logged for variants 0 and 1 of the same address.
        Log.d("时间","getUploadName" + DiyGlobalPartsConfig.getUploadName(macAddress,0));
        Log.d("时间","getUploadName" + DiyGlobalPartsConfig.getUploadName(macAddress,1));


    }
    public void Reset_AssemblyUnitDiyProperty()
    {
        // Both configs are cleared before the lists are rebuilt, so earlier entries are not kept.
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.reset_data();
        Parts_List.Parts_List_Class.reset_data();
        // DynamicNum becomes 0 to DynamicMAXNum-1, and PartsIdCount becomes 0 to Parts_All_Num-1;
        // with Parts_All_Num 4 it is 0, 1, 2, 3.
        for (int i=0;i<AssemblyUnitDiyUtil.DynamicMAXNum;i++) {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.add(i);
        }
        for (int i=0;i<AssemblyUnitDiyUtil.Parts_All_Num;i++) {
            Parts_List.Parts_List_Class.PartsIdCount.add(i);
        }
    }
    public  static void AmazonSecretKey_init()
    {
        // The download runs on a new thread, so the network call stays off the UI thread; its
        // result is seen only through the static field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String downloadurl_get = "https://downloads.example/ss/AnazonSecretKey.json";

                    Log.d("DownloadgetJson", "url：" + downloadurl_get);
                    // The address is passed through HostSettings.url before the connection opens.
                    URL getUrl = new URL(app.core.HostSettings.url(downloadurl_get));
                    conn = (HttpURLConnection) getUrl.openConnection();
                    // The connect step times out after 5000 ms; a timeout or any other exception
                    // is caught below and the key stays as it was.
                    conn.setConnectTimeout(5000);      //连接超时
                    conn.setUseCaches(false);//获取最新数据，不缓存
                    conn.connect();
                    //获取输入流，准备读结果
                    InputStream inputStream = conn.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bf = new BufferedReader(inputStreamReader);
                    String recult = null;
                    // AmazonSecretKey_this is set only on HTTP 200. On any other status or an
                    // exception it keeps its previous value, null at first.
                    if (200 == conn.getResponseCode()) {
                        StringBuffer line = new StringBuffer();
                        String temp;
                        // All lines are joined without separators before parsing, which does not
                        // change the JSON.
                        while ((temp = bf.readLine()) != null) {
                            line.append(temp);
                        }
                        recult = line.toString();//记录返回的json格式字符串
                        AmazonSecretKey_this = GsonUtils.getGson().fromJson(recult, AmazonSecretKey.class);
                        // the key itself is not written to the log
                        recult = AmazonSecretKey_this != null ? "loaded" : "empty";
                    } else {
                        recult = "没有返回";
                    }
                    Log.d("亚马逊密钥", recult);
                    bf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The connection is closed whether the load succeeded or failed.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
    public void Set_start_main_flag(boolean start_main_flag_1)
    {
        start_main_flag=start_main_flag_1;
    }
}
