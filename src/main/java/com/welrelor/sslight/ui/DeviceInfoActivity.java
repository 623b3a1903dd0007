/*
 * Shows the connected device's model and firmware version and offers factory reset and
 * over-the-air firmware upgrade. Opened with a "macAddress" extra, it loads the stored OTAClass
 * for that address and starts an upgrade at once. Otherwise it builds an OTAClass from the current
 * device info and the connected Bluetooth device. Upgrade and network progress go through
 * `handler`, an UpgradeHandler on the main looper, which receives message codes 10, 12 and 34 from
 * this class. onDestroy drops pending messages and, in the address mode, also disconnects.
 */
package com.welrelor.sslight.ui;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.module.OTA.ESP32.ESP32_OTA_Realize;
import com.welrelor.sslight.ui.module.OTA.OTAClass;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;
import com.welrelor.sslight.ui.module.OTA.ST17H66.ST17H66_OTA_Realize;

import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ble.command2.DeviceInfo2;
import app.ble.command2.RestoreFactoryCmd;
import app.diy.model.NamedItem;
import app.device.setting.FactoryResetObserver;
import app.device.setting.FinishClickListener;
import app.device.setting.FinishClickListener2;
import app.device.setting.ModelNameObserver;
import app.device.setting.OtaVersionObserver;
import app.device.setting.UpgradeHandler;
import app.diy.scene.LanleRioSender;
import app.diy.text.LongPressRepeater;
import app.netcheck.NetworkChecker;
import app.ui.dialog.SendProgressDialog2;
import app.ui.dialog.UpgradeProgressDialog;
import upload.s3.S3UploadManager;
import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class DeviceInfoActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;  // 默认模式模式

    public TextView tv_top_bar_text;   //标题
    public LinearLayout ll_top_bar_left; //左边按钮
    public ImageButton ibt_top_bar_back;
    public LinearLayout ll_top_bar_right; //右边按钮
    public LinearLayout ll_device_model;
    public TextView tv_device_model;
    public LinearLayout ll_firmware_version;
    public TextView tv_firmware_version;
    public LinearLayout ll_factory;
    public TextView tv_confirm;
    public UpgradeProgressDialog newVersionDialog;
    public OTAClass otaClass;
    public SendProgressDialog2 upgradeQueryDialog;
    public ST17H66_OTA_Realize ota17h66;
    public String macAddress;
    public S3UploadManager otaMode ;
    /**
     * Set to 1 by startUpgrade and back to 0 by resetUpgrade.
     */
    public int upgradeState = 0;
    /**
     * Stays null until near the end of onInitView. The click callbacks read this field only when
     * they fire, so by then they get the UpgradeHandler.
     */
    public Handler handler;
    public int showAlarm = 0;
    /**
     * Counts the connect results handled while an upgrade reconnects.
     */
    public int pendingCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onInitView never having reached the handler assignment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        //带 macAddress 打开时，退出时断开处理
        if(macAddress != null && !macAddress.isEmpty()) {
            exitMain();
            LiveEventBus.get("search_device").post("refresh");
        }
        Timber.i("onDestroy %s", Integer.toHexString(this.hashCode()));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onInitView() {

        // Without the extra, macAddress stays null and onInitView takes the branch that builds
        // OTAClass from the live connection.
        if (getIntent()!=null){
            macAddress = getIntent().getStringExtra("macAddress");

        }
        //顶部标题栏
        tv_top_bar_text = findViewById(R.id.tv_top_bar_text);
        ll_top_bar_left = findViewById(R.id.ll_top_bar_left);
        ibt_top_bar_back = findViewById(R.id.ibt_top_bar_back);
        ll_top_bar_right = findViewById(R.id.ll_top_bar_right);
        ImageButton ibt_top_bar_right = findViewById(R.id.ibt_top_bar_right);
        ll_device_model = findViewById(R.id.ll_device_model); //设备型号
        tv_device_model = findViewById(R.id.tv_device_model); //设备型号
        ll_firmware_version = findViewById(R.id.ll_firmware_version); //固件版本
        tv_firmware_version = findViewById(R.id.tv_firmware_version); //固件版本
        ll_factory = findViewById(R.id.ll_factory); //恢复出厂
        tv_confirm = findViewById(R.id.tv_confirm); //确认
        ll_top_bar_left.setOnClickListener(new FinishClickListener(this));
        ibt_top_bar_back.setOnClickListener(new FinishClickListener2(this));
        ll_top_bar_right.setVisibility(View.INVISIBLE);
        tv_top_bar_text.setText(R.string.device_info);
        // Hidden gestures on the model row, with a 1000 ms window between taps. Three taps toast
        // the PID from LanleRioSender.selectedIndex. Four taps add the firmware number from the
        // device info.
        LongPressRepeater longPressRepeater = new LongPressRepeater(
                new LongPressRepeater.RepeatCallback() {
                    @Override
                    public void oneClick() {
                        Log.d("厂家模式","单击了");
                    }
                    @Override
                    public void onDoubleClick() {
                        Log.d("厂家模式","双击了0");
                    }

                    @Override
                    public void onTripleClick() {
                        Log.d("厂家模式","3击了");
                        Toast.makeText(getCtx(),"PID:"+LanleRioSender.selectedIndex,Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onQuadClick() {
                        Log.d("厂家模式","多击了");
                        Toast.makeText(getCtx(),"PID:"+LanleRioSender.selectedIndex+"\r\n"+"料号:"+ ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().firmwareNum,Toast.LENGTH_LONG).show();
                        Log.d("设备信息", "getFW_NUM:" + ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().firmwareNum);
                    }
                }, 1000 // 双击响应间隔
        );
        ll_device_model.setOnTouchListener(longPressRepeater);

        // The second repeater, on the firmware row, acts only on four taps. It shows a query
        // dialog with no cancel button, posts message 10 carrying the progress item, then starts a
        // NetworkChecker that reports to the same handler with code 34 and the same item.
        longPressRepeater = new LongPressRepeater(
                new LongPressRepeater.RepeatCallback() {
                    @Override
                    public void oneClick() {
                        Log.d("固件升级","单击了");
                    }
                    @Override
                    public void onDoubleClick() {
                        Log.d("固件升级","双击了0");
                    }

                    @Override
                    public void onTripleClick() {
                        Log.d("固件升级","3击了");
                    }

                    @Override
                    public void onQuadClick() {

                        Log.d("固件升级","多击了");
                        NamedItem namedItem = new NamedItem(getString(R.string.Querythereupgrade),1);
                        upgradeQueryDialog = new SendProgressDialog2(DeviceInfoActivity.this, 1);
                        upgradeQueryDialog.show();  //显示
                        upgradeQueryDialog.cancelButton.setVisibility(View.GONE);  //查询固件，取消按钮隐藏

                        // `handler` is read here at tap time, not when the listener is built, so
                        // it is already the UpgradeHandler assigned later in this method.
                        Message message = handler.obtainMessage(10);
                        message.obj = namedItem;
                        handler.sendMessage(message);

                        NetworkChecker networkChecker = new NetworkChecker(DeviceInfoActivity.this, handler, 34, namedItem);
                        networkChecker.withSecretKey(S3UploadManager.credentials);
                        networkChecker.start();
                    }
                }, 1000 // 双击响应间隔
        );
        ll_firmware_version.setOnTouchListener(longPressRepeater);

        MyApp myApp = (MyApp)BaseApplication.instance;
        BleModel model = myApp.getBleModel();
        //注册设备名称的监听
        model.nameData.observe(this, new ModelNameObserver(this));
        //版本号

        model.macData.observe(this,new OtaVersionObserver(this));

        // Resetting to -1 before observing means the observer's first delivery is -1, not a value
        // left over from earlier. The factory row starts hidden until the observer decides
        // otherwise.
        model.batteryLevel.setValue(-1);
        ll_factory.setVisibility(View.INVISIBLE);
        model.batteryLevel.observe(this, new FactoryResetObserver(this));
        // The no-argument RestoreFactoryCmd is sent on opening. Only the confirm dialog's OK sends
        // the form built with 1.
        RestoreFactoryCmd cmdTestSwitch = new RestoreFactoryCmd();
        model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmdTestSwitch, null, null);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel side does nothing. OK sends RestoreFactoryCmd(1) to the addresses in
                // the model's macList.
                CommonConfirmDialog.CommonConfirmDialogBuilder commonConfirmDialogBuilder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getCtx());
                commonConfirmDialogBuilder.content = getResources().getString(R.string.ISfactory_Settings); //内容
                commonConfirmDialogBuilder.leftText = getResources().getString(R.string.cancel);  //左边按钮文字
                commonConfirmDialogBuilder.leftListener = new DialogInterface.OnClickListener() { //左边按钮点击监听
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        };
                commonConfirmDialogBuilder.rightText = getResources().getString(R.string.ok); //右边按钮文字
                commonConfirmDialogBuilder.rightListener = new DialogInterface.OnClickListener() {  //右边按钮点击监听
                            @Override
                            public void onClick(DialogInterface dialogInterface,int i) {
                                RestoreFactoryCmd cmdTestSwitch = new RestoreFactoryCmd(1);
                                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                                model.sendCommandWithCallback(model.macList, cmdTestSwitch, null, null);
                            }
                        };
                commonConfirmDialogBuilder.create().show();

            }
        });
        // Must be created before the branch below, because showNewVersionDialog and startUpgrade
        // pass this handler to the OTA classes and post to it.
        handler = new UpgradeHandler(DeviceInfoActivity.this, Looper.getMainLooper());

        if (macAddress != null && !macAddress.isEmpty()) {
            // Address mode: model, version and update details all come from the stored OTAClass,
            // and the upgrade dialog opens immediately.
            otaClass = OTAUtil.getOTAClassMap(macAddress);
            tv_device_model.setText(otaClass.getModel());
            tv_firmware_version.setText(otaClass.getAtVersion());
            showNewVersionDialog();
        }else {

            // The OTAClass is built from the device info text and label. The MAC comes from the
            // BLE model, the name from the Bluetooth adapter's remote device for that MAC, and the
            // PID from LanleRioSender.selectedIndex.
            otaClass = new OTAClass(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.text, ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.label);
            String mac = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = btAdapter.getRemoteDevice(mac);
            String device_name = device.getName();
            Log.d("固件升级","name:"+device_name);
            Log.d("固件升级","mac:"+mac);
            otaClass.setMac(mac);
            otaClass.setName(device_name);
            otaClass.setPID(LanleRioSender.selectedIndex);
        }
        Log.d("固件升级","OTAClass_this:"+otaClass.toString());

    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the device info request is sent again to the addresses in macList.
        DeviceInfo2 deviceInfo2 = new DeviceInfo2();
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, deviceInfo2, null, null);
    }

    /**
     * Needs newVersionDialog to exist, because it adds a progress item and hides the cancel
     * button. getOTAModel picks the path: 2 builds the ESP32 realizer, and 1 turns off app
     * reconnection and builds the ST17H66 realizer. Any other value starts neither, yet the
     * OTAClass is still saved and upgradeState still set.
     */
    public  void startUpgrade(){
        NamedItem namedItem = new NamedItem(getString(R.string.Updatingfirmwarenow),2);
        newVersionDialog.addItem(namedItem);
        newVersionDialog.cancelButton.setVisibility(View.GONE);

        if (otaClass.getOTAModel() == 2){  //esp32
                // Building the ESP32 realizer is the only call made on it here. It receives the
                // OTAClass, the BLE model, the handler and the progress item.
                ESP32_OTA_Realize esP32_OTA_Realize = new ESP32_OTA_Realize(otaClass, ((MyApp) BaseApplication.instance).getBleModel(), handler, namedItem);
        }else if(otaClass.getOTAModel() == 1){  //st17
            ((MyApp)BaseApplication.instance).sysParameter.setAPPReconnection(false);
            Object serviceUuid = ST17H66_OTA_Realize.SERVICE_OTA_UUID;
            // Kept in a field, unlike the ESP32 object. Reconnection stays off until resetUpgrade
            // turns it back on.
            ota17h66 = new ST17H66_OTA_Realize(otaClass, ((MyApp) BaseApplication.instance).getBleModel(),
                    this, handler, namedItem);

        }
        OTAUtil.Save_APP_OTAClass(otaClass);
        ((MyApp) BaseApplication.instance).getBleModel().macData.setValue("Upgrades...");
        upgradeState = 1;
    }
    /**
     * Undoes startUpgrade after a failed or abandoned upgrade: no upgrade is running any more and
     * the app may reconnect to the device again.
     */
    public void resetUpgrade() {
        upgradeState = 0;
        ((MyApp) BaseApplication.instance).sysParameter.setAPPReconnection(true);
    }
    //显示新版本信息对话框
    public void showNewVersionDialog() {
        // The dialog shows the new version as "V" plus the version and its content text. Confirm
        // posts message 12 with no payload, but the confirm button is hidden below, and
        // startUpgrade runs straight away without waiting for it.
        newVersionDialog = new UpgradeProgressDialog(this,3);
        newVersionDialog.show();
        newVersionDialog.titleText.setText(getString(R.string.Newversion));
        newVersionDialog.versionsText.setText("V"+otaClass.getVersion());
        newVersionDialog.contentText.setText(otaClass.getContent());
        newVersionDialog.callback = new UpgradeProgressDialog.UpgradeCallback() {
            @Override
            public void onConfirm() {
                Message message = handler.obtainMessage(12);
                message.obj = null;
                handler.sendMessage(message);

            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onComplete() {
            }
        };
        NamedItem namedItem = new NamedItem(getString(R.string.Downloadingnow),1);
        newVersionDialog.addItem(namedItem);
        // 100 is stored as the download item's index as the full scale of the progress.
        Integer totle = 100;  //总的位置

        namedItem.index = totle;
        newVersionDialog.progressLayout.setVisibility(View.VISIBLE);
        //下载中隐藏确认按钮
        newVersionDialog.confirmButton.setVisibility(View.GONE);
        startUpgrade();
    }


    /**
     * Clears the pending-write flag and the notify client before disconnecting all connections,
     * then marks the app as not initialized.
     */
    public final void exitMain() {
        ((MyApp) BaseApplication.instance).getBleModel().writePending = false;
        ((MyApp) BaseApplication.instance).getBleModel().notifyClient = null;
        ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
        ((MyApp) BaseApplication.instance).initialized = false;

    }
}
