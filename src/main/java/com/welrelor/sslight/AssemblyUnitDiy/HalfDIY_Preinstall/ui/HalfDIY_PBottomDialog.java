/*
 * A bottom popup that edits one light part, working on a copy of the shared
 * halfDiyGlobalConfig.HalfDIY_List_Class.localityData entry at partId. onCreate builds the scene
 * grid, colour strip with bottom colour list, brightness and speed controls, close icon and power
 * switch. Each user change writes into HalfDIY_Property and is sent at once through
 * DiyGlobalPartsConfig. mode 1 means scene mode, where scene holds a scene index; mode 0 means
 * colour mode, where scene holds a colour int. dismiss writes the copy back into the shared list
 * at PartsId, so that index must already exist there.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.mode.BottomColorList;
import com.welrelor.sslight.AssemblyUnitDiy.ui.PreinstallSceneAdapter;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.MyLSwitch;
import com.welrelor.sslight.widget.PinView;
import com.welrelor.sslight.widget.SetSpeedView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.PopupInfo;

import app.ui.base.BaseApplication;
import app.ui.adapter.ItemAdapter;
import app.ui.scene.ColorPalette;
import app.device.relation.DeviceAdapter;
import com.liys.lswitch.BaseSwitch;
import app.more.bottom.MoreBottomState;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;

public class HalfDIY_PBottomDialog extends BottomPopupView {
    public boolean Support_Loop = false;

    public int Scene_all_num =0;

    public LinearLayout LinearLayout_loop;

    /**
     * 基础控件部件
     */
    public View view;



    public SetSpeedView setSpeedView;
    public SeekBar bright_seek;
    private View confirmView;
    private View closeView;
    public ImageView close;
    public ImageView icon;
    public int icon_id;
    public ImageView collectImage;



    /**
     * 收藏部件
     */
    public LinearLayout collect_Layout;

    /**
     * 场景
     */
    public PreinstallSceneAdapter moreBottomAdapter;

    /**
     * 循环
     */

    public LinearLayout timeLayout;
    public TextView second_text;
    public SeekBar time_seek;



    public MyLSwitch sw_onOff;
    public MyLSwitch sw_loop;

    public ColorPalette ColorList_module_this;
    public BottomColorList BottomColorList_this;

    public ColorPickerStrip v_color_picker;
    public PinView v_pin_view;


    public HalfDIY_PBottomDialog(Context context) {
        super(context);
    }

    /**
     * Working copy of the part being edited. Only the three-argument constructor fills it from the
     * shared list; with the one-argument constructor it keeps its defaults.
     */
    public AssemblyUnitDiyProperty HalfDIY_Property = new AssemblyUnitDiyProperty();
    private MoreBottomState MoreBottomCollect_Class_this;

    /**
     * Index into the shared localityData list, used both to read the part on construction and to
     * write it back in dismiss. It stays -1 unless the part constructor sets it.
     */
    public int PartsId = -1;
    public HalfDIY_PBottomDialog(Context context,int partId,int icon_id) {
        super(context);
        PartsId = partId;
        this.icon_id = icon_id;
        // partId must be a valid index in the shared localityData list. Edits go to the local
        // object until dismiss stores it back.
        HalfDIY_Property.copy(halfDiyGlobalConfig.HalfDIY_List_Class.localityData.get(partId));

    }

    private ItemTouchHelper itemTouchHelper;
    private RecyclerView rv_scene_list;
    private ItemAdapter<DeviceAdapter.DeviceVO> mAdapter;
    private List<DeviceAdapter.DeviceVO> mDatas = new ArrayList<>();



    /**
     * Neither an outside touch nor the back button closes the popup, so the close icon is the only
     * way out, and it runs the write-back in dismiss. Returns this so calls can be chained.
     */
    public HalfDIY_PBottomDialog Show() {
        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        this.popupInfo = popupInfo;

        show();
        return this;

    }

    //场景
    public void rv_scene_list_init() {

        rv_scene_list = findViewById(R.id.rv_scene_list);

        moreBottomAdapter = new PreinstallSceneAdapter(getContext());
        rv_scene_list.setAdapter(moreBottomAdapter);

        // Eight scenes per row. Labels are 1-based while the indices passed to the listener are
        // 0-based; with sceneNum 3 the labels are "1", "2", "3".
        rv_scene_list.setLayoutManager(new GridLayoutManager(getContext(), 8));
        int what = MyApp.DEFAULT_INT;

        // The scene count comes from the device info parameters held by the app instance, so the
        // grid matches what the device reports.
        int number = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.sceneNum;

        ArrayList<String> scene_name_list = new ArrayList<>();

        for (int i = 0; i < number; i++) {
            scene_name_list.add(String.valueOf(i + 1));
        }

        moreBottomAdapter.setScene_Adapter_List(scene_name_list);

        // In colour mode scene holds a colour rather than an index, so cell 0 is highlighted
        // instead.
        if (HalfDIY_Property.mode  == 1) {
            moreBottomAdapter.setSelect_Scene_Num(HalfDIY_Property.scene);
        } else {
            moreBottomAdapter.setSelect_Scene_Num(0);
        }

        moreBottomAdapter.setListener(new PreinstallSceneAdapter.OnItemClickListener() {

            @Override
            public void onItemOneClick(int scene) {

                // Tapping a scene switches the part to scene mode, sends the new state and clears
                // the bottom colour selection. BottomColorList_this is created later in UIInit,
                // but clicks can only arrive after that.
                HalfDIY_Property.mode =1;
                HalfDIY_Property.scene = scene;
                DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(HalfDIY_Property);
                BottomColorList_this.clearColorSelected(-1);
            }

        });

    }

    /**
     * Same non-dismissable setup as Show, without returning the dialog.
     */
    public void showBottom() {

        getContext();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        this.popupInfo = popupInfo;
        show();

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.halfdiy_pbottomdialog_layout;
    }


    @Override
    public int getPopupHeight() {
        Log.d("MoreBottomDialog", "getPopupHeight");
        // Height is the screen height divided by 1.2; a 2400 px screen gives (int)(2400 / 1.2f) =
        // 2000 px.
        return (int) (MuralUtils.getScreenHeight(getContext()) * 1 / 1.2f);

    }

    public void initData() {
    }


    @Override
    public void onCreate() {

        super.onCreate();
        initView();
        Log.d("部件DIY", "HalfDIY_Property:" + HalfDIY_Property.toString());
        Log.d("部件DIY", "HalfDIY_List_Class:" + halfDiyGlobalConfig.HalfDIY_List_Class.localityData.toString());


    }



    @Override
    public void dismiss() {

        // In colour mode every zone gets the one chosen colour. localityData is rebuilt with one
        // entry per localityNum element; for 7 zones and colour 0xff00ff00 it holds seven copies
        // of 0xff00ff00. In scene mode the per-zone data is kept as copied.
        if (HalfDIY_Property.mode == 0) {//颜色模式部件属性属性 删除区域数据
            HalfDIY_Property.localityData.clear();
            for (int i = 0; i < HalfDIY_Property.localityNum.size(); i++) {
                HalfDIY_Property.localityData.add(HalfDIY_Property.scene);
            }
        }

        // Replaces the shared entry with this dialog's object before the popup closes, so later
        // sends of the whole list see the edits.
        halfDiyGlobalConfig.HalfDIY_List_Class.localityData.set(PartsId,HalfDIY_Property);

        super.dismiss();


    }



    private void initView() {
        // view must be set first, because every init step looks up its children through it.
        view = getWindowDecorView();
        initData();
        UIInit();
        icon_init();

        sw_onOff_init();

    }



    public void icon_init(){
        // An icon_id of -1 hides the icon instead of loading a drawable.
        icon = (ImageView) view.findViewById(R.id.icon);
        if (icon_id !=-1){
            icon.setImageDrawable(getResources().getDrawable(icon_id));
        }else {
            icon.setVisibility(View.GONE);
        }

        close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    public void UIInit() {

        // The colour strip init creates BottomColorList_this, which the scene click handler and
        // the strip callbacks use.
        rv_scene_list_init();
        ColorPickerStrip_init();
        setSpeedView_init();
}


    public HalfDIY_PBottomDialog setOnDialogListener(OnDialogListener dialogListener) {
        OnDialogListener_this = dialogListener;
        return this;
    }
    public OnDialogListener OnDialogListener_this;
    public interface OnDialogListener {
        void onDismiss(int value);
    }
    public HalfDIY_PBottomDialog setScene_Init(int scene){

        return this;
    }



    public void ColorPickerStrip_init(){

        v_color_picker = (ColorPickerStrip) view.findViewById(R.id.v_color_picker);
        v_pin_view = (PinView) view.findViewById(R.id.v_pin_view);
        //绑定选色盘
        v_color_picker.bind(v_pin_view, new ColorPickerStrip.SelectListener() {
            @Override
            public void onInit(int color) {
                // The strip starts at the stored colour in colour mode, or at opaque red
                // 0xffff0000 in scene mode.
                int backColor;
                if(HalfDIY_Property.mode ==0){
                    backColor = HalfDIY_Property.scene;
                }else {
                    backColor = 0xffff0000;
                }
                v_color_picker.selectColor(backColor,false);
            }

            @Override
            public void onSelectChangedFromUser(int colorInt, PointF colorLoc) {

                // A drag on the strip clears any swatch highlighted in the bottom list before the
                // colour is applied.
                BottomColorList_this.clearColorSelected(-1);
                chooseColor(colorInt);

            }


        });

        //底部颜色模块
        BottomColorList_this = new BottomColorList(this.getContext(),view).setBottomColorListCallBack_this(new BottomColorList.BottomColorListCallBack() {
            @Override
            public void ColorOnClick(int PartsJump) {
                // PartsJump is a colour int. The strip is moved to match the swatch, and the
                // colour is then applied the same way as a drag.
                v_color_picker.selectColor(PartsJump,false);

                chooseColor(PartsJump);
            }
        }).show();

    }





    //底部颜色选择回调函数
    private void chooseColor(int Parts) {

        // Clears the scene highlight with -1 so only the colour shows as selected, then switches
        // to colour mode with the colour stored in scene.
        moreBottomAdapter.setSelect_Scene_Num(-1);
        moreBottomAdapter.setNotifyDataSetChanged();
        HalfDIY_Property.mode  = 0;
        HalfDIY_Property.scene = Parts;
        DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(HalfDIY_Property);

        // Sends the colour for this part together with the shared list. The shared entry itself is
        // only replaced on dismiss.
        DiyGlobalPartsConfig.Send_Sketchpad_Data_All(PartsId,Parts,halfDiyGlobalConfig.HalfDIY_List_Class);


    }

    public void setSpeedView_init() {

        bright_seek = view.findViewById(R.id.bright_seek);
        setSpeedView = view.findViewById(R.id.setSpeedView);
        bright_seek.setProgress(HalfDIY_Property.bright);
        // Brightness is stored on every progress change but sent only when the finger lifts, so
        // one drag produces a single send.
        bright_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HalfDIY_Property.bright = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(HalfDIY_Property);
            }
        });

        setSpeedView.setIvPause_en_ble(false);
        setSpeedView.setProgress(HalfDIY_Property.speed);

        // A stored stop of 1 starts the speed view in the paused state.
        if (HalfDIY_Property.stop == 1) {
            setSpeedView.setPlaying(false);
        }else {
            setSpeedView.setPlaying(true);
        }

        // Each pause toggle updates stop and sends the property at once.
        setSpeedView.setOnClickPauseDeviceListener(new SetSpeedView.OnPauseClickListener() {
            @Override
            public void onChange(boolean isPlay) {

                if (isPlay) {
                    HalfDIY_Property.stop = 1;
                } else {
                    HalfDIY_Property.stop = 0;
                }
                DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(HalfDIY_Property);
            }

        });


        //设置速度滑块
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                HalfDIY_Property.speed = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DiyGlobalPartsConfig.Send_Ble_ZoneModeSelect(HalfDIY_Property);
            }
        });



    }

    public void sw_onOff_init(){
        sw_onOff = (MyLSwitch) view.findViewById(R.id.sw_onOff);

        // The part is forced on whenever the dialog opens, and the on command is sent straight
        // away, whatever powerSwitch was before.
        HalfDIY_Property.powerSwitch = 1;

        DiyGlobalPartsConfig.Send_ZoneOnOff_oneself(PartsId,HalfDIY_Property.powerSwitch,halfDiyGlobalConfig.HalfDIY_List_Class);


        sw_onOff.setOnCheckedListener(new BaseSwitch.OnCheckedListener() {
            @Override
            public void onChecked(boolean isChecked) {

                // The switch state maps to powerSwitch 1 or 0 and is sent through the per-part
                // on/off call with the shared list.
                if (isChecked){
                    HalfDIY_Property.powerSwitch =1;
                }else {
                    HalfDIY_Property.powerSwitch =0;
                }

                DiyGlobalPartsConfig.Send_ZoneOnOff_oneself(PartsId,HalfDIY_Property.powerSwitch,halfDiyGlobalConfig.HalfDIY_List_Class);
            }
        });

    }

}
