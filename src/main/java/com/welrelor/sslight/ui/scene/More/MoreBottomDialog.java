/*
 * Bottom popup that lists device scenes in a seven-column grid and lets the user mark scenes for
 * looping, with a loop switch and a time seek bar. onCreate works out how many scenes to show from
 * device and product info. It then loads a MoreBottomState stored as JSON under a key built from
 * the device MAC and current mode, rebuilds that state when the speed is 0 or the item count
 * differs, sends a loop command and puts the controls in non-loop state. sendLoopCommand packs the
 * collected flags of sceneState.items into one bitmask per eight scenes and sends them with the
 * speed and an enable flag over BLE. saveSceneState writes the state back under the same key that
 * onCreate reads.
 */
package com.welrelor.sslight.ui.scene.More;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.APP_SYS_Parameter;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.MyLSwitch;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

import app.ui.base.BaseApplication;
import app.ble.command2.VelnoViaCmd;
import app.ui.scene.BrightSpeedPanel;
import app.scene.listeners2.SceneViewModel;
import app.scene.listeners2.SceneSeekBarFragment;
import app.more.bottom.CollectToggleListener;
import app.more.bottom.MoreBottomAdapter;
import app.more.bottom.MoreBottomItem;
import app.more.bottom.MoreBottomSelector;
import app.more.bottom.MoreBottomState;
import app.more.bottom.MoreCheckedListener;
import app.more.bottom.MoreDismissListener;
import app.more.bottom.MoreSeekBarListener;
import app.mural.MuralUtils;

import java.util.ArrayList;

public class MoreBottomDialog extends BottomPopupView {
    public RecyclerView sceneList ;
    public LinearLayout loopLayout,timeLayout;
    public MoreBottomAdapter sceneAdapter;
    public MoreBottomState sceneState;
    public MyLSwitch loopSwitch;
    /**
     * Told, on dismiss, the num of the scene currently selected in the adapter.
     */
    public interface DismissListener{

         void onDismiss(int index);
    }

    /**
     * Set in onCreate from device info; when false, the loop and time rows are hidden.
     */
    public boolean supportLoop =false;
    /**
     * Number of scene items to show, settled in onCreate from device and product counts.
     */
    public int sceneCount=0;


    public TextView secondText;

    public SeekBar timeSeek;

    public SceneViewModel sceneController;

