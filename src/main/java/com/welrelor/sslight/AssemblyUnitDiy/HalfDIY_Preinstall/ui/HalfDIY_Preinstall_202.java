/*
 * Uses the same preset scheme for a 158-channel light whose layout and one tap target depend on
 * the device model string. getLayoutId and startDifferentiated test the same condition, text equal
 * to CCT1 or CCT2, so the chosen layout and the listener given to the hooved image stay in step.
 * data_init appends four parts to the shared halfDiyGlobalConfig.HalfDIY_List_Class list in
 * PartsId order, and each listener opens the bottom dialog with that list position.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public class HalfDIY_Preinstall_202 extends Base_HalfDIY_Preinstall {
    @Override
    public int getLayoutId() {
        // Reads the model text from the app-wide sysParameter on every call. Any value other than
        // CCT1 or CCT2, in exact case, falls through to the default layout.
        if(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.text.equals("CCT1") || ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.text.equals("CCT2"))
        {
            return R.layout.fragment_half_d_i_y__preinstall_202_cct1;
        }else
        {
            return R.layout.fragment_half_d_i_y__preinstall_202;
        }
    }

    @Override
    public AssemblyUnitDiyProperty ImageView0_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=0;//哪个组件
        property.mode=1;
        property.scene=0;
        // Seven channels, 151 through 157; 157 is the last of 158 channels counted from zero.
        int[] num={151,152,153,154,155,156,157};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }
    @Override
    public AssemblyUnitDiyProperty ImageView1_data()
    {
        // Both lists for a part grow together: localityNum holds channel numbers and localityData
        // holds 0xFF000000 at the matching index.
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=1;
        property.mode=1;
        property.scene=0;
        // Sixty-five channels, 45 through 109.
        int[] num={45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99,100,101,102,103,104,105,106,107,108,109};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView2_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=2;
        property.mode=1;
        property.scene=0;
        // Here part 2 takes channels 0 to 14 and part 3 takes 15 to 44.
        int[] num={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView3_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=3;
        property.mode=1;
        property.scene=0;
        int[] num={15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View v) {
        // Logs the label field as the firmware version and the text field as the device model, the
        // same text that picks the layout.
        Log.d("版本号查询","firmwareVer:"+((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.label);
        Log.d("版本号查询","deviceModel:"+((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.text);
        // All view lookups and listener wiring happen in startDifferentiated, which is public and
        // takes the inflated root view.
        startDifferentiated(v);
    }
    public void startDifferentiated(View v)
    {
        ImageView ImageView_Speed = v.findViewById(R.id.ImageView1);
        ImageView ImageView_Music = v.findViewById(R.id.ImageView7);
        ImageView ImageView_inside = v.findViewById(R.id.ImageView2);
        ImageView ImageView_hand = v.findViewById(R.id.ImageView4);
        ImageView ImageView_head = v.findViewById(R.id.ImageView5);
        ImageView ImageView_hooved = v.findViewById(R.id.ImageView6);
        ImageView ImageView_back = v.findViewById(R.id.ImageView8);

        // The second constructor argument is the part's position in the shared list, which matches
        // PartsId because data_init adds the parts in order 0 to 3.
        View.OnClickListener listener0=new View.OnClickListener() {
            @Override
            public void onClick(View v) { new HalfDIY_PBottomDialog(getContext(),0,-1).showBottom(); }
        };
        View.OnClickListener listener1=new View.OnClickListener() {
            @Override
            public void onClick(View v) { new HalfDIY_PBottomDialog(getContext(),1,-1).showBottom();}
        };
        View.OnClickListener listener2=new View.OnClickListener() {
            @Override
            public void onClick(View v) {new HalfDIY_PBottomDialog(getContext(),2,-1).showBottom();}
        };
        View.OnClickListener listener3=new View.OnClickListener() {
            @Override
            public void onClick(View v) {new HalfDIY_PBottomDialog(getContext(),3,-1).showBottom();}
        };
        ImageView_Speed.setOnClickListener(listener0);
        ImageView_Music.setOnClickListener(listener0);
        ImageView_inside.setOnClickListener(listener1);
        ImageView_hand.setOnClickListener(listener1);
        ImageView_head.setOnClickListener(listener1);
        // Same model check as getLayoutId. On CCT1 or CCT2 the hooved image opens part 1, like
        // inside, hand and head; otherwise it opens part 2.
        if(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.text.equals("CCT1") || ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.text.equals("CCT2"))
        {
            ImageView_hooved.setOnClickListener(listener1);
        }else
        {
            ImageView_hooved.setOnClickListener(listener2);
        }
        ImageView_back.setOnClickListener(listener3);
    }

    @Override
    public void data_init() {
        // Runs only while flag is 0, and appends to the list without clearing it.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            // 158 is the highest listed channel, 157, plus one.
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 158;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView2_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView3_data());
        }
    }
}
