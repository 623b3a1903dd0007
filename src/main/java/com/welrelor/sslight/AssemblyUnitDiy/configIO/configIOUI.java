/*
 * Lets the user edit one IO entry, picked by the num extra from either the Parts_List list or the
 * halfDiyGlobalConfig list, as start_Flag selects. dataInit copies that entry into
 * IODeployProperty_this, and every later edit changes only this copy. Each edit also sends the
 * copy straight to DiyGlobalPartsConfig.ToyIOControlConfig(num, ...). The copy, with the remark
 * text, goes back into the chosen list only when the top-bar back button or left area is tapped.
 * The type field decides which of the mode, brightness, speed and direction sections show, and
 * type 3 keeps its direction in the same Mode field the mode buttons use.
 */
package com.welrelor.sslight.AssemblyUnitDiy.configIO;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.MyApp;
import com.itheima.wheelpicker.WheelPicker;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ui.scene.BrightnessPanel;

import java.util.ArrayList;
import java.util.List;

public class configIOUI extends AppCompatActivity {
    public BrightnessPanel layout_top_bar_module_this;


    /**
     * Working copy of the selected entry; dataInit fills it before any view code reads it.
     */
    public IODeployProperty IODeployProperty_this;


    private Context getContext() {
        return this;
    }

    /**
     * @param num   传入start_Flag为0时，是Parts_List中IO布局的序号（Parts_List.Parts_List_Class.IODeployProperty_Class）；
     *              传入start_Flag为1时，是halfDiyGlobalConfig中IO布局的序号（halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class）
     */
    public static void start(Context context, int num) {
        // Leaves start_Flag out of the intent, so onCreate reads it as 0 and the Parts_List list
        // is used.
        Intent i = new Intent(context, configIOUI.class);
        i.putExtra("num",num);
        context.startActivity(i);
    }

    /**
     * @param num   传入start_Flag为0时，是Parts_List中IO布局的序号（Parts_List.Parts_List_Class.IODeployProperty_Class）；
     *              传入start_Flag为1时，是halfDiyGlobalConfig中IO布局的序号（halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class）
     * @param start_Flag 0 从摆件DIY进入的；1  从半成品DIY进入的。
     */
    public static void start(Context context, int num,int start_Flag) {
        // Any start_Flag other than 0 selects the halfDiyGlobalConfig list, since the code only
        // tests for 0.
        Intent i = new Intent(context, configIOUI.class);
        i.putExtra("num",num);
        i.putExtra("start_Flag",start_Flag);
        context.startActivity(i);
    }