    /**
     * Stores sceneState in the SP_NAME_Scene_LOOP_Class preferences under SP_NAME_Scene_LOOP_name
     * plus the MAC and the current mode, so each device and mode keeps separate state; onCreate
     * builds the same key to read it back. A NoSuchFieldError from serialisation is rethrown as an
     * AssertionError.
     */
    public void saveSceneState(){
        String stateJson;
        try{
            stateJson = GsonUtils.toJson(sceneState);
        }catch (NoSuchFieldError e ){
            throw new AssertionError(e);
        }
        String name = "SP_NAME_Scene_LOOP_name"+((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
        if(MainCombinationActivity.currentMode !=null)
            name+=MainCombinationActivity.currentMode.toString();
        SPUtils spUtils = SPUtils.getInstance("SP_NAME_Scene_LOOP_Class");
        spUtils.put(name,stateJson);
    }


    public DismissListener dismissListener;
    /**
     * Reports the selected scene's num before the popup closes; the adapter's selected item is
     * read only when a listener is set.
     */
    @Override
    public void dismiss() {
        if(dismissListener != null) {
            dismissListener.onDismiss(sceneAdapter.selected.num);
        }
        super.dismiss();
    }

    /**
     * Scene i sets bit i%8 in one int per group of eight. For ten items with indexes 0, 2 and 8
     * collected, the first group stores 5 (bits 0 and 2) when index 7 is reached and a trailing 1
     * is added after the loop, giving checks [5, 1]; the count of 3 enables the loop switch.
     */
    public void sendLoopCommand(){
        ArrayList<Integer> checks =new ArrayList<>();
        // pending: the last group of 8 scenes has not been added yet
        int count = 0,pending=1;
        boolean enable = false;
        int tmp =0;

        for(int i=0;i<sceneState.items.size();i++){
            int realIndex = i%8;
            if(sceneState.items.get(i).collected){
                tmp |= (1<<realIndex);
                count++;
            }
            // Reaching index 7 of a group stores and resets the mask; pending records whether
            // later items have started a group that is not yet stored.
            if(realIndex ==7){
                checks.add(tmp);
                tmp =0;
                pending =0;
            }else {
                pending =1;
            }
        }
        // Looping needs at least two collected scenes, so the switch is disabled below that count.
        if(count>= 2){
            set_loop_enabled(true);
        }else{
            set_loop_enabled(false);
        }

        // With 16 items the last index is 15, so pending is 0 and no extra mask is added; with no
        // items pending stays 1 and checks becomes [0].
        if(pending != 0){
            checks.add(tmp);
        }


        // enable becomes true only when loop mode is on and at least one mask is nonzero;
        // otherwise the command goes out with enable false.
        if(sceneState.enabled){
            for (int i = 0;i<checks.size();i++){
                    if(checks.get(i)>0){
                        enable =true;
                    }
            }
        }

        VelnoViaCmd cmd = new VelnoViaCmd(enable,sceneState.speed,checks);
        // send cmd to device
        Log.d("MoreBottomDialog",cmd.toString());
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Sent to every address in macList, with no callbacks.
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }


    /**
     * Shows the popup so that neither a touch outside nor the back key closes it, and returns this
     * for chaining.
     */
    public MoreBottomDialog showWithInfo(){
        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = (false);
        popupInfo.isDismissOnBackPressed = (Boolean.FALSE);
        this.popupInfo = popupInfo;
        show();
        return this;
    }

    /**
     * index is the 1-based scene number, so scene 1 selects items.get(0).
     */
    public MoreBottomDialog notifySceneChanged(int index) {
        MoreBottomItem item = sceneState.items.get(index-1);
        sceneAdapter.setSelected(item);
        sceneAdapter.notifyDataSetChanged();
        return this;
    }

    public View windowDecorView;
    public ImageView collectImage;
    @Override
    public void onCreate() {
        super.onCreate();


        sceneController = new SceneViewModel();
        windowDecorView =getWindowDecorView();
        sceneList = findViewById(R.id.rv_scene_list);
        sceneAdapter = new MoreBottomAdapter(this.getContext());
        loopSwitch = findViewById(R.id.sw_loop);
        loopLayout = findViewById(R.id.LinearLayout_loop);
        sceneList.setAdapter(sceneAdapter);
        sceneList.setLayoutManager(new GridLayoutManager(getContext(),7));
        supportLoop = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.supportLoop;
        APP_SYS_Parameter my_SYS = ((MyApp) BaseApplication.instance).sysParameter;
        sceneCount = my_SYS.CMD_GET_DEVICE_INFO_NEW_Parameter_this.sceneNum;

        // 遍历所有设备的场景数量,取最小
        if(my_SYS.getGroup_type() >-1){
            for (String key : ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
                if(((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key).sceneNum!=0
                        &&((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key).sceneNum< sceneCount){
                    sceneCount = ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key).sceneNum;
                }
            }
        }
        String groupDeviceName = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();

        int scceneNumOfModel = ((MyApp) BaseApplication.instance).productInfo.provide(groupDeviceName).getScene_Num();

        // Group types 1 and 0 fall back to the product model's scene number only when no device
        // count was found; any other type replaces a count of exactly 20 with the model's nonzero
        // value.
        if(my_SYS.getGroup_type() == 1){
            if(scceneNumOfModel!=0&&sceneCount==0) sceneCount =scceneNumOfModel;
        }else if(my_SYS.getGroup_type() == 0){
            if(scceneNumOfModel!=0&&sceneCount==0) sceneCount =scceneNumOfModel;
        }else{
            if(sceneCount ==20&&scceneNumOfModel!=0) sceneCount = scceneNumOfModel;
        }

        Log.d("MoreBottomDialog","Scene_all_num:"+sceneCount );

        Log.d("MoreBottomDialog", "initData") ;
        String name = "SP_NAME_Scene_LOOP_name"+my_SYS.getMacAddress();
        if(MainCombinationActivity.currentMode !=null)
            name+=MainCombinationActivity.currentMode.toString();
        SPUtils spUtils = SPUtils.getInstance("SP_NAME_Scene_LOOP_Class");
        String stateString = spUtils.getString(name);
        MoreBottomState tmpState =GsonUtils
                .getGson().fromJson(stateString, MoreBottomState.class);
        // With no stored state, a fresh MoreBottomState is created and saved at once.
        if (tmpState ==null){
            tmpState = new MoreBottomState();
            sceneState =tmpState;
            saveSceneState();
        }
        sceneState =tmpState;
        // A zero speed, or an item count that differs from sceneCount, discards the stored items
        // and rebuilds scenes 1 to sceneCount with speed 30, so collected marks are lost when the
        // scene count changes.
        if (sceneState.speed == 0 || sceneState.items.size()!=sceneCount) {
            sceneState.speed = 30;
            sceneState.items.clear();
            for (int index = 1; index <= sceneCount; index++) {
                sceneState.items.add(new MoreBottomItem(index, index, String.valueOf(index)));
            }
        }
        sceneAdapter.items =sceneState.items;
        sceneAdapter.selector =new MoreBottomSelector(this);

        // Loop mode always starts off when the popup opens, whatever was stored, and the switch is
        // unchecked to match.
        sceneState.enabled =false;
        loopSwitch.setChecked(false);
        loopSwitch.setOnCheckedListener(new MoreCheckedListener(this));
        timeLayout = findViewById(R.id.timeLayout);
        secondText = findViewById(R.id.second_text);
        timeSeek =findViewById(R.id.time_seek);
        secondText.setText(sceneState.speed+"s");
        timeSeek.setProgress(sceneState.speed);
            timeSeek.setOnSeekBarChangeListener(new MoreSeekBarListener(this));
        loopLayout.setVisibility(VISIBLE);
        if(!supportLoop){
            loopLayout.setVisibility(GONE);
            timeLayout.setVisibility(GONE);
        }else{
            loopLayout.setVisibility(VISIBLE);
            timeLayout.setVisibility(VISIBLE);
        }
        ImageView quitImage= findViewById(R.id.ImageQuit);
        quitImage.setOnClickListener(new MoreDismissListener(this)) ;


        // 全局判断
        boolean ret =  DiyGlobalPictureConfig.isSupportDiy;
        // Speed row visibility starts from DiyGlobalPictureConfig.isSupportDiy, is replaced by
        // settings.joint.isPaired when that is present, and is forced true when the device reports
        // speed support 1; this code only ever shows the row, never hides it.
        if(MuralUtils.settings!=null&&MuralUtils.settings.joint!=null&&MuralUtils.settings.joint.isPaired!=null){
            ret = MuralUtils.settings.joint.isPaired;
            Log.d("速度显示","uimainparameter:"+ MuralUtils.settings);
            Log.d("速度显示","getSupportSpeed:"+ MuralUtils.settings.joint.isPaired);
        }
        Log.d("速度显示","DiyGlobalPictureConfig.isSupportDiy:"+ DiyGlobalPictureConfig.isSupportDiy);
        Log.d("速度显示","Speed:" +ret);


        if(((MyApp) BaseApplication.instance).sysParameter.getSupportSpeed() ==1) ret =true;



        BrightSpeedPanel panel= new BrightSpeedPanel(this.getContext(),windowDecorView);
        panel.brightLayout.setVisibility(VISIBLE);
        // The brightness and speed bars start from the values held in
        // SceneSeekBarFragment.sProgress and DiyGlobalPictureConfig.diy_picture_speed.
        panel.brightSeek.setProgress(SceneSeekBarFragment.sProgress);
        if(ret) panel.speedLayout.setVisibility(VISIBLE);
        panel.speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        panel.speedView.setIvPause_en_ble(true);
        collectImage = findViewById(R.id.collectImage);

        View collectLayout = findViewById(R.id.collect_Layout);


        float brightness[] = new float[3];
        Color.colorToHSV(0x1C2029, brightness);

        brightness[2] *= 0.9f; 
        int cur =Color.HSVToColor(brightness);
        Log.d("蒙层","Color:"+cur);

        collectImage.setOnClickListener(new CollectToggleListener(this));
        // Because enabled was just cleared, this first command carries enable false; it also
        // enables or disables the loop switch from the collected count.
        sendLoopCommand();
        // Starts in non-loop state: collecting is usable, the time bar is disabled and the scene
        // grid is fully opaque.
        set_loop_select(false);



    }


    public void showBottom(){
        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = (false);
        popupInfo.isDismissOnBackPressed = (Boolean.FALSE);
        this.popupInfo = popupInfo;
        show();
    }
    public MoreBottomDialog(Context context) {
        super(context);
        new ArrayList<>();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.morebottomdialog_layout;
    }

    @Override
    public int getPopupHeight() {
        Log.d("MoreBottomDialog", "getPopupHeight") ;
        // Takes 1/1.2 of the screen height, about 83%; a 2400 px screen gives 2000.
        return (int)((float) MuralUtils.getScreenHeight(getContext()) *1/1.2f) ;
    }

    public void set_loop_enabled(boolean enabled){
        loopSwitch.setEnabled(enabled);

    }

    /**
     * When false, the collect image is dimmed to half alpha and disabled; in both cases its icon
     * is reset to the unselected drawable.
     */
    public void set_collect_enabled(boolean enabled){
        if(enabled) {
            collectImage.setAlpha(1f);
            collectImage.setEnabled(true);
        }else {
            collectImage.setAlpha(0.5f);
            collectImage.setEnabled(false);
        }
        collectImage.setImageDrawable(getResources().getDrawable(R.drawable.collect_unselect));


    }

    /**
     * Selecting loop mode disables collecting, enables the time bar with the active thumb and dims
     * the scene grid to half alpha; false reverses each step.
     */
    public void set_loop_select(boolean selected){
        if(selected){
            //禁用scene 和collect

            set_collect_enabled(false);
            timeSeek.setThumb(getResources().getDrawable(R.drawable.set_speed_thumb));
            timeSeek.setEnabled(true);
            sceneList.setAlpha(0.5f);
        }else{

            set_collect_enabled(true);
            timeSeek.setThumb(getResources().getDrawable(R.drawable.set_speed_thumb_disable));
            timeSeek.setEnabled(false);sceneList.setAlpha(1f);
        }


    }

}
