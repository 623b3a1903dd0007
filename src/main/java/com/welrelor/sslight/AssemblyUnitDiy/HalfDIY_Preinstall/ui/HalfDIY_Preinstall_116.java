/*
 * Defines a 50-LED preset whose two parts alternate in small groups, and connects two overlapping
 * pictures to part dialogs through pixel-aware touch listeners. data_init writes both parts to the
 * shared HalfDIY_List_Class. UI_init gives ImageView1's listener ImageView0's bitmap as a mask and
 * reuses the drawables halfdiy_p_111_3 and halfdiy_p_111_4.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;

import app.mural.diy.PixelTouchListener;

public class HalfDIY_Preinstall_116 extends Base_HalfDIY_Preinstall {
    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 0;
        // Part 0 is 24 indices in groups of three, for example 11 to 13 and 16 to 18. Each index
        // is paired with Color.RED.
        Integer[] nums = new Integer[]{11, 12, 13, 16, 17, 18, 20, 21, 22, 25, 26, 27, 30, 31, 32, 34, 35, 36, 39, 40, 41, 44, 45, 46};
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
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 1;
        // Part 1 is the 26 indices left over, for example 0 to 10, then 14, 15 and 19. 24 plus 26
        // equals the Led_num of 50.
        Integer[] nums = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15, 19, 23, 24, 28, 29, 33, 37, 38, 42, 43, 47, 48, 49};
        for (int i = 0; i < nums.length; i++) {
            p.localityNum.add(nums[i]);
            p.localityData.add(Color.RED);
        }
        p.mode = 1;
        p.scene = 0;
        return p;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View view) {
        ImageView ImageView0 = view.findViewById(R.id.ImageView0);
        ImageView ImageView1 = view.findViewById(R.id.ImageView1);

        // ImageView0 passes 1 and ImageView1 passes 0 to the dialog, the reverse of their view
        // numbers.
        ImageView0.setOnTouchListener(new PixelTouchListener(ImageView0, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView0");
                new HalfDIY_PBottomDialog(getContext(), 1, R.drawable.halfdiy_p_111_3).showBottom();
            }
        }));

        Bitmap[] mask = new Bitmap[1];
        // This needs ImageView0's drawable to be a non-null BitmapDrawable. Otherwise the cast or
        // getBitmap throws.
        BitmapDrawable drawable = (BitmapDrawable) ImageView0.getDrawable();
        mask[0] = drawable.getBitmap();
        PixelTouchListener obj = new PixelTouchListener(ImageView1, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView1");
                new HalfDIY_PBottomDialog(getContext(), 0, R.drawable.halfdiy_p_111_4).showBottom();
            }
        });
        obj.maskBitmaps = mask;
        ImageView1.setOnTouchListener(obj);
    }

    @Override
    public void data_init() {
        //初始化零部件数据
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 50;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base__half_d_i_y__preinstall;
    }
}