    private void uiInit(){
        View rootView = getWindow().getDecorView();
        layout_top_bar_module_this = new BrightnessPanel(this,rootView);
        layout_top_bar_module_this.setSeekBarVisible(false);
        // ListName is indexed by num, so num must be a valid index both here and in the chosen
        // list.
        String s = IODeployProperty.ListName[num]+" "+getContext().getResources().getString(R.string.Config);
        layout_top_bar_module_this.titleText.setText( s);
        View.OnClickListener finishOL=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener is the only place that stores the copy back into the list, and the
                // remark is read from the text field only here. The other settings are sent live,
                // but the remark is not.
                IODeployProperty_this.Remarks=postscriptET.getText().toString();

                (start_Flag==0?Parts_List.Parts_List_Class:halfDiyGlobalConfig.HalfDIY_List_Class).IODeployProperty_Class.set(num,IODeployProperty_this);

                finish();
            }
        };
        layout_top_bar_module_this.backButton.setOnClickListener(finishOL);
        layout_top_bar_module_this.topBarLeft.setOnClickListener(finishOL);




        /**
         * IO配置代码的简单封装
         */
        powerOnOffInit();
        // These setups must all run before type_UI_change, which uses tv_static, modeLL,
        // brightness_seek, brightnessLL, speed_ll and typeTV and needs them already found.
        ModeInit();
        directionInit();
        brightness_Init();
        speed_Init();
        postscriptET_Init();
        typeTV_init();


        // Runs again here so visibility matches the loaded type. It ends by sending the entry,
        // which powerOnOffSelect, and for types 0 and 1 Mode_Select, have already sent during
        // setup.
        type_UI_change();

    }
    /**
     * Index into the chosen list, and also the index passed to every ToyIOControlConfig call
     * whichever list is in use.
     */
    public int num=0;//传入的就比如 摆件DIY  所有IO的序号


    public int start_Flag=0;//0 从摆件DIY进入的；1  从半成品DIY进入的。
    /**
     * Must run after num and start_Flag are read from the intent and before uiInit. Working on a
     * copy leaves the list entry untouched until the back listener stores it.
     */
    private void dataInit(){
        IODeployProperty_this=new IODeployProperty();
        IODeployProperty_this.copy((start_Flag==0?Parts_List.Parts_List_Class:halfDiyGlobalConfig.HalfDIY_List_Class)
                .IODeployProperty_Class.get(num));

        Log.d("摆件DIY","num:"+num);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_ioui);

        // getIntExtra falls back to 0, so a missing num opens the first entry and a missing
        // start_Flag selects the Parts_List list.
        if(getIntent()!=null){
            num=    getIntent().getIntExtra("num",0);
            start_Flag=getIntent().getIntExtra("start_Flag",0);
        }

        dataInit();


        uiInit();
    }



    public TextView tv_ON;
    public TextView tv_OFF;

    /**
     * 开机启动事件
     */
    public void powerOnOffInit(){

        tv_ON=findViewById(R.id.tv_ON);
        tv_OFF=findViewById(R.id.tv_OFF);

        // Shows the stored value and also sends it at once, since powerOnOffSelect always calls
        // ToyIOControlConfig.
        powerOnOffSelect(IODeployProperty_this.PowerOnOff);

        tv_ON.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerOnOffSelect(1);
            }
        });
        tv_OFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                powerOnOffSelect(0);

            }
        });
    }
    /**
     *开机启动事件保存
     */
    public void powerOnOffSelect(int onOff){
        // Only 0 and 1 change the highlight; any other value leaves the backgrounds as they were
        // but is still stored and sent.
        switch (onOff){
            case 0:{
                tv_OFF.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tv_ON.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            }break;
            case 1:{
                tv_ON.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tv_OFF.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            }break;
        }
        IODeployProperty_this.PowerOnOff=onOff;
        DiyGlobalPartsConfig.ToyIOControlConfig(num,IODeployProperty_this);
    }


    public EditText postscriptET;
    /**
     *备注
     */
    public void postscriptET_Init(){
        postscriptET=findViewById(R.id.postscriptET);
        postscriptET.setText(IODeployProperty_this.Remarks);
    }



    public SeekBar speed_seek;
    public LinearLayout speed_ll;
    /**
     * 速度
     */
    public void speed_Init(){
        speed_seek=findViewById(R.id.speed_seek);
        speed_ll=findViewById(R.id.speed_ll);
        // Set before the listener is attached, so loading the stored speed neither writes back nor
        // sends.
        speed_seek.setProgress(IODeployProperty_this.Speed);

        speed_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Tracks each step of a drag in the copy; the value is sent only once, in
                // onStopTrackingTouch when the finger lifts.
                IODeployProperty_this.Speed=i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DiyGlobalPartsConfig.ToyIOControlConfig(num,IODeployProperty_this);
            }
        });
    }

    public TextView typeTV;
    public LinearLayout typeLL;
    public ImageView iv_more;

    //选择 IO类型方法
    private void onclickSetType(){
        int currentMode= MyApp.DEFAULT_INT;


        ((MyApp) BaseApplication.instance).getBleModel();


        // Bottom sheet with a wheel of type names. The type changes only on confirm; cancel or a
        // tap outside leaves it as it was.
        final   Dialog bottomDialog = new Dialog(getContext(), R.style.CustomDialog);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_count, null);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);//取消
        TextView confirm = contentView.findViewById(R.id.tv_confirm);//确定

        //主副标题
        TextView TitleText = contentView.findViewById(R.id.title_text);
        TitleText.setText("");

        final   WheelPicker wheel_picker_count = contentView.findViewById(R.id.wheel_picker_count);

        //数值特殊
        List<String> countList = new ArrayList<>();
        // Stops at length-1, so the last IOName entry is never offered. Each wheel index equals
        // its IOName index and thus the type value it sets.
        for (int i = 0; i < IODeployProperty.IOName . length-1; i++) {
            countList.add(IODeployProperty.IOName [i]);
        }

        wheel_picker_count.setData(countList);
        // Opens the wheel on the current type.
        wheel_picker_count.setSelectedItemPosition(IODeployProperty_this.type);


        wheel_picker_count.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {
            }

            @Override
            public void onWheelSelected(int i) {
                // Scrolling to an item only logs it; nothing is stored until confirm.
                Log.d("循环定时", "i" + i);


            }

            @Override
            public void onWheelScrollStateChanged(int i) {
            }
        });

        bottomDialog.setContentView(contentView);


        // The content view has layout params once setContentView has placed it in the dialog.
        // Widening them to the screen width lets the sheet span the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        bottomDialog.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type_UI_change then redraws the sections for the new type and sends the entry.
                IODeployProperty_this.type=wheel_picker_count.getCurrentItemPosition();
                type_UI_change();
                bottomDialog.dismiss();
            }
        });

    }


    /**
     * IO类型设定
     */
    public void typeTV_init(){
        typeTV=findViewById(R.id.typeTV);
        typeLL=findViewById(R.id.typeLL);

        typeTV.setText(IODeployProperty.IOName[IODeployProperty_this.type]);
        // Type 3 gets no click listener and its arrow is hidden, so its type cannot be changed
        // here; any other type opens the wheel.
        if(IODeployProperty_this.type!=3){
            typeLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onclickSetType();
                }
            });
        }



        iv_more=findViewById(R.id.iv_more);
        if(IODeployProperty_this.type==3){
            iv_more.setVisibility(View.INVISIBLE);
        }



    }


    /**
     * Sets section visibility from type and sends the entry at the end. Each case only shows or
     * hides the views it names; other views keep the state left by setup or by an earlier call.
     */
    public void type_UI_change(){
        typeTV.setText(IODeployProperty.IOName[IODeployProperty_this.type]);
        switch (IODeployProperty_this.type){
            // Type 0 shows all three modes plus brightness and speed.
            case 0 :{//出三模式，出 亮度、速度控制
                tv_static.setVisibility(View.VISIBLE);
                Mode_Select(IODeployProperty_this.Mode);
                modeLL.setVisibility(View.VISIBLE);

                brightness_seek.setProgress(IODeployProperty_this.bright);
                brightnessLL.setVisibility(View.VISIBLE);

                speed_ll.setVisibility(View.VISIBLE);
            }break;
            case 1:{
                tv_static.setVisibility(View.GONE);
                // Type 1 hides the static option, so a stored Mode above 1 is reset to 0 before
                // highlighting. Example: Mode 2 becomes 0, which selects flicker. Brightness
                // progress is still loaded though its row is hidden.
                if(IODeployProperty_this.Mode>1) {IODeployProperty_this.Mode=0;}
                Mode_Select(IODeployProperty_this.Mode);
                modeLL.setVisibility(View.GONE);

                brightness_seek.setProgress(IODeployProperty_this.bright);
                brightnessLL.setVisibility(View.GONE);
                speed_ll.setVisibility(View.GONE);
            }break;
            // Type 2 keeps only speed among these sections.
            case 2:{
                modeLL.setVisibility(View.GONE);
                brightnessLL.setVisibility(View.GONE);
                speed_ll.setVisibility(View.VISIBLE);
            }break;
            // Type 3 only shows speed; its direction row is shown by directionInit.
            case 3:{
                speed_ll.setVisibility(View.VISIBLE);
            }break;
        }
        DiyGlobalPartsConfig.ToyIOControlConfig(num,IODeployProperty_this);
    }

    /**
     * 模式
     */
    public LinearLayout modeLL;
    public TextView tv_flicker;
    public TextView tv_breathe;
    public TextView tv_static;
    public void ModeInit(){
        tv_flicker=findViewById(R.id.tv_flicker);
        tv_breathe=findViewById(R.id.tv_breathe);
        tv_static=findViewById(R.id.tv_static);
        modeLL=findViewById(R.id.modeLL);

        tv_flicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mode_Select(0);
            }
        });
        tv_breathe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mode_Select(1);
            }
        });
        tv_static.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Mode_Select(2);
            }
        });

        // Mode buttons are highlighted and shown only for types 0 and 1, and for type 1 the static
        // button is hidden. For other types modeLL is not touched here.
        if(IODeployProperty_this.type==0
                ||IODeployProperty_this.type==1){
            Mode_Select(IODeployProperty_this.Mode);
            modeLL.setVisibility(View.VISIBLE);
            if(IODeployProperty_this.type==1){
                tv_static.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Maps 0 to flicker, 1 to breathe and 2 to static. The value is stored in Mode and sent even
     * when it matches none of these.
     */
    public void Mode_Select(int mode){
        switch (mode){
            case 2:{
                tv_static.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tv_flicker.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
                tv_breathe.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            }break;
            case 1:{
                tv_breathe.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tv_flicker.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
                tv_static.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            }break;
            case 0:{
                tv_flicker.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tv_breathe.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
                tv_static.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            }break;
        }
        IODeployProperty_this.Mode=mode;

        DiyGlobalPartsConfig.ToyIOControlConfig(num,IODeployProperty_this);
    }


    public SeekBar brightness_seek;
    public LinearLayout brightnessLL;
    /**
     * 小灯光亮度
     */
    public void brightness_Init(){
        brightnessLL=findViewById(R.id.brightnessLL);
        brightness_seek=findViewById(R.id.brightness_seek);

        // The listener is attached before the stored value is loaded below. If setProgress changes
        // the progress, onProgressChanged writes it into bright. The value is sent only on touch
        // release.
        brightness_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                IODeployProperty_this.bright=i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DiyGlobalPartsConfig.ToyIOControlConfig(num,IODeployProperty_this);
            }
        });

        // Same type 0 or 1 test as in ModeInit.
        if(IODeployProperty_this.type==0
                ||IODeployProperty_this.type==1){
            brightness_seek.setProgress(IODeployProperty_this.bright);
            brightnessLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 正反转事件
     */
    public TextView tv_reverse;
    public TextView tv_forward;
    public LinearLayout directionLL;
    public void directionInit(){
        // Direction views are found only for type 3, and direction_Select needs them, so it is
        // only reached for that type.
        if(IODeployProperty_this.type==3){
            tv_reverse=findViewById(R.id.tv_reverse);
            tv_forward=findViewById(R.id.tv_forward);
            directionLL=findViewById(R.id.directionLL);

            directionLL.setVisibility(View.VISIBLE);
            // Reads Mode as the direction: 0 highlights forward and 1 reverse.
            direction_Select(IODeployProperty_this.Mode);

            tv_reverse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    direction_Select(1);
                }
            });
            tv_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    direction_Select(0);
                }
            });
        }
    }
    public void direction_Select(int direction_){
        switch (direction_){
            case 0:{
                tv_forward.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tv_reverse.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
            }break;
            case 1:{
                tv_forward.setBackground(getContext().getDrawable(R.drawable.text_button_unselect_1));
                tv_reverse.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
            }break;
        }
        // Direction shares the Mode field with the mode buttons, so for type 3 Mode holds only the
        // direction.
        IODeployProperty_this.Mode=direction_;
        DiyGlobalPartsConfig.ToyIOControlConfig(num,IODeployProperty_this);
    }

}
