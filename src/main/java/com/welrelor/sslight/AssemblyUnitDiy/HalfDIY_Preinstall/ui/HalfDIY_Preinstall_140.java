/*
 * Defines a 12-LED preset with two parts plus IO settings, and binds many pictures to part and IO
 * dialogs. data_init fills the shared HalfDIY_List_Class with both parts and a six-entry
 * IODeployProperty list. UI_init maps each picture to a dialog with a fixed number, and several
 * pictures share one listener object, so they open identical dialogs. data_send passes the parts
 * and then the IO list to DiyGlobalPartsConfig.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;

import java.util.ArrayList;

public class HalfDIY_Preinstall_140 extends Base_HalfDIY_Preinstall {


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View view) {
        // Each id must exist in the layout from getLayoutId. Otherwise findViewById returns null,
        // and the matching setOnClickListener call below throws NullPointerException.
        ImageView ImageView1 = view.findViewById(R.id.ImageView1);
        ImageView ImageView2 = view.findViewById(R.id.ImageView2);
        ImageView ImageView3 = view.findViewById(R.id.ImageView3);

        ImageView ImageView5 = view.findViewById(R.id.ImageView5);
        ImageView ImageView6 = view.findViewById(R.id.ImageView6);

        ImageView ImageView8 = view.findViewById(R.id.ImageView8);
        ImageView ImageView10 = view.findViewById(R.id.ImageView10);
        ImageView ImageView11 = view.findViewById(R.id.ImageView11);
        ImageView ImageView12 = view.findViewById(R.id.ImageView12);
        ImageView ImageView9 = view.findViewById(R.id.ImageView9);
        ImageView ImageView13 = view.findViewById(R.id.ImageView13);
        ImageView ImageView4 = view.findViewById(R.id.ImageView4);


        // ImageView1 and ImageView2 pass 0 and 1 to HalfDIY_PBottomDialog, the same numbers as the
        // PartsId values built by stringLights1_data and stringLights2_data.
        ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_PBottomDialog(getContext(), 0, -1).showBottom();
            }
        });

        ImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_PBottomDialog(getContext(), 1, -1).showBottom();
            }
        });

        // op0 is shared by ImageView3, ImageView5 and ImageView6, so all three open the IO dialog
        // with 0.
        View.OnClickListener op0 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 0, -1).showBottom();
            }
        };

        ImageView3.setOnClickListener(op0);
        ImageView5.setOnClickListener(op0);
        ImageView6.setOnClickListener(op0);

        // op1 is shared by four views. It opens the IO dialog with 1 through Show() instead of
        // showBottom(), then passes false to the speed, brightness and mode setters and true to
        // the on/off setter.
        View.OnClickListener op1 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 1, -1)
                        .Show()
                        .SetSpeedShow(false)
                        .SetOnOffShow(true)
                        .SetBrightnessShow(false)
                        .SetModeShow(false);
            }
        };
        ImageView8.setOnClickListener(op1);
        ImageView10.setOnClickListener(op1);
        ImageView11.setOnClickListener(op1);
        ImageView12.setOnClickListener(op1);


        // ImageView9 uses 2 and calls only the speed setter with false and the on/off setter with
        // true. Brightness and mode are left untouched.
        ImageView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 2, -1)
                        .Show()
                        .SetSpeedShow(false)
                        .SetOnOffShow(true);
            }
        });

        ImageView13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 4, -1).showBottom();
            }
        });

        // ImageView4 uses 5 and calls only the speed setter. ImageView13 above uses plain
        // showBottom with 4, and no view in this layout passes 3.
        ImageView4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 5, -1)
                        .Show()
                        .SetSpeedShow(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_140;
    }

    public AssemblyUnitDiyProperty stringLights1_data() {
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 0;
        // Part 0 covers indices 0 to 4, five entries. Part 1 below covers 5 to 11, seven entries,
        // so together they make up the Led_num of 12.
        Integer[] nums = new Integer[]{0, 1, 2, 3, 4};
        for (int i = 0; i < nums.length; i++) {
            p.localityNum.add(nums[i]);
            p.localityData.add(Color.RED);
        }
        p.mode = 1;
        p.scene = 0;
        return p;
    }

    public AssemblyUnitDiyProperty stringLights2_data() {
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 1;
        Integer[] nums = new Integer[]{5, 6, 7, 8, 9, 10, 11};
        for (int i = 0; i < nums.length; i++) {
            p.localityNum.add(nums[i]);
            p.localityData.add(Color.RED);
        }
        p.mode = 1;
        p.scene = 0;
        return p;
    }

    @Override
    public void data_init() {
        //初始化零部件数据
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 12;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights1_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights2_data());
        }

        //初始化IO数据
        if (halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class == null) {

            halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class = new ArrayList<>();
            for (int i = 1; i < 6; i++) {
                // With i from 1 to 5, each add fills position i - 1. So i == 3 puts
                // IODeployProperty(2) at position 2, and positions 0, 1, 3 and 4 get defaults. The
                // final add places IODeployProperty(3) at position 5.
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(i == 3 ? new IODeployProperty(2) : new IODeployProperty());
            }
            halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty(3));
        }
    }

    @Override
    public void data_send() {
        DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);
        // The IO step is skipped when the list is null or empty, but the part list is sent in
        // either case.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class != null && halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.size() > 0) {
            DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class);
        }
    }
}
