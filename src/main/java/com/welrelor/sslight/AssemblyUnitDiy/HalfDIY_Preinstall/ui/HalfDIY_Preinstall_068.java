/*
 * Sets up one preset screen. UI_init wires eleven image views to bottom dialogs, and data_init
 * seeds the static halfDiyGlobalConfig.HalfDIY_List_Class with 23 lights, one lighting part and a
 * six-entry IO list. data_send pushes that shared object and its IO list out through
 * DiyGlobalPartsConfig. No state is kept in the class itself, so data_send sends whatever
 * data_init or other code left in HalfDIY_List_Class.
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

public class HalfDIY_Preinstall_068 extends Base_HalfDIY_Preinstall {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View view) {

        ImageView ImageView2 = view.findViewById(R.id.ImageView2);
        ImageView ImageView3= view.findViewById(R.id.ImageView3);
        ImageView ImageView5 = view.findViewById(R.id.ImageView5);
        ImageView ImageView7= view.findViewById(R.id.ImageView7);

        // One listener object is shared by four views, so a tap on ImageView2, 3, 5 or 7 does the
        // same thing: it builds a new HalfDIY_PBottomDialog with arguments 0 and -1 on every
        // click.
        View.OnClickListener Listener_bottom=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_PBottomDialog dialogBottom =new HalfDIY_PBottomDialog(getContext(), 0, -1);
                dialogBottom.showBottom();
            }
        };
        ImageView2.setOnClickListener(Listener_bottom);
        ImageView3.setOnClickListener(Listener_bottom);
        ImageView5.setOnClickListener(Listener_bottom);
        ImageView7.setOnClickListener(Listener_bottom);

        ImageView ImageView9= view.findViewById(R.id.ImageView9);
        ImageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_IO_PBDialog dialogBottom =new HalfDIY_IO_PBDialog(getContext(), 0, -1);
                dialogBottom.showBottom();
            }
        });

        ImageView ImageView6 = view.findViewById(R.id.ImageView6);
        ImageView ImageView10= view.findViewById(R.id.ImageView10);
        ImageView ImageView14= view.findViewById(R.id.ImageView14);

        // Same dialog class as ImageView9 uses, but with first argument 1 instead of 0, so
        // ImageView6, 10 and 14 behave alike and differ from ImageView9.
        View.OnClickListener Listener_IO=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_IO_PBDialog dialogBottom =new HalfDIY_IO_PBDialog(getContext(), 1, -1);
                dialogBottom.showBottom();
            }
        };
        ImageView6.setOnClickListener(Listener_IO);
        ImageView10.setOnClickListener(Listener_IO);
        ImageView14.setOnClickListener(Listener_IO);

        ImageView ImageView1 = view.findViewById(R.id.ImageView1);
        ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_IO_PBDialog dialogBottom =new HalfDIY_IO_PBDialog(getContext(),4, -1);
                dialogBottom.showBottom();
            }
        });
        ImageView ImageView4 = view.findViewById(R.id.ImageView4);
        ImageView ImageView11= view.findViewById(R.id.ImageView11);

        // Unlike the other handlers, this one calls Show() rather than showBottom() and then
        // chains the three setters, which run after Show() has returned. Each setter must return
        // an object that offers the next call.
        View.OnClickListener Listener_show=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_IO_PBDialog pbottom= new HalfDIY_IO_PBDialog(getContext(),5, -1);
                pbottom.Show().SetSpeedShow(false).SetDirectionShow(false).SetOnOffShow(true);
            }
        };
        ImageView4.setOnClickListener(Listener_show);
        ImageView11.setOnClickListener(Listener_show);
    }

    @Override
    public void data_init() {
        // Seeds data only while flag is 0. The part is appended to localityData, not swapped in,
        // and nothing here changes flag, so a second call with flag still 0 adds another part.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num=23;  //初始化点灯个数
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights_data());   //添加局部幻彩数据
        }

        // The IO list is built only when absent, so an existing list and its entries are kept. The
        // loop runs for i = 1 to 5, adding five default entries, and one more is built with 3,
        // giving six.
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
        DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);   //DIY组合灯

        // The IO configuration goes out only when the list exists and is non-empty; after
        // data_init it holds six entries.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class!=null&&halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.size()>0){
            DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class);  //IO控制配置
        }
    }

    /**
     * Builds part 0 over lights 0 to 22, matching Led_num 23. localityNum and localityData grow in
     * the same loop, so entry i of one pairs with entry i of the other, and every light gets
     * 0xffff0000.
     */
    public AssemblyUnitDiyProperty stringLights_data(){
        int [] Looph={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22};
        AssemblyUnitDiyProperty circularClass =new AssemblyUnitDiyProperty();
        circularClass.PartsId=0;   //局部幻彩
        for (int i=0;i<Looph.length;i++){
            circularClass.localityNum.add(Looph[i]);
            circularClass.localityData.add(0xffff0000);
        }
        circularClass.mode=1;
        circularClass.scene=0;
        return circularClass;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_068;
    }
}
