/*
 * Activity that lists the user's mural DIY scenes, stored as JSON in SharedPreferences. The key
 * combines the selected product index with the device MAC address, so each product on each device
 * has its own list. The list is held in the static diyList, so other classes can edit it and then
 * call saveDiyList. Changes arrive through the "MuralEvent" bus, and show_no_diy_layout toggles
 * the empty-state view.
 */
package com.welrelor.sslight.ui.scene.LampType_Mural;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ui.base.BaseApplication;
import app.diy.scene.LanleRioSender;
import app.mural.diy.DiyAddClickListener;
import app.mural.diy.DiyListAdapter;
import app.mural.diy.MuralDiyList;
import app.mural.diy.DiyListBackListener;
import app.mural.diy.DiyEventHolder;
import app.mural.diy.DiyEventObserver;
import app.ui.scene.SceneListLayout;
import app.ui.scene.BrightnessPanel;

/**
 * 壁画灯 DIY 列表
 */

public class Mural_Diy_list extends AppCompatActivity {
    public SceneListLayout listEmptyView;

    public DiyListAdapter adapter = new DiyListAdapter(this);

    /**
     * Static and shared, it is replaced on each onCreate with the list loaded for the current
     * product and MAC.
     */
    public static MuralDiyList diyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diy_list_vm_layout);
        int productType = LanleRioSender.selectedIndex;
        // Same key suffix that saveDiyList builds, so a load and a later save hit the same entry
        // as long as selectedIndex and the MAC do not change in between.
        String hew = productType + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();
        String old = SPUtils.getInstance("SP_NAME_Mural_Property").getString("SP_NAME_Mural_Diy_list" + hew);
        MuralDiyList diy_list = GsonUtils.getGson().fromJson(old, MuralDiyList.class);
        // When nothing is stored, or the stored text parses to no object, an empty list is created
        // and written at once. diyList must be assigned before saveDiyList, because saveDiyList
        // serialises the static field.
        if (diy_list == null){
            diy_list = new MuralDiyList();
            diyList = diy_list;
            saveDiyList();
            Log.d("ColorDialog","app_Parameter_Save_this ==null");
        }
        diyList = diy_list;

        // The observer is tied to this activity's lifecycle, so events stop arriving once it is
        // destroyed.
        LiveEventBus.get("MuralEvent").observe(this, new DiyEventObserver(this));

        DiyAddClickListener addListener = new DiyAddClickListener(this);
        // initViews must run before show_no_diy_layout, which uses the listEmptyView it sets. The
        // same add listener is shared by the toolbar add icon and the empty-list add button.
        initViews(getWindow().getDecorView(), addListener);
        diyAdd = findViewById(R.id.diy_add);
        diyAdd.setOnClickListener(addListener);

        show_no_diy_layout();
    }

    private void initViews(View content, DiyAddClickListener addListener) {
        // navigation bar
        BrightnessPanel titleBar = new BrightnessPanel(this, content);
        titleBar.topRightBar.setVisibility(View.GONE);
        titleBar.titleText.setText("DIY");
        DiyListBackListener titleListener = new DiyListBackListener(this);
        titleBar.backButton.setOnClickListener(titleListener);
        titleBar.topBarLeft.setOnClickListener(titleListener);

        SceneListLayout listEmpty = new SceneListLayout(this, content);
        listEmpty.sceneRecyclerView.setAdapter(this.adapter);
        listEmpty.setLayoutMode(SceneListLayout.LayoutMode.Linear, 0);
        listEmpty.addButton.setOnClickListener(addListener);
        listEmptyView = listEmpty;
    }
    /**
     * The empty-state view is shown when the list has zero items and hidden otherwise.
     */
    public void show_no_diy_layout() {
        int size = diyList.items.size();
        listEmptyView.setNoDiyVisible(size <= 0);
    }

    public ImageView diyAdd;
    /**
     * Writes the whole static diyList under the current product and MAC key, replacing any earlier
     * entry. The key is rebuilt at call time, so it follows LanleRioSender.selectedIndex as it is
     * when saving.
     */
    public static void saveDiyList() {
        String tar_string;
        try {
            tar_string = GsonUtils.toJson(diyList);
        } catch (NoSuchFieldError error) {
            throw new AssertionError(error);
        }

        String sp_name2= "SP_NAME_Mural_Diy_list" + LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();

        SPUtils.getInstance("SP_NAME_Mural_Property").put(sp_name2, tar_string);

    }
}
