/*
 * Screen where the user types how many LEDs the display has along X and along Y. It edits the
 * shared mode package from MuralUtils.settings directly. On confirm, it rebuilds the scene and
 * sends the device info. It then copies the counts into the global picture and thumbnail sizes.
 * When started with a MAC address it then opens MainActivity. Without one, it first asks for
 * confirmation, clears the stored effects, and returns to the previous screen. A BLE LiveData
 * observer feeds incoming GifCommand parameters into the same package.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.ble.command2.GifCommand;
import app.gif.listeners.DiyManager;
import app.ui.scene.BrightnessPanel;
import app.mural.MuralUtils;
import timber.log.Timber;

public class SelectLED_XY_Amount extends AppCompatActivity {


    public BrightnessPanel layout_top_bar_module_this;

    public EditText XET, YET;

    public TextView tv_confirm;

    private String macAddress;
    /**
     * This starting instance is replaced in dataInit by the shared settings object, so every later
     * edit changes global state.
     */
    private ModePackage_Property DIY_Scene_List_data = new ModePackage_Property();

    public SelectLED_XY_Amount() {
    }

    /**
     * Tears down the BLE session: it clears the pending-write flag and the notify client,
     * disconnects every link, and marks the app uninitialized.
     */
    public void exitMain() {
        MyApp myApp = (MyApp) BaseApplication.instance;
        myApp.getBleModel().writePending = false;
        myApp.getBleModel().notifyClient = null;
        myApp.bleCallback.disconnectAll();
        myApp.initialized = false;
    }

    public void layout_top_bar_module_this_init(View decorView) {
        layout_top_bar_module_this = new BrightnessPanel(this, decorView);
        layout_top_bar_module_this.setSeekBarVisible(false);
        layout_top_bar_module_this.titleText.setText(((MyApp) BaseApplication.instance).getString(R.string.totalnumberofLEDs));
        View.OnClickListener layout_top_bar_onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a screen opened with a device address drops the BLE connection on back;
                // otherwise it just closes.
                if (!(macAddress == null || macAddress.isEmpty())) {
                    exitMain();
                }
                SelectLED_XY_Amount.this.finish();

            }
        };
        layout_top_bar_module_this.topBarLeft.setOnClickListener(layout_top_bar_onClickListener);
        layout_top_bar_module_this.backButton.setOnClickListener(layout_top_bar_onClickListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy %s", Integer.toHexString(hashCode()));
    }

    private void dataInit() {

        // Keeps a reference to the shared package, not a copy. onCreate calls this before init,
        // which reads the saved counts from it.
        DIY_Scene_List_data = MuralUtils.settings.joint.sceneState.modePackage;

    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectLED_XY_Amount.class));
    }


    /**
     * The address travels as the "macAddress" extra, which onCreate reads back. The overload
     * without it leads to the confirmation-dialog path on confirm.
     */
    public static void start(Context context, String macAddress) {
        Intent intent = new Intent(context, SelectLED_XY_Amount.class);
        intent.putExtra("macAddress", macAddress);
        context.startActivity(intent);
    }

    public Context getContext() {
        return SelectLED_XY_Amount.this;
    }

    public void init() {

        layout_top_bar_module_this_init(getWindow().getDecorView());
        XET = findViewById(R.id.XET);
        YET = findViewById(R.id.YET);
        tv_confirm = findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty address means device mode: no confirmation is shown and MainActivity
                // follows.
                if (!(macAddress == null || macAddress.isEmpty())) {
                    // If either field does not parse, the click does nothing and shows no message.
                    if (!setTypedCounts()) {
                        return;
                    }

                    // These three calls run after the new counts are stored, so each sees the
                    // updated SelectLED_XY values.
                    Curtain_Public_xx_xx_Util.createdCompleteScene(DIY_Scene_List_data);
                    Curtain_Public_xx_xx_Util.SendDeviceInfo(DIY_Scene_List_data);
                    Curtain_Public_xx_xx_Util.ReadModePackage(DIY_Scene_List_data);
                    DiyGlobalPictureConfig.x_num = DIY_Scene_List_data.SelectLED_XY.getLed_x();
                    DiyGlobalPictureConfig.y_num = DIY_Scene_List_data.SelectLED_XY.getLed_y();
                    DiyManager.thumbWidth = DIY_Scene_List_data.SelectLED_XY.getLed_x();
                    DiyManager.thumbHeight = DIY_Scene_List_data.SelectLED_XY.getLed_y();
                    // Three bytes per cell: for example, 16 by 10 LEDs gives 160 cells and 480
                    // bytes.
                    DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                    SelectLED_XY_Amount.this.finish();
                    // The screen is closed before MainActivity starts, so back from MainActivity
                    // does not return here.
                    MainActivity.start(getContext(), macAddress);

                } else {


                    // With no address, the dialog text warns that the effects already generated on
                    // the device will be lost. Only the right button's listener applies the
                    // change.
                    CommonConfirmDialogBuilder builder = new CommonConfirmDialogBuilder(getContext());
                    builder.content = "编辑灯珠数前请先将效果上传到云端备份，确认编辑灯珠数后设备上已生成的效果数据将丢失";
                    builder.rightListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!setTypedCounts()) {
                                return;
                            }

                            Curtain_Public_xx_xx_Util.createdCompleteScene(DIY_Scene_List_data);
                            Curtain_Public_xx_xx_Util.SendDeviceInfo(DIY_Scene_List_data);
                            // Unlike device mode, the effect list is emptied after sending device
                            // info and before ReadModePackage runs. No MainActivity is started;
                            // the screen just closes.
                            DIY_Scene_List_data.ModePackageArray.clear();
                            Curtain_Public_xx_xx_Util.ReadModePackage(DIY_Scene_List_data);
                            DiyGlobalPictureConfig.x_num = DIY_Scene_List_data.SelectLED_XY.getLed_x();
                            DiyGlobalPictureConfig.y_num = DIY_Scene_List_data.SelectLED_XY.getLed_y();
                            DiyManager.thumbWidth = DIY_Scene_List_data.SelectLED_XY.getLed_x();
                            DiyManager.thumbHeight = DIY_Scene_List_data.SelectLED_XY.getLed_y();
                            DiyManager.thumbBytes = DiyManager.thumbWidth * DiyManager.thumbHeight * 3;
                            SelectLED_XY_Amount.this.finish();
                        }
                    };
                    builder.create().show();


                }

            }
        });
        // Zero is SelectLED_XY_Property's default and is treated as "not set", so that field is
        // left empty.
        if (DIY_Scene_List_data.SelectLED_XY.getLed_x() != 0) {
            XET.setText(String.valueOf(DIY_Scene_List_data.SelectLED_XY.getLed_x()));
        }
        if (DIY_Scene_List_data.SelectLED_XY.getLed_y() != 0) {
            YET.setText(String.valueOf(DIY_Scene_List_data.SelectLED_XY.getLed_y()));
        }

        // Registered last, after the package reference is in place, because the observer writes
        // into DIY_Scene_List_data.
        observerInit();
    }

    /** Puts the typed counts into DIY_Scene_List_data; text that is no number changes nothing and gives false. */
    private boolean setTypedCounts() {
        int ledX, ledY;
        try {
            // Both fields are parsed before either is stored, so a bad Y also leaves X unchanged.
            // Empty text throws and returns false. Negative numbers such as "-3" parse and are
            // accepted.
            ledX = Integer.parseInt(XET.getText().toString());
            ledY = Integer.parseInt(YET.getText().toString());
        } catch (NumberFormatException e) {
            return false;
        }
        DIY_Scene_List_data.SelectLED_XY.setLed_x(ledX);
        DIY_Scene_List_data.SelectLED_XY.setLed_y(ledY);
        return true;
    }


    public void observerInit() {
        Observer<GifCommand> byteReceiverEventBleCommandObserver = new Observer<GifCommand>() {
            @Override
            public void onChanged(GifCommand gifCommand) {


                // The flag is reset before use. If LiveData hands the same command object to this
                // observer again, for example after the activity restarts, it is not applied
                // twice.
                if (gifCommand.enabled7) {
                    gifCommand.enabled7 = false;
                    // Passes the first three params in order, with the shared package as the
                    // target.
                    Curtain_Public_xx_xx_Util.SetModePackageConfig(gifCommand.params[0], gifCommand.params[1], gifCommand.params[2], DIY_Scene_List_data);
                }

            }
        };
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).observe(this, byteReceiverEventBleCommandObserver);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_led_xy_amount);

        if (getIntent() != null) {
            // Read before dataInit and init, since both click handlers branch on it.
            macAddress = getIntent().getStringExtra("macAddress");
        }
        dataInit();


        // Must follow dataInit: init pre-fills the fields from DIY_Scene_List_data.
        init();
    }

}
