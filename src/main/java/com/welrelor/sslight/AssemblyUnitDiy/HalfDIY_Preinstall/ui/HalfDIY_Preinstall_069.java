/*
 * Sets up a preset screen of six tappable images and seeds the static HalfDIY_List_Class with 27
 * lights in two parts plus a six-entry IO list. data_send then passes both to
 * DiyGlobalPartsConfig. The only state is the shared halfDiyGlobalConfig object, so what gets sent
 * is whatever data_init or other code stored there.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;

import java.util.ArrayList;

public class HalfDIY_Preinstall_069 extends Base_HalfDIY_Preinstall {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View view) {
        ImageView ImageView1 = view.findViewById(R.id.ImageView1);
        ImageView ImageView2 = view.findViewById(R.id.ImageView2);
        ImageView ImageView3 = view.findViewById(R.id.ImageView3);
        ImageView ImageView4 = view.findViewById(R.id.ImageView4);
        ImageView ImageView6 = view.findViewById(R.id.ImageView6);
        ImageView ImageView5 = view.findViewById(R.id.ImageView5);

        // ImageView1 alone opens HalfDIY_PBottomDialog with 1, while ImageView3, 4 and 6 share
        // Listener_bottom with 0. Each tap creates a new dialog.
        ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_PBottomDialog dialogBottom =new HalfDIY_PBottomDialog(getContext(), 1, -1);
                dialogBottom.showBottom();
            }
        });
        View.OnClickListener Listener_bottom=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_PBottomDialog dialogBottom =new HalfDIY_PBottomDialog(getContext(), 0, -1);
                dialogBottom.showBottom();
            }
        };
        ImageView3.setOnClickListener(Listener_bottom);
        ImageView4.setOnClickListener(Listener_bottom);
        ImageView6.setOnClickListener(Listener_bottom);
        // Both IO dialogs here use Show() followed by chained setters instead of showBottom().
        // ImageView5 passes 1 and turns speed and on/off on; ImageView2 passes 5 and turns speed
        // off.
        ImageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_IO_PBDialog Ipbottom= new HalfDIY_IO_PBDialog(getContext(),1, -1);
                Ipbottom.Show().SetSpeedShow(true).SetOnOffShow(true);
            }
        });
        ImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_IO_PBDialog Ipbottom= new HalfDIY_IO_PBDialog(getContext(),5, -1);
                Ipbottom.Show().SetSpeedShow(false);
            }
        });


    }

    @Override
    public void data_init() {
        // With flag 0, this sets 27 lights and appends two parts. Part 0 has 11 lights (0 to 10)
        // and part 1 has 16 (11 to 26), so together they cover each index 0 to 26 exactly once.
        // Because both are appended, a repeat call with flag 0 adds them again.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num=27;  //初始化点灯个数
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights1_data());   //添加局部幻彩数据
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights2_data());
        }

        // The six-entry list (five default entries from i = 1 to 5, then one built with 3) is
        // created only when none exists; an existing list is left as is.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class==null){
            halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class=new ArrayList<IODeployProperty>();
            for(int i=1;i<6;i++){
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty());
            }
            halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty(3));
        }
    }

    @Override
    public void data_send() {
        DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);   //DIY组合灯单击事件

        // The IO send is skipped for a null or empty list, and the list send above always runs
        // first.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class!=null&&halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.size()>0){
            DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class);  //IO控制配置
        }
    }

    /**
     * localityNum and localityData are filled in one loop, so they stay equal in length. Every
     * light in both parts gets 0xff000000, mode 1 and scene 0.
     */
    public AssemblyUnitDiyProperty stringLights1_data(){
        int [] Looph={0,1,2,3,4,5,6,7,8,9,10};
        AssemblyUnitDiyProperty circularClass =new AssemblyUnitDiyProperty();
        circularClass.PartsId=0;   //局部幻彩1
        for (int i=0;i<Looph.length;i++){
            circularClass.localityNum.add(Looph[i]);
            circularClass.localityData.add(0xff000000);
        }
        circularClass.mode=1;
        circularClass.scene=0;
        return circularClass;
    }

    /**
     * Starts at 11 so its indices do not overlap stringLights1_data's 0 to 10, and PartsId 1 keeps
     * it apart from part 0.
     */
    public AssemblyUnitDiyProperty stringLights2_data(){
        int [] ceil={11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26};
        AssemblyUnitDiyProperty circularClass =new AssemblyUnitDiyProperty();
        circularClass.PartsId=1;   //局部幻彩2
        for (int i=0;i<ceil.length;i++){
            circularClass.localityNum.add(ceil[i]);
            circularClass.localityData.add(0xff000000);
        }
        circularClass.mode=1;
        circularClass.scene=0;
        return circularClass;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_069;
    }
}
