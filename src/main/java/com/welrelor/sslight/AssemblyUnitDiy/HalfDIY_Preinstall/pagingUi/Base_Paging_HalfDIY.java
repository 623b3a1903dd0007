/*
 * Scans downloaded scene images of type 1007 into a list of ImageViews and shows them as ViewPager
 * pages with a white dot that slides over a row of grey dots. The image with scene number 999
 * becomes a single-zone page, and the top bar switches between it and the multi-zone pages.
 * onInitView runs in a fixed order: load the images, fill the shared
 * halfDiyGlobalConfig.HalfDIY_List_Class, build the UI, then send the config. A short tap on the
 * pager opens PagingPartsShowActivity, and confirm saves the config through DiyGlobalPartsConfig
 * and posts a list refresh event. The mode switches and saveFile all read and replace static state
 * shared with Parts_List and MuralUtils.settings.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.pagingUi;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_Diy;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClassList;

import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.scene.BrightnessPanel;
import app.mural.MuralUtils;
import app.device.config.property.PropertyBuilder;
import app.file.FileOperations;
import app.gif.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class Base_Paging_HalfDIY extends BaseFragment {
    //UI
    public int ZoneSelect=-1;//全局/单区效果选择
    private static final  int  multiZoneNum = 0;//代表多区
    private static final  int  SingleZoneNum = 1;//代表单区
    private static final  int  defaultZoneNum = -1;//代表默认数值-1

    public TextView infoTv;//底部提示语
    private LinearLayout llViewpagerPoint;//小白点父控件
    private RelativeLayout rlViewpagerPoint;
    public ImageViewPagerAdapter ImageViewPagerAdapter_this;
    private ViewPager viewPager;
    public ImageView SingleZoneimageView;//单区图片

    /**
     * Filled only in ViewPager_Init.
     */
    private List<View> gifViews;//由3张图组成
    /**
     * Pages the adapter shows; it is replaced on every mode switch and rescan, and UpdateZone
     * sizes the grey dots from it.
     */
    private List<ImageView> list = new ArrayList<>();//view Ui浏览
    private ImageView ivPoint; //小白点View对象
    /**
     * Number of scene files found, the 999 image included; a tap opens the editor only when this
     * is above 0.
     */
    private int sceneNum = 0;

    /**
     * Set by onPageScrolled and cleared on ACTION_DOWN, so a touch that moved the pager is not
     * taken as a tap.
     */
    private boolean touch = false;
    /**
     * Pixel distance between the first two grey dots, measured after layout; it stays 0 while
     * fewer than two dots exist, so the white dot does not move.
     */
    private int left;
    /**
     * Holds the pages that were in list when the 999 entry was reached, and is restored into list
     * when switching to multi mode.
     */
    private List<ImageView> multiZonelist = new ArrayList<>();

    /**
     * Walks every scene of every group and checks files at
     * filesDir/Scene_show_res/<resourcesId>/Scene_<number>.<ext>; for example, group resource 12,
     * scene 3 and extension gif give .../Scene_show_res/12/Scene_3.gif. Scan order matters because
     * multiZonelist takes the contents of list at the moment the 999 entry is met.
     */
    private void Data_Download_Load(){
        ArrayList<Integer> Scene_index_num_Array = new ArrayList<>();
        String path = getCtx().getFilesDir().toString();
        DownloadTaskClassList data_class = new DownloadTaskClassList();
        //读取本地图片装载到list中
        int exist = 0;
        list.clear();
        for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); i++) {
            for (int j = 0; j < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {
                // The type test sits inside the inner loop, so groups of other types are still
                // iterated but add nothing.
                if(DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType()==1007) {
                    String scenePath = path + "/Scene_show_res/" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();
                    FileOperations.makeDirs(scenePath);
                    scenePath += "/Scene_" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber() + "." + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();
                    if (FileOperations.fileExists(scenePath)) {
                        exist++;
                        if(DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()==999){
                            Log.d("自定义UIDeveloperDIY","1");
                            SingleZoneimageView = new ImageView(getCtx());
                            SingleZoneimageView.setImageBitmap(BitmapUtils.loadBitmap(scenePath));
                            // Finding the 999 image starts the page in multi mode, which also
                            // enables the top-bar toggle.
                            ZoneSelect = multiZoneNum;
                            multiZonelist.addAll(list);
                            // Only with flag 0 is the blue "Single" label put on the top bar;
                            // other flags choose the mode in UI_init.
                            if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0) {
                                BrightnessPanel Top_bar = HalfDIY_Preinstall_Diy.HalfDIY_Preinstall_Diy_this.getLayout_top_bar_module_this();
                                String Single = getString(R.string.Single);
                                int color = MyApp.DEFAULT_INT;
                                color = ((MyApp)BaseApplication.instance).getColor(R.color.text_blue);
                                Top_bar.rightText.setTextColor(color);
                                Top_bar.setRightText(Single);
                            }
                        }else{
                            //动态图片
                            ImageView imageView = new ImageView(getCtx());
                            imageView.setImageBitmap(BitmapUtils.loadBitmap(scenePath));
                            list.add(imageView);
                        }
                    }
                }
            }
        }

        Log.d("Gif_SceneFragment", "exist:" + exist);
        // Set before the placeholder is added, so with no files it stays 0 and taps do nothing.
        sceneNum = exist;
        if(exist ==0) {
            // A placeholder page keeps the pager from being empty while images are still missing.
            ImageView tempImageView = new ImageView(getCtx());
            tempImageView.setImageDrawable(getCtx().getDrawable(R.drawable.picturewaiting));
            list.add(tempImageView);
        }
    }

    /**
     * With flag 0, stores the device LED count in Led_num and takes a copyAll of the joint
     * properties as localityData; other flags keep the config as it is. Either way Parts_List gets
     * the same object reference, so changes through either name hit one config.
     */
    private void data_init(){

        Log.d("分页DIY", "flag:" + halfDiyGlobalConfig.HalfDIY_List_Class.flag);
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0){
            // led_allNum is only logged; Led_num reads the same count again.
            int led_allNum = MyApp.DEFAULT_INT;
            led_allNum = ((MyApp)BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount;
            halfDiyGlobalConfig.HalfDIY_List_Class.Led_num = ((MyApp)BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().ledCount;
            Log.d("设备信息", "led_allNum:" + led_allNum);
            //获取setting中localityDataSetting并设置给复用类
            halfDiyGlobalConfig.HalfDIY_List_Class.localityData = MuralUtils.settings.joint.properties.copyAll();
        }
        //数据传递
        Parts_List.Parts_List_Class = halfDiyGlobalConfig.HalfDIY_List_Class;
    }

    /**
     * Shows one page, hides the dots and relabels the top bar "Many". localityData is rebuilt from
     * a fresh AssemblyUnitDiyProperty copy of each joint part, then the config is sent.
     */
    public void SetSingleMode(){
        HalfDIY_Preinstall_Diy.HalfDIY_Preinstall_Diy_this.getLayout_top_bar_module_this().setRightText(getString(R.string.Many));//右边更改为多区
        ZoneSelect = SingleZoneNum;
        list.clear();
        list.add(SingleZoneimageView);
        rlViewpagerPoint.setVisibility(View.INVISIBLE);//导航栏消失
        infoTv.setText(getString(R.string.Clickpictureediteffect));//下面的引导语更改
        //数据导入：逐个复制区域数据
        PropertyBuilder moduleSettings = MuralUtils.settings.joint.properties;
        // Copying part by part gives the config its own property objects, so later edits do not
        // reach MuralUtils.settings through them.
        ArrayList<AssemblyUnitDiyProperty> localityCopy = new ArrayList<>();
        for (int i = 0; i < moduleSettings.parts.size(); i++) {
            AssemblyUnitDiyProperty property = new AssemblyUnitDiyProperty();
            property.copy(moduleSettings.parts.get(i));
            localityCopy.add(property);
        }
        halfDiyGlobalConfig.HalfDIY_List_Class.localityData = localityCopy;
        Parts_List.Parts_List_Class = halfDiyGlobalConfig.HalfDIY_List_Class;
        Log.d("自定义UIDeveloperDIY",
                "getLocalityData():"+MuralUtils.settings.joint.properties.copyAll());
        Log.d("自定义UIDeveloperDIY","HalfDIY_List_Class:"+halfDiyGlobalConfig.HalfDIY_List_Class.localityData);
        Log.d("自定义UIDeveloperDIY","Parts_List_Class:"+Parts_List.Parts_List_Class);

        //点击切换时进行数据转移
        data_send();
    }
    /**
     * ViewPager_Init must run before Point_init, because Point_init adds ivPoint and
     * ViewPager_Init's scroll listener moves it. With a nonzero flag the mode comes from the saved
     * config; with flag 0 one shared listener goes on three top-bar views.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void UI_init(View view){
        //Base_Paging_HalfDIY Ui初始化
        ViewPager_Init(view);
        Point_init(view);
        //本地效果按单区编辑
        infoTv = (TextView) view.findViewById(R.id.infoTv);//底部文字提示

        int localModel = halfDiyGlobalConfig.HalfDIY_List_Class.flag;
        if(localModel!=0){
            // Example: a saved config with one localityData entry opens in single mode; two or
            // more open in multi mode with the dots shown.
            if(halfDiyGlobalConfig.HalfDIY_List_Class.localityData.size()==1){//单区模式
                ZoneSelect = 1;
                list.clear();
                list.add(SingleZoneimageView);
                rlViewpagerPoint.setVisibility(View.INVISIBLE);//导航栏消失
                infoTv.setText(getString(R.string.Clickpictureediteffect));//下面的引导语更改
            }else{//多区模式
                ZoneSelect = 0;
                list.clear();
                list.addAll(multiZonelist);
                rlViewpagerPoint.setVisibility(View.VISIBLE);//导航栏显示
                infoTv.setText(getString(R.string.Swipeleftright));//下面的引导语更改
            }
            // Rebuilds the adapter and dots, because list was just replaced.
            UpdateZone();//更新区域图
        }else {
            //HalfDIY_Preinstall_Diy 页面设置
            BrightnessPanel Top_bar = HalfDIY_Preinstall_Diy.HalfDIY_Preinstall_Diy_this.getLayout_top_bar_module_this();

            View.OnClickListener click = new View.OnClickListener() {
                //监听事件
                @Override
                public void onClick(View view) {
                        // A negative value means no 999 image was found, so the toggle does
                        // nothing.
                        if (ZoneSelect >= 0) {
                            //单区全选
                            if (ZoneSelect == SingleZoneNum) {
                                SetManyMode();
                            } else {
                                SetSingleMode();
                            }
                            //预览界面更新
                            UpdateZone();
                        }
                    }
            };


            //点击事件
            Top_bar.rightText.setOnClickListener(click);
            // The same listener is attached to the text, the button and the bar, so a tap on any
            // of them toggles the mode once.
            Top_bar.rightButton.setOnClickListener(click);
            Top_bar.topRightBar.setOnClickListener(click);
        }

    }


    /**
     * With flag 0, asks for a name and saves only if DuplicationOfName reports no clash, then
     * posts REFRESH_HalfDIY_LIST with 0 and leaves the page. Other flags keep the stored name,
     * post the event with 1 and save at once.
     */
    public void  saveFile(){
        if(halfDiyGlobalConfig.HalfDIY_List_Class.flag==0){//编辑
            CustomEditDialog_module dialog = new CustomEditDialog_module(getContext());
            dialog.title = getContext().getResources().getString(R.string.Modifyeffectname);
            dialog.hint = getContext().getResources().getString(R.string.Entername);
            dialog.listener = new CustomEditDialog_module.EditActionListener() {

                // Cancelling leaves diyName and the saved file unchanged.
                @Override
                public void postEditCancel() {
                }

                @Override
                public void postEditContent(final String name) {
                    // A duplicate name shows a toast and nothing is written.
                    boolean Duplication = DiyGlobalPartsConfig.DuplicationOfName(getContext(), name);
                    Log.d("部件DIY-保存", "save_succeed:" + Duplication);
                    if (!Duplication) {
                        halfDiyGlobalConfig.HalfDIY_List_Class.diyName = name;
                        //保存事件
                        DiyGlobalPartsConfig.Save_DIY_File(getContext(),halfDiyGlobalConfig.HalfDIY_List_Class, halfDiyGlobalConfig.save_halfDiy_path);
                        // The event is posted only after the file is written, so the listening
                        // list can read the new entry.
                        LiveEventBus.get("REFRESH_HalfDIY_LIST").post(new RefreshDiyListEvent(0));
                        //返回Homepage
                        getActivity().onBackPressed();
                    }else{
                        Toast.makeText(getContext(), "DIY名字重复", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            dialog.showEditDialog();
        }else{//新增
            // Here the refresh event is posted before Save_DIY_File runs.
            LiveEventBus.get("REFRESH_HalfDIY_LIST").post(new RefreshDiyListEvent(1));
            DiyGlobalPartsConfig.Save_DIY_File(getContext(),halfDiyGlobalConfig.HalfDIY_List_Class, halfDiyGlobalConfig.save_halfDiy_path);
            getActivity().onBackPressed();
        }
    }
    /**
     * Builds part id 0 covering LED indices 0 to 49, each set to black, with mode 1, scene 0 and
     * dynamic zone numbers 0 up to DynamicMAXNum - 1.
     */
    private AssemblyUnitDiyProperty Parts1(){
        AssemblyUnitDiyProperty Parts1_temp = new AssemblyUnitDiyProperty();
        Parts1_temp.PartsId = 0;
        int this_num[] = new int[50];
        for (int i=0;i<50;i++){
            this_num[i]=i;
        }
        for(int i = 0; i < this_num.length; i++)
        {
            Parts1_temp.localityNum.add(this_num[i]);
            Parts1_temp.localityData.add(Color.BLACK);
        }
        Parts1_temp.mode = 1;
        Parts1_temp.scene = 0;

        for(int i = 0;i<AssemblyUnitDiyUtil.DynamicMAXNum;i++){//初始化动态分区参数
            Parts1_temp.DynamicNum.add(i);
        }
        return  Parts1_temp;
    }
    /**
     * Builds part id 1 covering LED indices 50 to 97, 48 entries each set to black; k indexes the
     * array while i walks the LED numbers, for example i=50 gives this_led_num[0]=50 and i=97
     * gives this_led_num[47]=97.
     */
    private AssemblyUnitDiyProperty Parts2(){
        AssemblyUnitDiyProperty Parts2_temp = new AssemblyUnitDiyProperty();
        Parts2_temp.PartsId = 1;
        int this_led_num[] = new int[48];
        int k = 0;

        for (int i=50;i<98;i++){
            this_led_num[k]=i;
            k++;
        }
        for(int i = 0; i < this_led_num.length; i++)
        {
            Parts2_temp.localityNum.add(this_led_num[i]);
            Parts2_temp.localityData.add(Color.BLACK);
        }
        Parts2_temp.mode = 1;
        Parts2_temp.scene = 0;

        for(int i = 0;i<AssemblyUnitDiyUtil.DynamicMAXNum;i++){//初始化动态分区参数
            Parts2_temp.DynamicNum.add(i);
        }
        return  Parts2_temp;
    }

    /**
     * Passes the chosen zone index to the parts editor activity.
     */
    public void DIY_RUN(int i){
        PagingPartsShowActivity.start(getContext(),i);
    }
    /**
     * observeForever is not bound to a lifecycle, so onDestroyView removes the observer; each
     * event reruns the full file scan.
     */
    public void LiveEventBus_init(){
        refreshGifObserver = new Observer<DownloadTaskClass>() {
            @Override
            public void onChanged(final DownloadTaskClass task) {
                Log.d("MP4下载", "****************************:" + task.toString());
                UpdateSceneList();
            }
        };
        LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class).observeForever(refreshGifObserver);
    }

    private Observer<DownloadTaskClass> refreshGifObserver;

    @Override
    public void onDestroyView() {
        // Removing the observer stops later download events from rescanning into the views of a
        // destroyed layout; nulling it lets a second call skip the removal.
        if (refreshGifObserver != null) {
            LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class).removeObserver(refreshGifObserver);
            refreshGifObserver = null;
        }
        super.onDestroyView();
    }

    /**
     * Adds one grey dot per page in list with a 20 px gap after the first, and puts the white dot
     * on top in the relative layout. The layout listener keeps firing until the first two dots
     * both exist, then stores their spacing and removes itself.
     */
    public void Point_init(View view){
        //初始化小圆点
        llViewpagerPoint = (LinearLayout) view.findViewById(R.id.ll_viewpager_point); //小白点布局文件
        rlViewpagerPoint = (RelativeLayout) view.findViewById(R.id.rl_viewpager_point); //小白点布局文件

        for (int i = 0; i < list.size(); i++) {
            //头几个小点
            //灰色小圆点
            ImageView iv = new ImageView(getCtx());
            iv.setImageResource(R.drawable.gray_circle);

            //给灰色小圆点指定布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            if (i > 0) {
                params.leftMargin = 20;
            }

            iv.setLayoutParams(params);//重新给iv设置布局参数
            llViewpagerPoint.addView(iv);//给线性布局添加子控件
        }

        //最上面小圆点
        ivPoint = new ImageView(getCtx());
        ivPoint.setImageResource(R.drawable.white_circle);
        rlViewpagerPoint.addView(ivPoint);

        //给小圆点添加一个树形监听器
        ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当布局执行结束后回调此方法
            @Override
            public void onGlobalLayout() {
                View secondDot = llViewpagerPoint.getChildAt(1);
                View firstDot = llViewpagerPoint.getChildAt(0);
                if (secondDot != null && firstDot != null) {
                    left = secondDot.getLeft() - firstDot.getLeft();
                    //取到了小圆点的距离
                    //移除监听
                    ivPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Restores the multi-zone pages from multiZonelist, shows the dots and relabels the top bar
     * "Single". localityData becomes a copyAll of the joint properties before the config is sent.
     */
    public void  SetManyMode(){
        HalfDIY_Preinstall_Diy.HalfDIY_Preinstall_Diy_this.getLayout_top_bar_module_this().setRightText(getString(R.string.Single));//右边更改为单区
        ZoneSelect = multiZoneNum;
        list.clear();
        list.addAll(multiZonelist);
        rlViewpagerPoint.setVisibility(View.VISIBLE);//导航栏显示
        infoTv.setText(getString(R.string.Swipeleftright));//下面的引导语更改
        //数据导入
        halfDiyGlobalConfig.HalfDIY_List_Class.localityData = MuralUtils.settings.joint.properties.copyAll();
        Parts_List.Parts_List_Class = halfDiyGlobalConfig.HalfDIY_List_Class;
        Log.d("自定义UIDeveloperDIY",
                "getLocalityData():"+MuralUtils.settings.joint.properties.copyAll());
        Log.d("自定义UIDeveloperDIY","HalfDIY_List_Class:"+halfDiyGlobalConfig.HalfDIY_List_Class.localityData);
        Log.d("自定义UIDeveloperDIY","Parts_List_Class:"+Parts_List.Parts_List_Class);

        //点击切换时进行数据转移
        data_send();
    }
    public void initicons(){
    }


    /*
     * 重新扫描已下载的场景图片，找到图片时刷新区域显示
     * */
    public void UpdateSceneList (){
        // Unlike Data_Download_Load, list is cleared only when the first file is found, so a scan
        // that finds nothing keeps the current pages, the placeholder included.
        ArrayList<Integer> Scene_index_num_Array = new ArrayList<>();
        String path = getCtx().getFilesDir().toString();
        DownloadTaskClassList data_class = new DownloadTaskClassList();
        boolean UpdateSucceed = false;
        //读取本地图片装载到list中
        int exist = 0;
        for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); i++) {
            for (int j = 0; j < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {
                if(DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType()==1007) {
                    String scenePath = path + "/Scene_show_res/" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();
                    FileOperations.makeDirs(scenePath);
                    scenePath += "/Scene_" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber() + "." + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();
                    if (FileOperations.fileExists(scenePath)) {
                        // Clearing here and not before the loop keeps the old pages if no file
                        // exists yet.
                        if (exist==0) {
                            list.clear();
                        }
                        exist++;
                        if(DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber()==999){
                            Log.d("自定义UIDeveloperDIY","1");
                            SingleZoneimageView = new ImageView(getCtx());
                            SingleZoneimageView.setImageBitmap(BitmapUtils.loadBitmap(scenePath));
                            // A rescan that finds the 999 image puts the fragment back in multi
                            // mode, although the top-bar label is not changed here.
                            ZoneSelect = multiZoneNum;
                            // Same rule as at load: multiZonelist gets only the images collected
                            // before the 999 entry. It is replaced, not appended to.
                            multiZonelist.clear();
                            multiZonelist.addAll(list);
                        }else{
                            //动态图片
                            ImageView imageView = new ImageView(getCtx());
                            imageView.setImageBitmap(BitmapUtils.loadBitmap(scenePath));
                            list.add(imageView);
                        }
                    }
                }
            }
        }

        Log.d("Gif_SceneFragment", "exist:" + exist);
        if(exist!=0){//找到图片则更新
            sceneNum = exist;
            UpdateSucceed = true;
        }

        Log.d("更新图片", "sceneNum:" + sceneNum);
        //后部分代码复用 刷新启动
        if(!UpdateSucceed) {
            return;
        }

        UpdateZone();
    }


    /**
     * Sets a new adapter so the pager reads list again, then rebuilds the grey dots to match its
     * size. It registers a new layout listener to measure the dot spacing again and replaces the
     * page listener.
     */
    public void UpdateZone(){
        viewPager.setAdapter(new ImageViewPagerAdapter());
        llViewpagerPoint.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            //头几个小点
            //灰色小圆点
            ImageView iv = new ImageView(getCtx());
            iv.setImageResource(R.drawable.gray_circle);

            //给灰色小圆点指定布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Example: with three pages the dots get margins 0, 20 and 20, and left becomes the
            // second dot's left edge minus the first's.
            if (i > 0) {
                params.leftMargin = 20;
            }

            iv.setLayoutParams(params);//重新给iv设置布局参数
            llViewpagerPoint.addView(iv);//给线性布局添加子控件
        }

        //给小圆点添加一个树形监听器
        ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            //当布局执行结束后回调此方法
            @Override
            public void onGlobalLayout() {
                View secondDot = llViewpagerPoint.getChildAt(1);
                View firstDot = llViewpagerPoint.getChildAt(0);
                if (secondDot != null && firstDot != null) {
                    left = secondDot.getLeft() - firstDot.getLeft();
                    //取到了小圆点的距离
                    //移除监听
                    ivPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //根据viewpager滑动百分比计算小圆点滑动的距离
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                //小圆点的左边距值就是从第一个小圆点(下标为0)移动到第二个小圆点(下标为1)时的间距乘以一个【0，1】的值
                params.leftMargin = (int) (position * left + left * positionOffset);
                ivPoint.setLayoutParams(params);
                // Any scroll callback marks the current touch as a swipe, which blocks the tap
                // test on ACTION_UP.
                touch = true;
                Log.d("viewPager", "posionOffset:" + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                //当我们选中某个条目时
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Sets up the pager over list and keeps up to two pages alive on each side. A touch listener
     * detects taps without consuming events, confirm is wired to saveFile, and the download
     * observer is registered.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void ViewPager_Init(View view){
        //初始化ViewPager
        //准备数据源
        gifViews = new ArrayList<View>();
        // The same image object is added twice to gifViews.
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(getContext().getDrawable(R.drawable.scene_diy));
        ImageView image1 = new ImageView(getContext());
        image1.setImageDrawable(getContext().getDrawable(R.drawable.parts_d_icon));
        //设置标签3个页面

        gifViews.add(image);
        gifViews.add(image1);
        gifViews.add(image);

        //ViewPager
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        ImageViewPagerAdapter_this = new ImageViewPagerAdapter();
        viewPager.setAdapter(new ImageViewPagerAdapter());
        //ViewPager预加载机制
        viewPager.setOffscreenPageLimit(2);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //根据viewpager滑动百分比计算小圆点滑动的距离
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                //小圆点的左边距值就是从第一个小圆点(下标为0)移动到第二个小圆点(下标为1)时的间距乘以一个【0，1】的值
                params.leftMargin = (int) (position * left + left * positionOffset);
                ivPoint.setLayoutParams(params);
                touch = true;
                Log.d("viewPager", "posionOffset:" + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                //当我们选中某个条目时
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //当我们滚动时调用的方法
            }
        });

        //注册触摸事件
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // x and y are stored on ACTION_DOWN but only logged; the tap test uses the elapsed
            // time and the touch flag.
            public float x, y;
            public long time = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                //获取触摸事件
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: //手指触摸
                        Log.d("viewPager", "getX:" + event.getX());
                        Log.d("viewPager", "getY:" + event.getY());
                        x = event.getX();
                        y = event.getY();
                        time = System.currentTimeMillis();
                        touch = false;
                        break;
                    case MotionEvent.ACTION_MOVE: //手指在移动

                        break;
                    case MotionEvent.ACTION_UP://手指抬起/离开时调用

                        Log.d("viewPager", "getX:" + event.getX());
                        Log.d("viewPager", "getY:" + event.getY());
                        // Example: a touch released after 80 ms with no scroll callback counts as
                        // a tap; one released after 150 ms, or one that scrolled, does not.
                        long sub = System.currentTimeMillis() - time;
                        if(sub<100 &&!touch)
                            if(sceneNum>0) {
                                {//如果停留时间小于限定值且未滑动,即为点击
                                    // Single mode opens the last localityData index, for example 0
                                    // when there is one part; multi mode opens the current page
                                    // index, for example 2 on the third page.
                                    DIY_RUN(ZoneSelect==SingleZoneNum?halfDiyGlobalConfig.HalfDIY_List_Class.localityData.size()-1:viewPager.getCurrentItem());
                                }
                            }
                        break;
                }

                //返回false不消费事件，ViewPager继续处理滑动
                return false;
            }
        });


        // Confirm saves through saveFile, whose behaviour depends on the flag.
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //执行保存保存方法
                saveFile();
            }
        });

        LiveEventBus_init();
    }

    public TextView tv_confirm;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base__paging__half_d_i_y;
    }

    /**
     * Hands the shared config to DiyGlobalPartsConfig.Send_Diy_list_click; this runs after
     * initialisation and after each mode switch.
     */
    public void data_send(){
        DiyGlobalPartsConfig.Send_Diy_list_click(halfDiyGlobalConfig.HalfDIY_List_Class);
    }

    /**
     * Data_Download_Load must come before UI_init, because the dots and the mode branch read list,
     * multiZonelist and SingleZoneimageView. data_init must also come first, since UI_init reads
     * localityData.
     */
    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        Data_Download_Load();//下载数据加载
        data_init();//数据初始化
        UI_init(view);//Ui初始化

        data_send();
        Log.d("自定义UIDeveloperDIY","getLocalityData():"+MuralUtils.settings.joint.properties.copyAll());
    }

    /**
     * Pages are the ImageView objects in list themselves: instantiateItem adds the view and
     * returns it as the key, so isViewFromObject compares by identity.
     */
    public class ImageViewPagerAdapter extends PagerAdapter {


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // list is changed outside the adapter, so after a switch to a shorter list the pager
            // can ask for positions that no longer exist; those are skipped.
            if (position >= list.size()) {
                return;
            }
            container.removeView(list.get(position));
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions beyond the current list get no view and a null key.
            if (position >= list.size())
                return null;
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (view == object)
                return true;
            return false;
        }

        /**
         * Makes the pager query getCount again after list changes.
         */
        public void refresh() {
            this.notifyDataSetChanged();
        }
    }
}
