/*
 * Sets up a 25-LED preset split into two parts and connects its pictures to part dialogs.
 * data_init writes ImageView0_data and ImageView1_data into the shared
 * halfDiyGlobalConfig.HalfDIY_List_Class. UI_init binds four image views: ImageView2 opens a
 * HalfDIY_PBottomDialog with 0, and the other three share one listener that passes 1.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;

public class HalfDIY_Preinstall_114 extends Base_HalfDIY_Preinstall {
    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        // Part 0 covers LED indices 15 to 24, ten entries. Each index gets Color.RED at the same
        // position in localityData, so localityNum and localityData stay equal in length.
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 0;
        Integer[] nums = new Integer[]{15, 16, 17, 18, 19, 20, 21, 22, 23, 24};
        for (int i = 0; i < nums.length; i++) {
            p.localityNum.add(nums[i]);
            p.localityData.add(Color.RED);
        }
        p.mode = 1;
        p.scene = 0;
        return p;
    }

    @Override
    public AssemblyUnitDiyProperty ImageView1_data() {
        // Part 1 covers indices 0 to 14, fifteen entries. Together with part 0's ten, that
        // accounts for all 25 LEDs set in data_init.
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 1;
        Integer[] nums = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
        for (int i = 0; i < nums.length; i++) {
            p.localityNum.add(nums[i]);
            p.localityData.add(Color.RED);
        }
        p.mode = 1;
        p.scene = 0;
        return p;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_114;
    }

    @Override
    public void data_init() {
        //初始化零部件数据
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 25;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View v) {

        ImageView ImageView2 = v.findViewById(R.id.ImageView2);
        ImageView ImageView1 = v.findViewById(R.id.ImageView1);
        ImageView ImageView3 = v.findViewById(R.id.ImageView3);
        ImageView ImageView4 = v.findViewById(R.id.ImageView4);

        ImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_PBottomDialog(getContext(), 0, -1).showBottom();
            }
        });

        // One listener object serves ImageView1, ImageView3 and ImageView4, so all three open an
        // identical dialog.
        View.OnClickListener ImageView_oc = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_PBottomDialog(getContext(), 1, -1).showBottom();
            }
        };

        ImageView1.setOnClickListener(ImageView_oc);
        ImageView3.setOnClickListener(ImageView_oc);
        ImageView4.setOnClickListener(ImageView_oc);

    }
}
