/*
 * Shows the saved half-DIY entries for the current picture index and the first connected device as
 * a list, and opens the editor to add a new one. dataInit builds the storage directory into the
 * shared halfDiyGlobalConfig and fills the static HalfDIY_DIY_List_File_Num with that directory's
 * file names. The adapter reads that list directly for its count and rows. Refresh_DIY_List
 * rereads the directory and rebinds; it runs on every onResume and whenever a REFRESH_HalfDIY_LIST
 * event arrives, so changes made by the adapter or the editor appear here. init must run after
 * setContentView, because uiInit looks up views in the inflated layout.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_Diy;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.MyApp;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.ui.base.BaseApplication;
import app.ui.scene.SceneListLayout;
import app.ui.scene.BrightnessPanel;
import app.scene.listeners2.PageFragmentAdapter;
import app.diy.scene.LanleRioSender;

import java.io.File;
import java.util.ArrayList;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class HalfDIY_Preinstall_DIY_List extends AppCompatActivity {
    private boolean start_main_flag = false;
    private boolean isFirstInitCmdsSend = true;
    private String macAddress;

    private ViewPager2 viewPager2;

    private String saveDirPath;

    //DIY
    public static ArrayList<String> HalfDIY_DIY_List_File_Num = new ArrayList<>();
    /**
     * The adapter keeps this activity as its context for dialogs, file reads and starting the
     * editor; it is built in the field initializer, before onCreate runs.
     */
    public HalfDIY_Preinstall_Diy_list_Adapter Adapter = new HalfDIY_Preinstall_Diy_list_Adapter(HalfDIY_Preinstall_DIY_List.this);


    public SceneListLayout diy_layout_scene_module_this;
    public BrightnessPanel layout_top_bar_module_this;
    private ImageView diy_add;
    private boolean isConnected = false;
    private PageFragmentAdapter pagerAdapter;

    public void init() {
        dataInit();
        uiInit();
    }

    public void dataInit() {
        // A fresh shared entry replaces whatever an earlier visit left in halfDiyGlobalConfig.
        halfDiyGlobalConfig.HalfDIY_List_Class  = new AssemblyUnitDiyClass();
        //保存路径
        int pictureIndex = LanleRioSender.selectedIndex;
        // Entries are stored per picture index and per first device address, for example index 2
        // gives the files directory plus /HalfDIY/2/ followed by that address, so changing either
        // shows a different list.
        halfDiyGlobalConfig.save_halfDiy_path = getFilesDir()
                + "/HalfDIY/"
                + pictureIndex
                +"/"
                + ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        getDiyFileList();

        //部件数据初始化
        Parts_List.Parts_List_Class.reset_data();
        AssemblyUnitDiyUtil.Parts_All_Num = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.partsNum;
        // The observer is tied to this activity's lifecycle. Action 0 also clears the highlighted
        // row, while other actions, such as the 1 posted after a delete or rename, keep the
        // selection and only reread the list.
        LiveEventBus.get("REFRESH_HalfDIY_LIST", RefreshDiyListEvent.class)
                .observe(this, new Observer<RefreshDiyListEvent>() {
                    @Override
                    public void onChanged(RefreshDiyListEvent event) {
                        if(event.action == 0){
                            HalfDIY_Preinstall_DIY_List.this.Adapter.setChecked(-1);
                        }
                        HalfDIY_Preinstall_DIY_List.this.Refresh_DIY_List();
                    }
                });
    }

    public void uiInit() {

        //DecorView
        View decorView = getWindow().getDecorView();

        //模块初始化
        BrightnessPanel layout_top_bar_module = new BrightnessPanel(this, decorView);
        layout_top_bar_module.setSeekBarVisible(false);
        layout_top_bar_module.titleText.setText("DIY");
        layout_top_bar_module.topBarLeft.setOnClickListener(v -> HalfDIY_Preinstall_DIY_List.this.finish());
        layout_top_bar_module.backButton.setOnClickListener(v -> HalfDIY_Preinstall_DIY_List.this.finish());

        this.layout_top_bar_module_this = layout_top_bar_module;

        // Adding starts from a reset shared entry, so the editor does not open with data loaded by
        // an earlier edit click; both the list's add button and diy_add use this listener.
        View.OnClickListener add = v -> {
            //清空class
            halfDiyGlobalConfig.HalfDIY_List_Class.reset_data();
            //进入添加
            HalfDIY_Preinstall_Diy.start(getContext());
        };

        //listLayout
        SceneListLayout diy_layout_scene_module = new SceneListLayout(this, decorView);
        diy_layout_scene_module.sceneRecyclerView.setAdapter(Adapter);
        diy_layout_scene_module.setLayoutMode(SceneListLayout.LayoutMode.Linear, 0);
        diy_layout_scene_module.addButton.setOnClickListener(add);
        diy_layout_scene_module.titleText.setText(getContext().getResources().getString(R.string.diy_list_empty_tips));

        this.diy_layout_scene_module_this = diy_layout_scene_module;

        diy_add = findViewById(R.id.diy_add);
        diy_add.setOnClickListener(add);
    }



    /**
     * The static list is cleared first, so a missing directory or a null listFiles result leaves
     * it empty rather than stale; names are added in the order listFiles returns them, without
     * sorting.
     */
    private void getDiyFileList(){
        File file = new File(halfDiyGlobalConfig.save_halfDiy_path);

        HalfDIY_DIY_List_File_Num.clear();

        if(file.exists()) {
            if(file.listFiles() != null){

                File[] list = file.listFiles();
                for(File item : list){
                    String fileName = item.getName();
                    Log.d("部件DIY", "fileName:" + fileName);
                    HalfDIY_DIY_List_File_Num.add(fileName);
                }
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HalfDIY_Preinstall_DIY_List.class));
    }

    /**
     * Order matters: the adapter and the empty-list view both read the static list, so it is
     * refilled before either is updated.
     */
    public void Refresh_DIY_List(){
        //获取新的文件数据
        getDiyFileList();
        //刷新RecyclerView
        Adapter.setNotifyDataSetChanged();
        //显示提示信息
        show_no_diy_layout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_diy_preinstall_diy_list);
        init();
    }

    /**
     * Refreshing here picks up entries saved or renamed in the editor once the user returns to
     * this screen.
     */
    @Override
    public void onResume() {
        //刷新DIY列表
        Refresh_DIY_List();
        super.onResume();
    }

    /**
     * The empty-list view is visible only when no file names were found, e.g. size 0 shows it and
     * size 3 hides it.
     */
    public void show_no_diy_layout() {
        int diyList = HalfDIY_DIY_List_File_Num.size();
        diy_layout_scene_module_this.setNoDiyVisible(diyList > 0 ? false : true);
    }

    private Context getContext() {
        return this;
    }
}
