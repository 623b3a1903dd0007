/*
 * Builds a six-part preset for a light whose channel count comes from the device info ledCount
 * rather than a constant. Each part's channel list is chosen by one test, whether ledCount equals
 * 92, so two fixed channel maps are held side by side. data_init copies ledCount into Led_num and
 * appends the six parts in PartsId order to the shared halfDiyGlobalConfig.HalfDIY_List_Class
 * list. UI_init wires eleven images to six listeners whose dialog number is that list position.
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

public class HalfDIY_Preinstall_203 extends Base_HalfDIY_Preinstall {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_203;
    }

    @Override
    public AssemblyUnitDiyProperty ImageView0_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=0;//哪个组件
        property.mode=1;
        property.scene=0;
        // Any ledCount other than 92, including 0, takes the second list. Every data method reads
        // ledCount afresh through the getter.
        int[] num;
        if(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount==92)
        {num=new int[]{75,86};}//哪个通道
        else
        {num=new int[]{125,130};}
        // Each channel in localityNum gets 0xFF000000 at the same index in localityData, so the
        // two lists stay the same length.
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }
    @Override
    public AssemblyUnitDiyProperty ImageView1_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=1;
        property.mode=1;
        property.scene=0;
        int[] num;
        // Part 1 uses 78 and 88 in the 92 map and 113 and 119 otherwise, two channels either way.
        if(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount==92)
        { num=new int[]{78,88}; }
        else
        {num=new int[]{113,119}; }
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView2_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=2;
        property.mode=1;
        property.scene=0;
        int[] num;
        if(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount==92)
        {
            // Part 2 is a single channel in either map: 81 when ledCount is 92, and 128 otherwise.
            num=new int[]{81};
        } else
        {
            num=new int[]{128};
        }
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView3_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=3;
        property.mode=1;
        property.scene=0;
        int[] num;
        if(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount==92)
        {
            // With ledCount 92, part 3 is channel 0, apart from the 72 to 91 block that the other
            // parts use.
            num=new int[]{0};
        }else
        {
            num=new int[]{127};
        }
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView4_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=4;
        property.mode=1;
        property.scene=0;
        int[] num;
        if(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount==92)
        {
            // This part has seven channels in the 92 map but six in the other. localityNum keeps
            // the order as written, so 87 comes before 83.
            num=new int[]{74,79,80,82,87,83,91};
        }else
        {
            num=new int[]{114,115,117,118,121,123};
        }
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView5_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=5;
        property.mode=1;
        property.scene=0;
        int[] num;
        if(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount==92)
        {
            // In either map the six parts together list each of twenty consecutive channels
            // exactly once: 72 to 91 for ledCount 92 and 112 to 131 otherwise. The 92 map adds
            // channel 0.
            num=new int[]{72,73,76,77,84,85,89,90};
        }else
        {
            num=new int[]{112,116,120,122,124,126,129,131};
        }
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    @Override
    public void data_init() {
        // Runs only while flag is 0, and appends without clearing, so the six entries follow
        // anything already in the list.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            //通道数量
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount;
            // Logs the same ledCount that sets Led_num and picks the channel maps.
            Log.e("设备信息","led_allNum:" + ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount);
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView2_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView3_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView4_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView5_data());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View v) {
        ImageView ImageView_inside = v.findViewById(R.id.ImageView2);
        ImageView ImageView_hand = v.findViewById(R.id.ImageView4);
        ImageView ImageView_head = v.findViewById(R.id.ImageView5);
        ImageView ImageView_nature = v.findViewById(R.id.ImageView9);

        ImageView ImageView_sos = v.findViewById(R.id.ImageView3);
        ImageView ImageView_support = v.findViewById(R.id.ImageView7);
        ImageView ImageView_diy = v.findViewById(R.id.ImageView11);

        ImageView ImageView_light = v.findViewById(R.id.ImageView1);
        ImageView ImageView_smile1 = v.findViewById(R.id.ImageView6);
        ImageView ImageView_smile2 = v.findViewById(R.id.ImageView8);
        ImageView ImageView_smile3 = v.findViewById(R.id.ImageView10);

        // listenerN opens the bottom dialog for part N. That number must match the part's position
        // from data_init, which adds parts 0 to 5 in order.
        View.OnClickListener listener0=new View.OnClickListener() {
            @Override
            public void onClick(View v) { new HalfDIY_PBottomDialog(getContext(),0,-1).showBottom();}
        };
        View.OnClickListener listener1=new View.OnClickListener() {
            @Override
            public void onClick(View v) { new HalfDIY_PBottomDialog(getContext(),1,-1).showBottom();}
        };
        View.OnClickListener listener2=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_PBottomDialog(getContext(),2,-1).showBottom();
            }
        };
        View.OnClickListener listener3=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_PBottomDialog(getContext(),3,-1).showBottom();
            }
        };
        View.OnClickListener listener4=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_PBottomDialog(getContext(),4,-1).showBottom();
            }
        };
        View.OnClickListener listener5=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HalfDIY_PBottomDialog(getContext(),5,-1).showBottom();
            }
        };

        // inside and hand open part 0, head and nature open part 1, sos opens part 2, support
        // opens part 3 and diy opens part 4.
        ImageView_inside.setOnClickListener(listener0);
        ImageView_hand.setOnClickListener(listener0);
        ImageView_head.setOnClickListener(listener1);
        ImageView_nature.setOnClickListener(listener1);
        ImageView_sos.setOnClickListener(listener2);
        ImageView_support.setOnClickListener(listener3);
        ImageView_diy.setOnClickListener(listener4);
        // Four images, light and the three smile views, all open part 5.
        ImageView_light.setOnClickListener(listener5);
        ImageView_smile1.setOnClickListener(listener5);
        ImageView_smile2.setOnClickListener(listener5);
        ImageView_smile3.setOnClickListener(listener5);
    }
}
