/*
 * Mirror step of the joint setup, working on a private copy of the joint taken from the mural
 * settings. It shows one tile per panel in the same grid layout as the numbering step, together
 * with two switches. The single-flip switch toggles the mirror flag of the selected panel,
 * updating the copy and the tile and calling Curtain_Public_xx_xx_Util.SetJointMirror. The global
 * switch sends a DeviceFlipCmd over BLE to the BLE model's macList and stores the flag in
 * sysParameter. dataInit runs before init because the grid and switches read joint; init
 * preselects the first panel and syncs the single switch to it.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.MyLSwitch;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.DeviceFlipCmd;
import app.ui.scene.BrightnessPanel;
import app.picture.PictureAdapter;
import app.picture.JointItem;
import app.mural.MuralUtils;

import java.util.ArrayList;

public class SetJointInfo_3 extends AppCompatActivity {

    /**
     * Filled in dataInit by copying, so mirror edits change this object rather than the one in the
     * mural settings; it stays a new empty jointProperty when the settings hold no joint.
     */
    public jointProperty joint;

    public PictureAdapter Adapter;

    public BrightnessPanel layout_top_bar_module_this;

    public ArrayList<JointItem> PictureAdapterClass_this;

    private RecyclerView rv_pictureLayout;

    public MyLSwitch sw_singleFlip;

    public MyLSwitch sw_globalFlip;


    /**
     * standard is the inverse of on, so turning the flip on sends standard = false. The command
     * goes to every address in macList with no callbacks.
     */
    private void sendDeviceFlip(boolean on){
        DeviceFlipCmd deviceFlipCmd = new DeviceFlipCmd();
        deviceFlipCmd.standard = !on;

        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, deviceFlipCmd, null,null );
    }

    /**
     * Each click listener toggles its switch itself, reading checked and then calling setChecked
     * with the opposite value.
     */
    public void MyLSwitch_Init(){
        sw_singleFlip = (MyLSwitch) findViewById(R.id.sw_singleFlip);
        sw_globalFlip = (MyLSwitch) findViewById(R.id.sw_globalFlip);

        sw_singleFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("拼接", "sw_singleFlip.isChecked():" + sw_singleFlip.checked);
                // mirror is the new state: a checked switch gives 0 (off), an unchecked one gives
                // 1 (on).
                int mirror = sw_singleFlip.checked ? 0 : 1;
                sw_singleFlip.setChecked(mirror != 0);
                SetMirrorIcon(mirror);

            }
        });


        sw_globalFlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sw_globalFlip.checked){
                    sw_globalFlip.setChecked(false);
                    sendDeviceFlip(false);
                    ((MyApp) BaseApplication.instance).sysParameter.setGlobalMirror(false);
                }else {
                    sw_globalFlip.setChecked(true);
                    sendDeviceFlip(true);
                    ((MyApp) BaseApplication.instance).sysParameter.setGlobalMirror(true);
                }

            }
        });
        // The initial state comes from the stored global flag in sysParameter.
        sw_globalFlip.setChecked(((MyApp) BaseApplication.instance).sysParameter.isGlobalMirror());
    }


    /**
     * Applies flag to the panel at Adapter.selectedPosition in three places: the joint copy, the
     * tile's direction, and a device command. Panel numbers sent to the device are one-based, so
     * selected position 0 is sent as 1. Only that tile is redrawn. A valid selection in both lists
     * is required.
     */
    public void SetMirrorIcon(int flag) {
        // 切面照片上的拼接标识更改
        this.joint.getJoint_numericalOrder().get(Adapter.selectedPosition).setMirror(flag);

        this.PictureAdapterClass_this.get(Adapter.selectedPosition).direction = flag;

        Curtain_Public_xx_xx_Util.SetJointMirror( Adapter.selectedPosition+1, flag);

        Adapter.notifyItemChanged(Adapter.selectedPosition);
    }

    public void SetMyLSwitch(){
        sw_singleFlip.setChecked(this.joint.getJoint_numericalOrder().get(Adapter.selectedPosition).isMirror());
    }

    /**
     * The grid must come first, since it creates Adapter, which the switches and the selection
     * code below use.
     */
    public void init(){
        // 面板
        layout_top_bar_module_this_init(getWindow().getDecorView());

        // 图片设置
        rv_pictureLayout_Init();


        // 开关的初始化
        MyLSwitch_Init();

        // Adapter 将第一个选中
        int pos = 0;
        // Selects position 0, redrawing the previous selection first if there was one (-1 means
        // none) and then the new one; SetMyLSwitch then shows panel 0's mirror state.
        int lastSelectedPosition = Adapter.selectedPosition;
        Adapter.selectedPosition = pos;
        if (lastSelectedPosition != -1) {
            Adapter.notifyItemChanged(lastSelectedPosition);
            pos = Adapter.selectedPosition;
        }
        Adapter.notifyItemChanged(pos);
        SetMyLSwitch();
    }

    public void layout_top_bar_module_this_init(View v) {
        BrightnessPanel topbarPag = new BrightnessPanel(this, v);
        topbarPag.setSeekBarVisible(false);//设置亮度条不可见

        topbarPag.titleText.setText("设置镜像");
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetJointInfo_3.this.finish();
            }
        };
        topbarPag.topBarLeft.setOnClickListener(backClick);
        topbarPag.backButton.setOnClickListener(backClick);



        this.layout_top_bar_module_this = topbarPag;
    }

    /**
     * Same column rule as the numbering step, read from the local copy; each tile also takes its
     * stored mirror value as its direction.
     */
    public void rv_pictureLayout_Init() {
        rv_pictureLayout = (RecyclerView)findViewById(R.id.rv_pictureLayout);
        int spanCount;
        if(joint.getJointState() == 0){
            spanCount = joint.getJoint_ALLNum();
        }else if(joint.getJointState() == 1){
            spanCount = 1;
        }else if(joint.getJointState() == 2){
            spanCount = 2;
        }else {
            spanCount = joint.getJoint_ALLNum();
        }

        // 参数1：几行/几排，参数2：布局方向
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rv_pictureLayout.setLayoutManager(layoutManager);

        PictureAdapterClass_this = new ArrayList<>();
        for(int i = 0; i < joint.getJoint_ALLNum(); i++){
            PictureAdapterClass_this.add(new JointItem(R.drawable.jointlayout_4));
            if(joint.getJoint_numericalOrder().size()>i) {
                // 获取 拼接数值
                PictureAdapterClass_this.get(i).jointNumber = joint.getJoint_numericalOrder().get(i).getChannelNumber();
                // 获取 Mirror数值
                PictureAdapterClass_this.get(i).direction = joint.getJoint_numericalOrder().get(i).getMirror();

            }
            Log.d("拼接", "joint:" + joint.toString());
        }

        Adapter = new PictureAdapter(getContext(), PictureAdapterClass_this);
        Adapter.listener = new PictureAdapter.OnItemOneClickListener() {
            @Override
            public void onItemOneClick(int position) {
                showMirrorIcon(position);

            }

            public void onItemDoubleClick(int position) {

            }
        };
        rv_pictureLayout.setAdapter(Adapter);
    }

    /**
     * Only reflects the tapped panel's stored mirror state on the single switch; a position beyond
     * the joint list leaves the switch as it is.
     */
    public void showMirrorIcon(int position) {
        if (joint.getJoint_numericalOrder().size() > position) {
            this.sw_singleFlip.setChecked(joint.getJoint_numericalOrder().get(position).isMirror());
        }
    }

    /**
     * Changes only the tile's direction; the joint copy and the device are not touched and the
     * tile is not redrawn.
     */
    public void SetMirrorIcon(int Index, int mirror) {
        // 切面照片上的拼接标识更改
        this.PictureAdapterClass_this.get(Index).direction = mirror;
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, SetJointInfo_3.class));
    }


    /**
     * Copies rather than shares the settings joint, so leaving this page with the back button does
     * not alter the stored joint.
     */
    public void dataInit(){
        joint  = new jointProperty();
        if(MuralUtils.settings.joint.sceneState.modePackage.joint != null){
            joint.copy(MuralUtils.settings.joint.sceneState.modePackage.joint);
        }
    }

    public Context getContext(){
        return this;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_joint_info3);


        dataInit();
        init();
    }
}
