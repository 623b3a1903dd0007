/*
 * Second step of the joint (splicing) setup: it shows one tile per joined panel and lets the user
 * give each tile a channel number from 1 to 4. The tiles sit in a grid whose column count follows
 * the joint state. Numbers are written both into the shared joint held statically by
 * SetJointInfo_1 and into the adapter items. A number already used by another tile resets that
 * tile to -1, so within the joint list each number is held by at most one panel. On confirm it
 * checks that every panel is numbered, then sends the joint through Curtain_Public_xx_xx_Util,
 * stores a copy and the total LED size in the mural settings, closes this page and SetJointInfo_1,
 * and restarts MainActivity. onCreate runs dataInit and then init, which builds the top bar, the
 * grid (creating Adapter) and the bottom buttons, in that order.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;
import com.itheima.wheelpicker.WheelPicker;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ui.scene.BrightnessPanel;
import app.picture.PictureAdapter;
import app.picture.JointItem;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;

public class SetJointInfo_2 extends AppCompatActivity {

    /**
     * Created in rv_pictureLayout_Init; the number dialog's confirm redraws it, so it exists
     * before any tile can be tapped.
     */
    public PictureAdapter Adapter;

    public BrightnessPanel layout_top_bar_module_this;

    /**
     * One tile per joined panel, index-aligned with SetJointInfo_1.joint's numerical order list;
     * each tile's jointNumber mirrors that list's channel number so the tile can show it.
     */
    public ArrayList<JointItem> PictureAdapterClass_this;

    private RecyclerView rv_pictureLayout;


    /**
     * Bound in TextViewInit to the page's bottom buttons; the dialog in onclickSetNumber uses
     * same-named locals found in its own layout instead.
     */
    public TextView tv_cancel;

    public TextView tv_confirm;

    /**
     * Read from the launching intent's "macAddress" extra in onCreate and handed to
     * MainActivity.start; it stays null when the page is opened with start(Context).
     */
    private String macAddress;

    private ModePackage_Property  DIY_Scene_List_data;

    /**
     * Opens a full-width bottom dialog with a wheel for the tile at position; confirm applies the
     * picked number through SetChannelNumber, while cancel or a touch outside closes it without
     * changes.
     */
    private void onclickSetNumber(final int position) {

        ((MyApp) BaseApplication.instance).getBleModel().getAddress();


        final Dialog bottomDialog = new Dialog(getContext(), R.style.CustomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_dialog_count, null);

        TextView tv_cancel =  contentView.findViewById(R.id.tv_cancel);
        TextView tv_confirm =  contentView.findViewById(R.id.tv_confirm);

        ((TextView) contentView.findViewById(R.id.title_text)).setText("配置单幅窗帘接口编号");

        WheelPicker wheel_picker_count = (WheelPicker) contentView.findViewById(R.id.wheel_picker_count);


        // Double-brace initialisation: an anonymous ArrayList subclass whose initializer block
        // adds the strings "1" to "4".
        final List<String> numList = new ArrayList<String>(){
            {
            for (int i = 1; i <= 4; i++) {
                add(String.valueOf(i));
            }
            }
        };

        wheel_picker_count.setData(numList);

        wheel_picker_count.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int state) {}

            @Override
            public void onWheelScrolled(int offset) {}

            @Override
            public void onWheelSelected(int index) {}
        });
        bottomDialog.setContentView(contentView);
        // Runs after setContentView has attached contentView to the dialog; the width is then
        // forced to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

