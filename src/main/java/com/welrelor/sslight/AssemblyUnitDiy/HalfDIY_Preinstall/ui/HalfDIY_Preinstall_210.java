/*
 * Fills the shared half-DIY configuration with two LED parts and wires the buttons of a layout
 * with three images to a bottom dialog for editing each part. data_init builds part 0 from the
 * fixed table in ImageView0_data and part 1 from the table in ImageView1_data, then appends them
 * in that order to halfDiyGlobalConfig.HalfDIY_List_Class.localityData. UI_init runs separately on
 * the inflated view and opens HalfDIY_PBottomDialog with the part index of the tapped image.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public class HalfDIY_Preinstall_210 extends Base_HalfDIY_Preinstall {


    @Override
    public void data_init() {
        // data is the same object as halfDiyGlobalConfig.HalfDIY_List_Class, so the writes through
        // either name below land on one shared instance.
        AssemblyUnitDiyClass data=halfDiyGlobalConfig.HalfDIY_List_Class;
        // The parts are only built while flag is 0.
        if(data.flag==0){
            // The total LED count comes from the device info held by the app; the two index tables
            // below are fixed and do not read it.
            data.Led_num=((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount;//设置灯珠总数
            Log.e("设备信息","led_allNum:"+((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount);

            //处理数据
            AssemblyUnitDiyProperty property_ImageView0=ImageView0_data();

            // Part 0 is added before part 1, so each part's position in localityData equals its
            // PartsId.
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(property_ImageView0);

            AssemblyUnitDiyProperty property_ImageView1=ImageView1_data();

            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(property_ImageView1);
        }
    }

    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        AssemblyUnitDiyProperty property=new AssemblyUnitDiyProperty();
        property.PartsId=0;

        // Fifty LED indices, 0 through 49; each gets a Color.BLACK entry at the same position in
        // localityData.
        int[] num={0, 1, 2, 3, 4, 5, 6, 7, 8, 9,//1
                10, 11, 12, 13, 14, 15, 16, 17, 18, 19,//2
                20, 21, 22, 23, 24, 25, 26, 27,28, 29,//3
                30, 31, 32, 33, 34, 35, 36, 37, 38, 39,//4
                40, 41, 42, 43, 44, 45, 46, 47, 48, 49};//5

        // localityData and localityNum grow together, so entry i of one always belongs to entry i
        // of the other.
        for(int i=0;i<num.length;i++){
            property.localityData.add(Color.BLACK);
            property.localityNum.add(num[i]);
        }



        property.mode=1;
        property.scene=0;

        return property;
    }

    @Override
    public AssemblyUnitDiyProperty ImageView1_data() {

        AssemblyUnitDiyProperty property = new AssemblyUnitDiyProperty();
        property.PartsId = 1;

        // Forty-eight indices, 50 through 97, continuing where part 0 stops, so the two parts
        // together cover 98 LEDs with no overlap.
        int[] num={50, 51, 52, 53, 54, 55, 56, 57, 58, 59,//6
                60, 61, 62, 63, 64, 65, 66, 67, 68, 69,//7
                70, 71, 72, 73, 74, 75, 76, 77, 78, 79,//8
                80, 81, 82, 83, 84, 85, 86, 87, 88, 89,//9
                90, 91, 92, 93, 94, 95, 96, 97};//10


        for(int i=0;i<num.length;i++){
            property.localityData.add(Color.BLACK);
            property.localityNum.add(num[i]);
        }



        property.mode=1;
        property.scene=0;
        return property;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View view) {

        ImageView ImageView1 = view.findViewById(R.id.ImageView1);
        ImageView ImageView2 = view.findViewById(R.id.ImageView2);
        ImageView ImageView3 = view.findViewById(R.id.ImageView3);


        ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ImageView1 opens the bottom dialog for part 0.
                new HalfDIY_PBottomDialog(getContext(), 0,-1).showBottom();
            }
        });



        // One listener is shared by ImageView2 and ImageView3, so tapping either opens the dialog
        // for part 1.
        View.OnClickListener ImageView23=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_PBottomDialog(getContext(), 1,-1).showBottom();
            }
        };

        ImageView2.setOnClickListener(ImageView23);
        ImageView3.setOnClickListener(ImageView23);



    }

    @Override
    public int getLayoutId() {
        // This layout must hold the ids ImageView1 to ImageView3 that UI_init looks up.
        return R.layout.fragment_half_d_i_y__preinstall_210;
    }
}
