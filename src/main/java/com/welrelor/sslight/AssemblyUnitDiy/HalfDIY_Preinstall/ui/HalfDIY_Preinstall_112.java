/*
 * Sets up the same two stacked, pixel-tested images as HalfDIY_Preinstall_111, with the same
 * drawables and dialog arguments and the upper image's bitmap masking the lower listener. It seeds
 * the static HalfDIY_List_Class with 30 lights in two parts. No data_send or IO list setup is
 * overridden.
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

public class HalfDIY_Preinstall_112 extends Base_HalfDIY_Preinstall {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void UI_init(View view) {
        ImageView imageView0 = view.findViewById(R.id.ImageView0);
        ImageView imageView1 = view.findViewById(R.id.ImageView1);
        // imageView0 has no mask. Its drawable is cast to BitmapDrawable just after, so a drawable
        // of another type, or none, makes UI_init throw.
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
        // The mask is set before the listener is attached, so the first touch already uses it.
        listener.maskBitmaps = bitmaps;
        imageView1.setOnTouchListener(listener);
    }

    @Override
    public void data_init() {
        // With flag 0, this sets 30 lights and appends two parts: ImageView0_data has 16 indices
        // and ImageView1_data has 14. Interleaved, they cover 0 to 29 once each, for example 0 to
        // 4 in part 1, 5 and 6 in part 0, and 7 in part 1.
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num=30;  //初始化点灯个数
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());  //添加局部幻彩数据
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());  //添加局部幻彩数据
        }
    }

    /**
     * Both data methods fill localityNum and localityData in one loop, so their lengths match, and
     * every light gets 0xffff0000.
     */
    @Override
    public AssemblyUnitDiyProperty ImageView0_data() {
        int [] Looph={5, 6, 8, 9, 10, 11, 14, 15, 17, 18, 20, 21, 23, 24, 26, 27};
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
        int [] Looph={0, 1, 2, 3, 4, 7, 12, 13, 16, 19, 22, 25, 28, 29};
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
