/*
 * Fragment for the half-face preset DIY screen, working on the shared record in
 * halfDiyGlobalConfig. Tapping either of two overlapping images opens a bottom dialog for that
 * half. On start it seeds a new record (flag 0) with two parts that together cover all 50 points,
 * sends the record, then wires the confirm button. Saving a new record first asks for a unique
 * name, while an existing record is saved directly. Both save paths post a refresh event and leave
 * the screen.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;

import app.ui.base.BaseFragment;
import app.ui.diy.DiyNameClickListener;
import app.mural.diy.PixelTouchListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.LogUtils;

/**
 * Diy半面预装界面
 */
public class Base_HalfDIY_Preinstall extends BaseFragment {

    public TextView tv_confirm;

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        // Order matters: data_init fills a new record before data_send sends it.
        // halfDiyGlobalConfig.HalfDIY_List_Class starts as null and every step reads it, so it
        // must be set before this fragment opens.
        UI_init(rootView);
        data_init();
        data_send();

        tv_confirm_init(rootView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base__half_d_i_y__preinstall;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View view) {
        ImageView imageView0 = view.findViewById(R.id.ImageView0);
        ImageView imageView1 = view.findViewById(R.id.ImageView1);

        //ImageView0的点击事件
        PixelTouchListener pixelTouchListener0 = new PixelTouchListener(imageView0, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView0");
                new HalfDIY_PBottomDialog(getContext(), 1, R.drawable.halfdiy_p_111_3).showBottom();
            }
        });
        imageView0.setOnTouchListener(pixelTouchListener0);
        // ImageView0's drawable must be a BitmapDrawable or this cast throws; its bitmap at this
        // moment becomes ImageView1's mask.
        BitmapDrawable bt = (BitmapDrawable) imageView0.getDrawable();
        Bitmap[] bitmaps = new Bitmap[]{bt.getBitmap()};
        //ImageView1的点击，这里添加过滤：ImageView0的不透明区域不触发ImageView1的监听
        PixelTouchListener pixelTouchListener1 = new PixelTouchListener(imageView1, new PixelTouchListener.OneClickCallback() {
            @Override
            public void oneClick() {
                Log.d("穿透", "ImageView1");
                new HalfDIY_PBottomDialog(getContext(), 0, R.drawable.halfdiy_p_111_4).showBottom();
            }
        });
        pixelTouchListener1.maskBitmaps = bitmaps;

        imageView1.setOnTouchListener(pixelTouchListener1);
    }

    public void tv_confirm_init(View rootView) {
        tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveFile();
            }
        });
    }

    //保存文件
    public void saveFile() {
        // Flag 0 marks a new record, which needs a name before saving. Any other flag saves under
        // the existing name with no prompt.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            //编辑弹窗的回调
            CustomEditDialog_module.EditActionListener listener = new CustomEditDialog_module.EditActionListener() {
                @Override
                public void postEditCancel() {
                }

                @Override
                public void postEditContent(String newName) {
                    // DuplicationOfName returning true means the name is taken, so only a false
                    // result saves. On true a toast is shown and the screen stays open.
                    boolean save_succeed = DiyGlobalPartsConfig.DuplicationOfName(getContext(), newName);
                    LogUtils.logFlag("save_succeed:", save_succeed, "部件DIY-保存");
                    if (!save_succeed) {
                        // The name is set before Save_DIY_File so the saved file carries it.
                        halfDiyGlobalConfig.HalfDIY_List_Class.diyName = newName;

                        DiyGlobalPartsConfig.Save_DIY_File(getContext(), halfDiyGlobalConfig.HalfDIY_List_Class, halfDiyGlobalConfig.save_halfDiy_path);

                        LiveEventBus.get("REFRESH_HalfDIY_LIST").post(new RefreshDiyListEvent(0));

                        getActivity().onBackPressed();
                    } else {
                        Toast.makeText(getContext(), "DIY名字重复", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            CustomEditDialog_module editDialog_module = new CustomEditDialog_module(getContext());
            editDialog_module.title = getContext().getResources().getString(R.string.Modifyeffectname);
            editDialog_module.hint = getContext().getResources().getString(R.string.Entername);
            editDialog_module.listener = listener;
            editDialog_module.showEditDialog();


        } else {
            // On this path the refresh event (value 1) is posted before the file is saved, the
            // reverse of the new-record path, which posts 0.
            LiveEventBus.get("REFRESH_HalfDIY_LIST").post(new RefreshDiyListEvent(1));
            DiyGlobalPartsConfig.Save_DIY_File(getContext(), halfDiyGlobalConfig.HalfDIY_List_Class, halfDiyGlobalConfig.save_halfDiy_path);
            getActivity().onBackPressed();
        }
    }

    /**
     * Builds a new DiyNameClickListener tied to this fragment on each call.
     */
    public View.OnClickListener Amend_DIY_name_listener() {
        return new DiyNameClickListener(Base_HalfDIY_Preinstall.this);
    }

    /**
     * 半面的
     */
    public AssemblyUnitDiyProperty ImageView0_data() {
        AssemblyUnitDiyProperty property = new AssemblyUnitDiyProperty();
        property.PartsId = 0;
        // These 20 point numbers and the 30 in ImageView1_data cover 0 to 49 once each, which
        // matches the Led_num of 50 set in data_init.
        int[] localityNum = {15, 16, 20, 21, 24, 25, 26, 28, 29, 30, 33, 34, 35, 37, 38, 39, 42, 43, 46, 47};
        // Each pass adds localityNum[i]. The index is then replaced by the return of
        // LogUtils.addPointAndAdvance on property.localityData, so the loop ends only once that
        // value reaches the array length.
        for (int i = 0; i < localityNum.length; i = LogUtils.addPointAndAdvance(-65536, property.localityData, i, 1))
            property.localityNum.add(localityNum[i]);

        property.mode = 1;
        property.scene = 0;

        return property;
    }

    /**
     * 半面的
     */
    public AssemblyUnitDiyProperty ImageView1_data() {
        AssemblyUnitDiyProperty property = new AssemblyUnitDiyProperty();
        property.PartsId = 1;
        int[] localityNum = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 17, 18, 19, 22, 23, 27, 31, 32, 36, 40, 41, 44, 45, 48, 49};
        for (int i = 0; i < localityNum.length; i = LogUtils.addPointAndAdvance(-65536, property.localityData, i, 1))
            property.localityNum.add(localityNum[i]);

        property.mode = 1;
        property.scene = 0;

        return property;
    }

    public void data_init() {
        // Only a flag-0 record is seeded; parts are appended to localityData rather than replacing
        // it, and an edited record keeps its loaded data.
        if (halfDiyGlobalConfig.HalfDIY_List_Class.flag == 0) {
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = 50;
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView0_data());
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData.add(ImageView1_data());
        }
    }

    public void data_send() {
        DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);
    }

}
