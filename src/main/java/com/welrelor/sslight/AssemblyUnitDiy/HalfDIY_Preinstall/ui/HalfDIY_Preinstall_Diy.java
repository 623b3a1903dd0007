/*
 * Hosts the half-DIY editing screen: a ViewPager2 showing one fragment, a top bar built from
 * BrightnessPanel, and a first-run guide overlay. onCreate picks the fragment class from the
 * selected product index or from the mural settings, installs the adapter, then builds the top bar
 * and the guide. The title shown comes from the shared halfDiyGlobalConfig, so that data must be
 * set before the screen opens. A static field exposes the live instance to other code between
 * onCreate and onDestroy.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.pagingUi.Base_Paging_HalfDIY;
import com.welrelor.sslight.app.ProductInfoProvider;

import com.blankj.utilcode.util.SPUtils;
import app.ui.scene.BrightnessPanel;
import app.scene.listeners2.PageFragmentAdapter;
import app.mural.MuralUtils;
import app.diy.scene.LanleRioSender;

public class HalfDIY_Preinstall_Diy extends AppCompatActivity {

    private ViewPager2 viewPager2;
    private PageFragmentAdapter pagerAdapter;
    /**
     * Set in onCreate and cleared in onDestroy, so it is null before the screen is created and
     * after it is destroyed; callers must check for null.
     */
    public static HalfDIY_Preinstall_Diy HalfDIY_Preinstall_Diy_this;


    /**
     * Stays null until layout_top_bar_module_init runs from onCreate.
     */
    public BrightnessPanel layout_top_bar_module_this;//布局栏模块

    /**
     * Builds the top bar over the window's decor view with the brightness bar hidden and diyName
     * from the shared config as its title.
     */
    public void layout_top_bar_module_init(){
        View companionView = this.getWindow().getDecorView();

        BrightnessPanel panel = new BrightnessPanel(getContext(), companionView);
        panel.setSeekBarVisible(false);//隐藏亮度条

        String diyName = halfDiyGlobalConfig.HalfDIY_List_Class.diyName;
        panel.titleText.setText(diyName);//标题名

        //返回,退出事件
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        };
        panel.topBarLeft.setOnClickListener(back);//整个顶部布局栏
        panel.backButton.setOnClickListener(back);//按钮

        layout_top_bar_module_this = panel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_diy_preinstall_diy);
        // Published before the pager and its fragments are created, so the fragments can already
        // reach this screen through the static field.
        HalfDIY_Preinstall_Diy_this = this;

        viewPager2 = findViewById(R.id.pager);

        // A custom product index gets its own fragment class from ProductInfoProvider.
        if (ProductInfoProvider.is_HalfDIY_DIY(LanleRioSender.selectedIndex)){//判断是否是自定义
            Class[] fragments = new Class[]{ProductInfoProvider.HalfDIYClassSelect(LanleRioSender.selectedIndex)};
            pagerAdapter = new PageFragmentAdapter<>(this, fragments);
        }else if (MuralUtils.settings!=null&&MuralUtils.settings.joint.properties.sceneMode==2){

            // When the selection is not custom but the mural settings exist and their sceneMode is
            // 2, the shared paging fragment is shown instead.
            Class[] fragments = new Class[]{Base_Paging_HalfDIY.class};
            pagerAdapter = new PageFragmentAdapter<>(this, fragments);



        }




        // Swiping is turned off, so the user cannot move between pages by hand.
        viewPager2.setUserInputEnabled(false);

        viewPager2.setAdapter(pagerAdapter);


        // The top bar and the guide are built after the pager is set up, with the guide last.
        layout_top_bar_module_init();


        explain_init();//引导画面
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HalfDIY_Preinstall_Diy.class));
    }


    private Context getContext(){
        return this;
    }

    //首次进入 引导弹窗
    public void explain_init(){
        // The guide shows only while the saved flag is false, which is its default on first
        // launch.
        if (!SPUtils.getInstance("SP_NAME_APP_SYS")
                .getBoolean("SP_NAME_APP_SYS_DIYSingleMu", false)){

            FrameLayout diy_picture_main_BackgroundColor=findViewById(R.id.diy_picture_main_BackgroundColor);
            diy_picture_main_BackgroundColor.setVisibility(View.VISIBLE);

            View explain_V=findViewById(R.id.explain_V);
            explain_V.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hiding the guide also saves the flag as true, so it does not appear on later
                    // visits.
                    diy_picture_main_BackgroundColor.setVisibility(View.GONE);
                    SPUtils.getInstance("SP_NAME_APP_SYS")
                        .put("SP_NAME_APP_SYS_DIYSingleMu", true);
                }
            });

            // An empty listener still makes the overlay clickable, so taps on it are consumed and
            // do not reach views beneath it.
            diy_picture_main_BackgroundColor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


        }


    }

    public BrightnessPanel getLayout_top_bar_module_this() {
        return layout_top_bar_module_this;
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared before the superclass tear-down.
        HalfDIY_Preinstall_Diy_this = null;
        super.onDestroy();
    }
}
