/*
 * Sets up a preset screen where two plainly clicked images open HalfDIY_PBottomDialog with 0 and
 * 1. It seeds the static HalfDIY_List_Class with 25 lights split into two parts. No IO list or
 * data_send override is present.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;

public class HalfDIY_Preinstall_113 extends Base_HalfDIY_Preinstall {
    /**
     * Part 0 covers lights 20 to 24 (5 of them) and part 1 covers 0 to 19 (20), so together they
     * span each index of Led_num 25 once. Both fill localityNum and localityData in one loop,
     * keeping their lengths equal.
     */
    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        int [] Looph={20, 21, 22, 23, 24};
        AssemblyUnitDiyProperty circularClass = new AssemblyUnitDiyProperty();
        circularClass.PartsId=0;   //局部幻彩1
        for(int i=0; i<Looph.length; i++){
            circularClass.localityNum.add(Looph[i]);
            circularClass.localityData.add(0xffff0000);
        }
        circularClass.mode=1;
        circularClass.scene=0;
        return circularClass;
    }

    @Override
    public AssemblyUnitDiyProperty ImageView1_data() {
        int [] Looph={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};
        AssemblyUnitDiyProperty circularClass = new AssemblyUnitDiyProperty();
        circularClass.PartsId=1;  //局部幻彩2
        for(int i=0; i<Looph.length; i++){
            circularClass.localityNum.add(Looph[i]);
            circularClass.localityData.add(0xffff0000);
        }
        circularClass.mode=1;
        circularClass.scene=0;
        return circularClass;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View view) {
        // Unlike 111 and 112, this uses ordinary click listeners with no pixel test, and passes -1
        // where those pass drawable ids.
        ImageView ImageView1 = view.findViewById(R.id.ImageView1);
        ImageView ImageView2 = view.findViewById(R.id.ImageView2);
        ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_PBottomDialog dialogBottom = new HalfDIY_PBottomDialog(getContext(), 0, -1);
                dialogBottom.showBottom();
            }
        });
        ImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HalfDIY_PBottomDialog dialogBottom = new HalfDIY_PBottomDialog(getContext(), 1, -1);
                dialogBottom.showBottom();
            }
        });
    }

    @Override
    public void data_init() {
        // Seeds only while flag is 0. Parts are appended, so a repeat call with flag 0 adds both
        // parts again.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num=25;  //初始化点灯个数
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());   //添加局部幻彩数据
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());   //添加局部幻彩数据
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_113;
    }
}