//给关闭按钮添加点击监听
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wheel positions are zero-based and channel numbers one-based, so position 0
                // becomes number 1 and position 3 becomes 4.
                int pos = wheel_picker_count.getCurrentItemPosition()+1;
                SetJointInfo_2.this.SetChannelNumber(position, pos);
                // The whole grid is redrawn rather than one item, because SetChannelNumber may
                // also have reset another tile to -1.
                Adapter.notifyDataSetChanged();
                bottomDialog.dismiss();
            }
        });

    }

    /**
     * Gives number to the panel at Index and sets any other panel holding the same number to -1,
     * in both the joint list and the tiles. Example: channels [1, 2, -1] with SetChannelNumber(2,
     * 1) become [-1, 2, 1]. The loop runs over the joint list's size and reads the tile at the
     * same index.
     */
    public void SetChannelNumber(int Index, int number) {
        // 更新 numericalOrderList 中对应位置的 channelNumber
        for (int i = 0; i < SetJointInfo_1.joint.getJoint_numericalOrder().size(); i++) {
            jointSingleProperty jointSingle = SetJointInfo_1.joint.getJoint_numericalOrder().get(i);
            if (i == Index) {
                // 如果目标 JointSingleProperty 的索引位置与传入的索引位置相等
                jointSingle.setChannelNumber(number);
                PictureAdapterClass_this.get(i).jointNumber = number;
            } else {
                // 如果其他 JointSingleProperty 的 channelNumber 与传入的 number 相等
                if (jointSingle.getChannelNumber() == number) {
                    // 将对应的 JointSingleProperty 的 channelNumber 设置为 -1
                    SetJointInfo_1.joint.getJoint_numericalOrder().get(i).setChannelNumber(-1);
                }
                if (PictureAdapterClass_this.get(i).jointNumber == number) {
                    PictureAdapterClass_this.get(i).jointNumber = -1;
                }
            }
        }
    }

    /**
     * Takes the single-panel size from the device info in sysParameter and derives the whole LED
     * area in the mural settings. State 0 puts panels side by side (x × count), state 1 stacks
     * them (y × count), and state 2 multiplies both sides by count / 2. With 4 panels of 10 × 20,
     * state 2 gives 20 × 40. Any other state leaves the stored area as it was.
     */
    public void SetJointXY() {
            // 配置LED布局，宽或长
            SetJointInfo_1.joint.setSingle_X(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledX);
            SetJointInfo_1.joint.setSingle_Y(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledY);
            if (SetJointInfo_1.joint.getJointState() == 0) {
                MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_x(SetJointInfo_1.joint.getSingle_X() * SetJointInfo_1.joint.getJoint_ALLNum());
                MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_y(SetJointInfo_1.joint.getSingle_Y());
            } else if (SetJointInfo_1.joint.getJointState() == 1) {
                MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_x(SetJointInfo_1.joint.getSingle_X());
                MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_y(SetJointInfo_1.joint.getSingle_Y() * SetJointInfo_1.joint.getJoint_ALLNum());
            } else if (SetJointInfo_1.joint.getJointState() == 2) { //矩阵
                MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_x(SetJointInfo_1.joint.getSingle_X() * (SetJointInfo_1.joint.getJoint_ALLNum() / 2));
                MuralUtils.settings.joint.sceneState.modePackage.SelectLED_XY.setLed_y(SetJointInfo_1.joint.getSingle_Y() * (SetJointInfo_1.joint.getJoint_ALLNum() / 2));
            }
            Log.d("拼接", MuralUtils.settings.joint.sceneState.modePackage.toString());
    }

    /**
     * Wraps the window's decor view in a BrightnessPanel with its brightness bar hidden; both the
     * left area and the back button close only this page, so SetJointInfo_1 stays open.
     */
    public void layout_top_bar_module_this_init(View v) {
        BrightnessPanel topbarPag = new BrightnessPanel(this, v);
        topbarPag.setSeekBarVisible(false);//设置亮度条不可见

        topbarPag.titleText.setText("设置拼接");
        View.OnClickListener backClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetJointInfo_2.this.finish();
            }
        };
        topbarPag.topBarLeft.setOnClickListener(backClick);
        topbarPag.backButton.setOnClickListener(backClick);



        this.layout_top_bar_module_this = topbarPag;
    }

    /**
     * Column count follows the same states as SetJointXY: count columns for state 0 (one row), 1
     * column for state 1, 2 for state 2, and count for any other state.
     */
    public void rv_pictureLayout_Init() {
        rv_pictureLayout = (RecyclerView)findViewById(R.id.rv_pictureLayout);
        int spanCount;
        if(SetJointInfo_1.joint.getJointState() == 0){
            spanCount = SetJointInfo_1.joint.getJoint_ALLNum();
        }else if(SetJointInfo_1.joint.getJointState() == 1){
            spanCount = 1;
        }else if(SetJointInfo_1.joint.getJointState() == 2){
            spanCount = 2;
        }else {
            spanCount = SetJointInfo_1.joint.getJoint_ALLNum();
        }

        // 参数1：几行/几排，参数2：布局方向
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rv_pictureLayout.setLayoutManager(layoutManager);

        // One tile per panel; tiles past the end of the numerical order list keep JointItem's
        // default jointNumber.
        PictureAdapterClass_this = new ArrayList<>();
        for(int i = 0; i < SetJointInfo_1.joint.getJoint_ALLNum(); i++){
            PictureAdapterClass_this.add(new JointItem(R.drawable.jointlayout_4));
            if(SetJointInfo_1.joint.getJoint_numericalOrder().size()>i) {
                // 获取
                PictureAdapterClass_this.get(i).jointNumber = SetJointInfo_1.joint.getJoint_numericalOrder().get(i).getChannelNumber();
            }
        }

        Adapter = new PictureAdapter(getContext(), PictureAdapterClass_this);
        // A single tap opens the number picker for that tile; a double click does nothing.
        Adapter.listener = new PictureAdapter.OnItemOneClickListener() {
            @Override
            public void onItemOneClick(int position) {
                // 如果这个数值被占用过，那么就弹出对话框询问是否需要重置，将数值显示到图片上。
                onclickSetNumber(position);

            }

            public void onItemDoubleClick(int position) {

            }
        };
        rv_pictureLayout.setAdapter(Adapter);
    }

    private void dataInit() {
    }

    // 第一种跳转方法
    public static void start(Context context){
        // Opens the page without the extra, so macAddress is null on it.
        context.startActivity(new Intent(context, SetJointInfo_2.class));
    }


    public static void start(Context context, String macAddress) {
        Intent intent = new Intent(context, SetJointInfo_2.class);
        // The key must match the getStringExtra call in onCreate.
        intent.putExtra("macAddress", macAddress);
        context.startActivity(intent);
    }


    /**
     * Cancel only finishes this page, which returns to SetJointInfo_1; confirm goes through
     * nextStepSkip.
     */
    public void TextViewInit(){
        /***
         * 下方上一步下一步
         */
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_confirm = (TextView) findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStepSkip();
            }
        });
    }

    /***
     * 获取当前的Activity 这个东西，弹出对话框的时候，需要使用到。
     */
    public Context getContext(){
        return this;
    }


    public void init(){
        // 顶部topBar
        layout_top_bar_module_this_init(getWindow().getDecorView());
        // 显示拼接设置界面
        rv_pictureLayout_Init();

        /***
         * 下方上一步下一步
         */
        TextViewInit();
    }

    /**
     * Passes only when the joint list has exactly Joint_ALLNum entries and none of them is -1. For
     * example, 4 panels with channels [1, 3, -1, 2] fail, so confirm keeps the user on this page.
     */
    public boolean nextStepExamine(){
        if( SetJointInfo_1.joint.getJoint_ALLNum() == SetJointInfo_1.joint.getJoint_numericalOrder().size()){
            // 是否还有未配置的编号（-1），有则不允许进入下一步

            for(int i = 0; i < SetJointInfo_1.joint.getJoint_numericalOrder().size(); i++){
                if(SetJointInfo_1.joint.getJoint_numericalOrder().get(i).getChannelNumber() == -1){
                    return false;
                }
            }
        }else {
            return false;
        }
        return true;
    }

    /**
     * Returns without feedback when validation fails. Otherwise it sends the joint to the device,
     * keeps a copy in the mural settings and derives the total LED size. It then closes this page
     * and SetJointInfo_1 through its static instance, and starts MainActivity with macAddress so
     * the home page reflects the new joint.
     */
    public void nextStepSkip(){
        // 如果数值填写有误，那么就返回；
        if(! nextStepExamine()){
            return;
        }

        // 给它们进行赋值，Mural 的参数给设备，
        Curtain_Public_xx_xx_Util.SetJointCmd(SetJointInfo_1.joint);

        // 显示模式，设置拼接成功后这里需要保留，保存设备端的 拼接参数。
        MuralUtils.settings.joint.sceneState.modePackage.joint.copy(SetJointInfo_1.joint); // 此步骤很重要

        SetJointXY();

        // 退出当前 Activity
        finish();
        // 当前这个窗口关闭之后，SetJointInfo_1 的 finish(); 也需要功能
        SetJointInfo_1.SetJointInfo_1_this.finish();

        /**
         * 设置拼接，主页也会发生变化。在主页进行一次更新
         */
        MainActivity.start(getContext(), macAddress);
    }
    /**
     * The layout is set before init, because every findViewById call in init depends on it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_joint_info2);
        // 这里我们把来这个页面的 动作标识，拿过来！
        if ( getIntent() != null ){
            // 使用get[type]Extra的时候一定要注意类型及key，要对应，否则取出来的是null
            macAddress = getIntent().getStringExtra("macAddress");
        }
        dataInit();
        init();
    }
}
