/*
 * Builds the preset for one 157-channel light as four parts, each a fixed list of channels that
 * are all given the same value, and ties tappable images on screen to those parts. data_init
 * appends the four parts to the shared halfDiyGlobalConfig.HalfDIY_List_Class list in PartsId
 * order, so a part's list position equals its PartsId. UI_init then wires each image to a bottom
 * dialog opened with that same part number, which is how a tap reaches the matching entry.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;

public class HalfDIY_Preinstall_201 extends Base_HalfDIY_Preinstall {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_201;
    }

    @Override
    public AssemblyUnitDiyProperty ImageView0_data()
    {
        // Each part fills two lists side by side: localityNum holds channel numbers and
        // localityData holds the value for the channel at the same index, so both must always grow
        // together.
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=0;//哪个组件
        property.mode=1;
        property.scene=0;
        // Seven channels, 150 through 156; with 157 channels counted from zero, 156 is the last
        // one.
        int[] num={150,151,152,153,154,155,156};//哪个通道,从零开始计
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
        // Fifty-five channels, 45 through 99.
        int[] num={45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87,88,89,90,91,92,93,94,95,96,97,98,99};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView2_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=2;
        property.mode=1;
        property.scene=0;
        // Thirty channels, 15 through 44, picking up where part 3's range of 0 to 14 ends.
        int[] num={15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    public AssemblyUnitDiyProperty ImageView3_data()
    {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=3;
        property.mode=1;
        property.scene=0;
        int[] num={0,1,2,3,4,5,6,7,8,9,10,11,12,13,14};//哪个通道,从零开始计
        for (int i = 0; i < num.length; i++) {property.localityData.add(0xFF000000);property.localityNum.add(num[i]);}
        return property;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View v) {
        ImageView ImageView_Speed = v.findViewById(R.id.ImageView1);
        ImageView ImageView_Music = v.findViewById(R.id.ImageView7);
        ImageView ImageView_inside = v.findViewById(R.id.ImageView2);
        ImageView ImageView_hand = v.findViewById(R.id.ImageView4);
        ImageView ImageView_head = v.findViewById(R.id.ImageView5);
        ImageView ImageView_hooved = v.findViewById(R.id.ImageView6);
        ImageView ImageView_back = v.findViewById(R.id.ImageView8);

        // Each listener opens the bottom dialog for one part. The second argument is the list
        // position from data_init, so changing the order there means changing these numbers too.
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
            public void onClick(View v) {new HalfDIY_PBottomDialog(getContext(),2,-1).showBottom();}
        };
        View.OnClickListener listener3=new View.OnClickListener() {
            @Override
            public void onClick(View v) {new HalfDIY_PBottomDialog(getContext(),3,-1).showBottom();
            }
        };

        // Several images can share one part: Speed and Music both open part 0, and inside, hand
        // and head all open part 1.
        ImageView_Speed.setOnClickListener(listener0);
        ImageView_Music.setOnClickListener(listener0);
        ImageView_inside.setOnClickListener(listener1);
        ImageView_hand.setOnClickListener(listener1);
        ImageView_head.setOnClickListener(listener1);
        ImageView_hooved.setOnClickListener(listener2);
        ImageView_back.setOnClickListener(listener3);
    }

    @Override
    public void data_init() {
        // Only runs while flag is 0. The list is appended to, not cleared, so the four entries
        // land after whatever it already holds.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            // 157 matches the channels listed above: the highest, 156, plus one because channels
            // count from zero.
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 157;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView2_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView3_data());
        }
    }
}
