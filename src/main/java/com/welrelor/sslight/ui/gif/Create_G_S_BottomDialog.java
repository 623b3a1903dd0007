/*
 * Bottom popup with two seek bars whose positions, together with a seconds value from the caller,
 * are sent as one BLE command to each address in the model's macList. onCreate binds the views and
 * passes the dialog itself to the shared seek-bar, save and close listeners, which can read its
 * public fields. sendConfig picks the command type from deviceType. showBottom installs a
 * PopupInfo that turns off dismissal by outside touch, drag and back press before showing.
 */
package com.welrelor.sslight.ui.gif;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.lxj.xpopup.core.BottomPopupView;

import app.ble.command2.FileCommand;
import app.ble.command2.ProgressCmd;
import app.gif.listeners.CloseClickListener;
import app.gif.listeners.DiyManager;
import app.gif.listeners.SaveClickListener;
import app.gif.listeners.SeekBarListener;
import app.ui.base.BaseApplication;
import com.lxj.xpopup.core.PopupInfo;

public class Create_G_S_BottomDialog extends BottomPopupView {
    public SeekBar gSeek, sSeek;
    public TextView saveText,secondText,titleView;
    public ImageView closeImage;
    /**
     * Both callbacks receive the two seek positions; nothing in this class invokes them, and the
     * instances are only held in the public fields below.
     */
    public interface OneClickListener{
        void oneClickSave(int gSeek, int sSeek);
        void oneClickClose(int gSeek, int sSeek);
    }
    public interface GsSeekListener{
        void gsSeek(int gSeek, int sSeek);
    }
    public Create_G_S_BottomDialog.OneClickListener oneClickListener;
    public Create_G_S_BottomDialog.GsSeekListener gsSeekListener;
    /**
     * deviceType 1 selects ProgressCmd in sendConfig, and any other value, including the default
     * 0, selects FileCommand; mode is used only in the FileCommand path.
     */
    public int mode = 0,deviceType = 0;

    /**
     * Reads both bars' current progress at call time, so it must run after onCreate has bound
     * gSeek and sSeek. Either command goes to every address in macList with no callbacks.
     */
    public void sendConfig(int second) {
        if(deviceType==1){
            ProgressCmd progressCmd = new ProgressCmd(gSeek.getProgress(), sSeek.getProgress(),second);
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, progressCmd, null, null);
        } else {
            FileCommand fileCommand = new FileCommand(DiyManager.Command.File_Commands_ModifyingFile,
                    new DiyManager.CommandParams(gSeek.getProgress(), sSeek.getProgress(),second,mode));
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, fileCommand, null, null);
        }
    }
    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }
    //实现布局
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_g_s_layout;
    }
    //绑定控件
    @Override
    public void onCreate() {
        super.onCreate();
        sSeek = findViewById(R.id.s_seek);
        gSeek = findViewById(R.id.g_seek);
        saveText = findViewById(R.id.tv_save);
        closeImage = findViewById(R.id.iv_lose);
        secondText = findViewById(R.id.TSecond);
        titleView = findViewById(R.id.tv_title);
        // One listener object is registered on both bars and receives this dialog.
        SeekBarListener seekBarListener = new SeekBarListener(this);
        sSeek.setOnSeekBarChangeListener(seekBarListener);
        gSeek.setOnSeekBarChangeListener(seekBarListener);
        saveText.setOnClickListener(new SaveClickListener(Create_G_S_BottomDialog.this));
        closeImage.setOnClickListener(new CloseClickListener(Create_G_S_BottomDialog.this));
    }
    //显示出来
    public void showBottom(){
        getContext();
        // A new PopupInfo replaces whatever popupInfo held, so settings made before this call are
        // discarded.
        PopupInfo popupConfig = new PopupInfo();
        popupConfig.isDismissOnTouchOutside = false;
        popupConfig.enableDrag = popupConfig.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo = popupConfig;
        show();
    }
    public Create_G_S_BottomDialog(Context context) {
        super(context);
    }
}
