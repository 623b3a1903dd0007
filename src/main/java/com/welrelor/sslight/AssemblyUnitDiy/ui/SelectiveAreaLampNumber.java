/*
 * Lets the user choose, on a bead canvas, which LED bead numbers belong to the current part. The
 * part id and edit mode arrive as intent extras and are stored in the shared
 * DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config. onCreate runs data_init before initView
 * because the canvas, the confirm button and the full-beads hint all read the arrays and counts it
 * builds from Parts_List.Parts_List_Class. Beads painted in Colour_Select are gathered into
 * localityNum. Confirm then opens DiyPartsShowActivity; back either sends a BLE command in new
 * mode or writes the edited part into Parts_List through exitSave.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.CanvasImpl;
import com.welrelor.sslight.AssemblyUnitDiy.CanvasView.DiyLampBeadsCanvasView;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.MyLSwitch;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ble.command2.TwoValueCmd;
import app.ui.scene.BrightnessPanel;
import com.liys.lswitch.BaseSwitch;

public class SelectiveAreaLampNumber extends AppCompatActivity {

    private DiyLampBeadsCanvasView canvasView;
    /**
     * Fill colour per bead, indexed by bead number; pictureText below holds the matching text
     * colour. Both are sized to all_num in data_init.
     */
    private int[] pictureData = null;
    private int[] pictureText = null;
    private int PartsId = -1;
    public int Colour_Select=0;
    /**
     * The 299 is overwritten by Parts_List_Class.Led_num in data_init, which runs before any loop
     * here reads this value.
     */
    public int all_num=299;
    /**
     * Becomes true only when the user accepts the canvas confirmation dialog. Until then, touches
     * on an existing part are held back and exitSave writes nothing.
     */
    public boolean clear_data_hint_flag=false;
    /**
     * Starts at -1 and rises once per canvas onChange, so a value above 0 means onChange has fired
     * at least twice.
     */
    public int canvasChange_Flag=-1;
    public TextView tv_confirm;
    public BrightnessPanel layout_top_bar_module_this;
    public MyLSwitch sw_onOff;
    public TextView hint_Text;
    /**
     * Counts beads already owned by other parts, as tallied in data_init. When it equals all_num,
     * tv_confirm_init shows the red "all beads occupied" hint.
     */
    public int Already_Select=0;
    public void clear_data_hint(){
        // The dialog appears only for an existing part (not DIY_Type_new) that has not been
        // confirmed yet. Its right button's listener is empty, so clear_data_hint_flag stays
        // false.
        if( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type != AssemblyUnitDiyProperty.DIY_Type_new && clear_data_hint_flag==false ) {
            CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
            builder.content = "变更选中的灯珠编号后，当前区域的DIY数据将丢失，确认继续？";
            builder.rightListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            };
            builder.create().show();
        }
    }

    //头栏模块
    public void layout_top_bar_module_init(){

        View top_bar_view = getWindow().getDecorView();
        BrightnessPanel top_bar = new BrightnessPanel(this,top_bar_view);
        top_bar.setSeekBarVisible(false);

        String title = getContext().getResources().getString(R.string.SetAreaLEDs);

        top_bar.titleText.setText(title);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In new mode the current PartsId is sent to every address in model.macList with
                // value 1. For an existing part, the edited numbers are saved into Parts_List
                // instead.
                if(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type == AssemblyUnitDiyProperty.DIY_Type_new) {
                    //发送本地灯珠编号数据
                    TwoValueCmd localityNumCmd = new TwoValueCmd(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId, 1);
                    int appState = MyApp.DEFAULT_INT;
                    BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                    model.sendCommandWithCallback(model.macList, localityNumCmd, null, null);
                }else{
                    //每次退出都要对 “零件信息 Parts_List” 重新保存
                    exitSave();
                }
                // Both branches close the screen. Nothing in this handler opens
                // DiyPartsShowActivity; only confirm does.
                finish();
            }
        };
        top_bar.topBarLeft.setOnClickListener( onClickListener );
        top_bar.backButton.setOnClickListener( onClickListener );

        //更新标记
        layout_top_bar_module_this = top_bar;
    }

    private void initView() {//数值初始化
        //画板初始化
        canvasView_init();
        //确定按钮
        tv_confirm_init();
        //顶部栏布局初始化
        layout_top_bar_module_init();
        //开关事件
        sw_onOff_init();
    }

    public static void start(Context context, int PartsId){
        Intent intent = new Intent(context, SelectiveAreaLampNumber.class);
        intent.putExtra("PartsId",PartsId);
        context.startActivity(intent);
    }

    public static void start(Context context, int PartsId, int DIY_Type){
        Intent intent = new Intent(context, SelectiveAreaLampNumber.class);
        intent.putExtra("PartsId",PartsId);
        intent.putExtra("DIY_Type",DIY_Type);
        context.startActivity(intent);
    }

    //开关事件
    private void sw_onOff_init() {
        sw_onOff = findViewById(R.id.sw_onOff);
        sw_onOff.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                int powerStatus = isChecked ? 1 : 0;
                // Maps the switch state to 1 or 0 and applies it to the zone of the part being
                // edited.
                DiyGlobalPartsConfig.ZoneOnOff_Global( powerStatus , DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId );
            }
        });
    }

    //临时的灯珠编号数据 转变为 需要保存的编号数据；--AssemblyUnitDiyProperty_Config.localityNum
    public void FetchSequenceNumber(){
        // localityNum is rebuilt from scratch on every call, so beads the user has unpainted drop
        // out.
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.clear();  //清空重保存
        // The other region data is wiped only after at least two canvas changes; see
        // canvasChange_Flag.
        if( canvasChange_Flag>0 ){
            Reset_AssemblyUnitDiyProperty();
        }
        for(int i=0;i<all_num;i++){
            // A bead counts as selected only when its colour exactly equals Colour_Select. For
            // example, beads 0, 4 and 5 painted that colour give localityNum [0, 4, 5].
            if( pictureData[i]==Colour_Select){
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.add(i);
            }
        }
    }
    
    //重置: 如果灯珠区域有变化，那么全部灯珠区域数据重置；
    public void Reset_AssemblyUnitDiyProperty(){
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicData.clear();
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.clear();
        // Refills DynamicNum with 0 through DynamicMAXNum-1, one entry per value, in order.
        for(int i=0;i< AssemblyUnitDiyUtil.DynamicMAXNum; i++) {
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DynamicNum.add(i);
        }
    }

    //画板初始化
    public void canvasView_init() {
        canvasView = findViewById(R.id.canvasView);

        // The canvas receives the bead count and the per-bead text colours. pictureText must
        // already be built by data_init.
        canvasView.setCanvasHelp(CanvasImpl.getCSelectCanvasHelp(13,all_num,pictureText));
        canvasView.setPictureData( pictureData );
        Log.d("部件DIY", "CanvasImpl.getCanvasHelp() = " + CanvasImpl.getCanvasHelp());

        canvasView.setOnCanvasViewChangeListener(new DiyLampBeadsCanvasView.onCanvasViewChangeListener() {
            @Override
            public void onChange() {
                // Each change re-runs confirm_forbidden, so the confirm button's opacity follows
                // whether any bead still carries Colour_Select.
                canvasChange_Flag++;
                Log.e("部件DIY", "onChange:" + canvasChange_Flag );
                confirm_forbidden();
            }

            @Override public boolean onTouchEvent(MotionEvent motionEvent) {
                // Returns false in new mode or after the user has accepted the dialog. Otherwise
                // it returns true for every event and opens the dialog on each ACTION_DOWN.
                if( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type == AssemblyUnitDiyProperty.DIY_Type_new || clear_data_hint_flag==true ) {
                    return false;
                }else{
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder( getContext() );
                        builder.content = getContext().getResources().getString(R.string.Afterchangingselected);
                        builder.rightListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clear_data_hint_flag = true;
                            }
                        };
                        builder.create().show();
                    }
                    return true;
                }
            }


            @Override
            public void onDrawColor(int paintColor) {
                Log.e("部件DIY", "colorInt = " + paintColor);
            }

            @Override
            public void onZoom(int mode) {
                Log.e("部件DIY", "onZoom = " + mode);
            }

        });
        //画板开关状态
        canvasView.setSelectedTool( 1 );
        //设置为灯珠区域画板类型
        canvasView.setCanvasView_Type(1);

        // The canvas paints with this part's own hue, the same value FetchSequenceNumber and
        // confirm_forbidden compare against.
        canvasView.setColorSelect(Colour_Select);
    }

    //确定按钮-禁用
    public void confirm_forbidden(){
        int Select_Flag=0;
        for(int i=0;i<all_num;i++){
            if( pictureData[i]==Colour_Select){
                Select_Flag++;
            }
        }

        // Alpha doubles as the enabled state. The confirm click handler refuses to act unless it
        // is exactly 1.0, so 0 selected beads gives 0.3 and a blocked button.
        float select = (Select_Flag>0)?1.0f:0.3f;

        tv_confirm.setAlpha(select);
    }

    //方法：设置画板数据
    public void data_init() {

        // Hue is (359 / Parts_All_Num) * PartsId in integer division, with full saturation and
        // value, or hue 0 when PartsId is 0 or less. For example, with Parts_All_Num 10 and
        // PartsId 3 the hue is 35 * 3 = 105.
        Colour_Select = Color.HSVToColor( new float[]{(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId>0)?(359/AssemblyUnitDiyUtil.Parts_All_Num)*DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId:0 , 1 , 1});
        //获取灯珠的真实数量
        all_num = Parts_List.Parts_List_Class.Led_num;

        pictureData = new int[all_num];
        pictureText = new int[all_num];
        for(int i=0;i<all_num;i++) {
            pictureData[i] = Color.BLACK;
            pictureText[i] = Color.WHITE;
        }
        int len = Parts_List.Parts_List_Class.localityData.size();
        Log.e("部件DIY", "len:" + len);
        // Fixed dark fill used for beads that other parts own, which sets them apart from this
        // part's full-brightness colour.
        int color_1 = Color.HSVToColor( new float[]{216, 0.21f , 0.15f});
        for(int j=0;j<len;j++) {
            int aPartsLen = Parts_List.Parts_List_Class.localityData.get(j).localityNum.size();
            // Beads of the part being edited get Colour_Select so they show as already selected.
            // Every stored bead index must be below all_num, or the array write throws.
            if( Parts_List.Parts_List_Class.localityData.get(j).PartsId == DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId ){
                Log.e("部件DIY-画板选择颜色", "aPartsLen:" + aPartsLen);
                for(int t=0;t<aPartsLen;t++) {
                    pictureData[Parts_List.Parts_List_Class.localityData.get(j).localityNum.get(t)] = Colour_Select;
                }
                continue;
            }
            // Other parts keep their per-part hue only in the text colour, at value 0.3. Their
            // fill becomes the shared dark colour_1.
            int partsnum_tmp = (359/AssemblyUnitDiyUtil.Parts_All_Num)*Parts_List.Parts_List_Class.localityData.get(j).PartsId;
            int color_c = Color.HSVToColor( new float[]{partsnum_tmp , 1 , 0.3f});
            for(int t=0;t<aPartsLen;t++) {
                pictureText[Parts_List.Parts_List_Class.localityData.get(j).localityNum.get(t)] = color_c;
                pictureData[Parts_List.Parts_List_Class.localityData.get(j).localityNum.get(t)] = color_1;
                // Incremented once for each bead entry of each other part, so Already_Select is
                // the total of their localityNum sizes.
                Already_Select++;
            }
        }
        //补丁：将已存在的区域 开关状态 设置到已编辑的零件数据中去
        DiyGlobalPartsConfig.Send_ZoneOnOff( Parts_List.Parts_List_Class.localityData , DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId);
    }

    //退出：区域：编号修改完成后，退出保存; 第一层退出都用它；
    public void exitSave(){
        if( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type != AssemblyUnitDiyProperty.DIY_Type_new ) {
            if (clear_data_hint_flag == true) {
                //临时的灯珠编号数据 转变为 需要保存的编号数据；--AssemblyUnitDiyProperty_Config.localityNum
                FetchSequenceNumber();
                //每次退出都要对 “零件信息 Parts_List” 重新保存
                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.clear();
                // localityData is rebuilt as a list parallel to localityNum, with one
                // Colour_Select entry per selected bead.
                for (int j = 0; j <DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size() ; j++) {
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityData.add(Colour_Select);
                }
                Log.d("部件DIY-返回处理", "localityNum:" + DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.localityNum.size());
                AssemblyUnitDiyProperty localityDataCopy = new AssemblyUnitDiyProperty();
                localityDataCopy.copy(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config);
                localityDataCopy.powerSwitch = 1;  //电源状态 重置
                // For an existing part, DIY_Type is used as the index of the entry to replace in
                // Parts_List's localityData.
                Parts_List.Parts_List_Class.localityData.set(DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type, localityDataCopy);
            }
        }
    }

    public Context getContext() {
        return this;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_selective_area_lamp_number );

        if( getIntent()!=null ) {
            // Missing extras fall back to PartsId -1 and DIY_Type_new. So the two-argument start()
            // always opens this screen in new mode.
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.PartsId = getIntent().getIntExtra("PartsId", -1);
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type = getIntent().getIntExtra("DIY_Type", AssemblyUnitDiyProperty.DIY_Type_new );
        }else{
            DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type = AssemblyUnitDiyProperty.DIY_Type_new;
        }

        //画板数据设置
        data_init();
        //初始化
        initView();

    }

    //确定按钮初始化
    public void tv_confirm_init() {
        tv_confirm = findViewById( R.id.tv_confirm );
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编号修改完成后，退出保存;
                FetchSequenceNumber();
                // FetchSequenceNumber has already run at this point, so localityNum is rebuilt
                // even when the click is refused.
                if( tv_confirm.getAlpha() != 1.0f ) {
                    return ;
                }

                int mode = 0;
                Context context = getContext();
                // Mode is 0 for new mode. For an existing part it is 1 when the canvas changed
                // more than once and 2 otherwise.
                if( DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.DIY_Type > AssemblyUnitDiyProperty.DIY_Type_new ){
                    mode = (canvasChange_Flag>0)?1:2;
                }
                DiyPartsShowActivity.start( context , mode );
                finish();
            }
        });

        hint_Text=(TextView)findViewById(R.id.hint_Text);

        Log.e("部件DIY-灯珠满了", "Already_Select:" + Already_Select );
        Log.e("部件DIY-灯珠满了", "all_num:" + all_num );
        // Full means Already_Select equals all_num, the case where other parts already hold every
        // bead.
        if( Already_Select == all_num ){    //这里将会提示用户不能再编辑，这是灯珠已全部被占用。
            Log.d("部件DIY-灯珠满了", "部件DIY-灯珠满了" );
            hint_Text.setTextColor(Color.RED);
            hint_Text.setText("灯珠已全部被占用，如需创建区域，请先修改已创建的区域灯珠编号");
        }


    }

}
