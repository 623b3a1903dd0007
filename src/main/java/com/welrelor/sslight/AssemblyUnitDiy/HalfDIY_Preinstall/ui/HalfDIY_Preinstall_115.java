/*
 * Defines a 100-LED preset whose two parts interleave, and attaches pixel-aware touch handling to
 * two overlapping pictures. data_init writes both parts into the shared HalfDIY_List_Class.
 * UI_init connects ImageView0 to a dialog given 1 and ImageView1 to a dialog given 0, each with
 * its own drawable. ImageView1's listener also receives ImageView0's bitmap as its mask.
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

public class HalfDIY_Preinstall_115 extends Base_HalfDIY_Preinstall {

    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        AssemblyUnitDiyProperty p = new AssemblyUnitDiyProperty();
        p.PartsId = 0;
        // Part 0 takes two runs, 45 to 66 and 73 to 94, with 22 indices each and 44 in all. Every
        // index is paired with Color.RED.
        Integer[] nums = new Integer[]{45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66,
                73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94};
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
        // Part 1 takes the remaining indices: 0 to 44 (45), 67 to 72 (6) and 95 to 99 (5), 56 in
        // all. So 44 plus 56 gives the 100 set as Led_num.
        Integer[] nums = new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
                21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
                67, 68, 69, 70, 71, 72,95, 96, 97, 98, 99,};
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

        ImageView0.setOnTouchListener(new PixelTouchListener(ImageView0, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView0");
                new HalfDIY_PBottomDialog(getContext(), 1, R.drawable.halfdiy_p_111_3).showBottom();
            }
        }));

        // ImageView0's drawable must be a non-null BitmapDrawable. Otherwise the cast throws
        // ClassCastException, or getBitmap fails on null.
        Bitmap[] mask = new Bitmap[1];
        BitmapDrawable drawable = (BitmapDrawable) ImageView0.getDrawable();
        mask[0] = drawable.getBitmap();
        PixelTouchListener obj = new PixelTouchListener(ImageView1, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView1");
                new HalfDIY_PBottomDialog(getContext(), 0, R.drawable.halfdiy_p_111_4).showBottom();
            }
        });
        // maskBitmaps is assigned before the listener is attached to ImageView1, so the mask is
        // already in place for the first touch.
        obj.maskBitmaps = mask;
        ImageView1.setOnTouchListener(obj);
    }

    @Override
    public void data_init() {
        //初始化零部件数据
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 100;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base__half_d_i_y__preinstall;
    }
}
