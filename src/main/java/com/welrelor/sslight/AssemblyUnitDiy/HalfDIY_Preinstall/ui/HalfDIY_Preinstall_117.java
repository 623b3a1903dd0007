/*
 * Defines a single-part, 12-LED preset that also carries IO settings, and data_send hands both to
 * DiyGlobalPartsConfig. data_init builds the part and a six-entry IODeployProperty list in the
 * shared HalfDIY_List_Class. UI_init binds three pictures: one opens a HalfDIY_PBottomDialog, and
 * the other two open HalfDIY_IO_PBDialog with 5 and with 1.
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

public class HalfDIY_Preinstall_117 extends Base_HalfDIY_Preinstall {

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View view) {
        ImageView ImageView1 = view.findViewById(R.id.ImageView1);
        ImageView ImageView2 = view.findViewById(R.id.ImageView2);
        ImageView ImageView3 = view.findViewById(R.id.ImageView3);

        ImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_PBottomDialog(getContext(), 0, -1).showBottom();
            }
        });

        ImageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 5, -1).showBottom();
            }
        });

        ImageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new HalfDIY_IO_PBDialog(getContext(), 1, -1).showBottom();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_half_d_i_y__preinstall_117;
    }

    /**
     * The only part, id 0, covers indices 0 to 11. Each of the twelve entries is paired with
     * Color.RED, matching the Led_num of 12 set in data_init.
     */
    public AssemblyUnitDiyProperty stringLights_data() {
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 0;
        Integer[] nums = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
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
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(stringLights_data());
        }

        //初始化IO数据
        if (halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class == null) {

            halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class = new ArrayList<>();
            // The loop runs for i = 1 to 5, adding five default entries at positions 0 to 4. The
            // entry built with 3 then lands at position 5, giving six in all.
            for (int i = 1; i < 6; i++) {
                halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty());
            }
            halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.add(new IODeployProperty(3));
        }
    }

    @Override
    public void data_send() {
        DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);
        // The parts are always sent. The IO configuration follows only when the list exists and
        // has at least one entry.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class != null && halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class.size() > 0) {
            DiyGlobalPartsConfig.ToyIOControlConfig(halfDiyGlobalConfig.HalfDIY_List_Class.IODeployProperty_Class);
        }
    }
}
