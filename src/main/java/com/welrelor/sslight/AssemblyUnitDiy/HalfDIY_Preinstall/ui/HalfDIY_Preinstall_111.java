/*
 * Sets up a preset screen of two stacked images whose taps are tested per pixel by
 * PixelTouchListener. Each tap opens HalfDIY_PBottomDialog with its own drawable. It also seeds
 * the static HalfDIY_List_Class with 50 lights split into two parts. imageView0's bitmap is handed
 * to imageView1's listener as maskBitmaps, so the two listeners together decide which image a tap
 * belongs to. No data_send or IO list setup is overridden here.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;

import app.mural.diy.PixelTouchListener;

public class HalfDIY_Preinstall_111 extends Base_HalfDIY_Preinstall {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View view) {
        ImageView imageView0 = view.findViewById(R.id.ImageView0);
        ImageView imageView1 = view.findViewById(R.id.ImageView1);
        // Only imageView1's listener gets mask bitmaps. imageView0's drawable is then cast to
        // BitmapDrawable, so it must be one: another drawable type throws ClassCastException and a
        // null drawable throws NullPointerException, both during UI_init.
        imageView0.setOnTouchListener(new PixelTouchListener(imageView0, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView0");
                HalfDIY_PBottomDialog dialogBottom = new HalfDIY_PBottomDialog(getContext(), 1, R.drawable.halfdiy_p_111_3);
                dialogBottom.showBottom();
            }
        }));
        // 上层图片的位图交给下层监听，用于判断触摸是否穿透
        Bitmap[] bitmaps = new Bitmap[]{
                ((BitmapDrawable)imageView0.getDrawable()).getBitmap()
        };
        PixelTouchListener listener = new PixelTouchListener(imageView1, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView1");
                HalfDIY_PBottomDialog dialogBottom = new HalfDIY_PBottomDialog(getContext(), 0, R.drawable.halfdiy_p_111_4);
                dialogBottom.showBottom();
            }
        });
        // The mask must be assigned before the listener is attached so the first touch already
        // sees it.
        listener.maskBitmaps = bitmaps;
        imageView1.setOnTouchListener(listener);
    }

    @Override
    public void data_init() {
        // With flag 0, this sets 50 lights and appends two parts. ImageView0_data holds 20 indices
        // and ImageView1_data holds 30, interleaved so that together they cover 0 to 49 with no
        // index in both. A repeat call with flag 0 appends them again.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num=50;  //初始化点灯个数
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());   //添加局部幻彩数据
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());   //添加局部幻彩数据
        }
    }

    /**
     * Both data methods fill localityNum and localityData in one loop, so the two lists stay equal
     * in length. Every light gets 0xffff0000, mode 1 and scene 0.
     */
    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        int [] Looph={15, 16, 20, 21, 24, 25, 26, 28, 29, 30, 33, 34, 35, 37, 38, 39, 42, 43, 46, 47};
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
        int [] Looph={0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 22, 23, 27, 31, 32, 36, 40, 41, 44, 45, 48, 49};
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base__half_d_i_y__preinstall;
    }
}
