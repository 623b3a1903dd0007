package com.welrelor.sslight.ui.scene.LampType_Mural;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import d.b.c.f_2;

import e.b.a.a.d_2;
import e.b.a.a.g_2;
import e.i.a.a.q.b;
import lighting.client.core.common.AppHolder;
import lighting.client.core.ui.device.DeviceConfig;
import app.mural.diy.DiyAddClickListener;
import app.mural.diy.DiyListAdapter;
import lighting.client.core.ui.scene.mural.DiyListData;
import lighting.client.core.ui.scene.mural.DiyTitleClickListener;
import lighting.client.core.ui.scene.mural.MuralEvent;
import lighting.client.core.ui.scene.mural.MuralEventObserver;
import lighting.client.core.ui.widget.ListEmptyView;
import lighting.client.core.ui.widget.TitleBar;

/**
 * 壁画灯 DIY 列表
 */

public class Mural_Diy_list extends f_2 {
    public ListEmptyView listEmptyView;

    public DiyListAdapter adapter = new DiyListAdapter(this);

    /**
     * Static and shared: saveDiyList serialises whatever this field holds at the time of the call.
     */
    public static DiyListData diyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diy_list_vm_layout);
        int productType = DeviceConfig.productType;
        // The storage key joins product type and the connected device's MAC, so each device keeps
        // its own list. connectedDevice must be non-null here.
        String hew = productType + ((MyApp) AppHolder.app).connectedDevice.getMacAddress();
        String old = g_2.b("SP_NAME_Mural_Property").c("SP_NAME_Mural_Diy_list" + hew);
        DiyListData diy_list = d_2.a().b(old, DiyListData.class);
        // When nothing usable is stored, an empty list is saved at once. diyList must be assigned
        // first because saveDiyList reads the static field.
        if (diy_list == null){
            diy_list = new DiyListData();
            diyList = diy_list;
            saveDiyList();
            Log.d("ColorDialog","app_Parameter_Save_this ==null");
        }
        diyList = diy_list;

        b.b("MuralEvent", MuralEvent.class).a(new MuralEventObserver(this));

        DiyAddClickListener addListener = new DiyAddClickListener(this);
        initViews(getWindow().getDecorView(), addListener);
        diyAdd = findViewById(R.id.diy_add);
        diyAdd.setOnClickListener(addListener);

        show_no_diy_layout();
    }

    private void initViews(View content, DiyAddClickListener addListener) {
        // navigation bar
        TitleBar titleBar = new TitleBar(this,content);
        titleBar.setRightVisible(false);
        titleBar.titleText.setText("DIY");
        DiyTitleClickListener titleListener = new DiyTitleClickListener(this);
        titleBar.leftIcon.setOnClickListener(titleListener);
        titleBar.leftText.setOnClickListener(titleListener);

        ListEmptyView listEmpty = new ListEmptyView(this,content);
        DiyListAdapter adapter = this.adapter;
        listEmpty.recyclerView.setAdapter(adapter);
        listEmpty.setLayout(ListEmptyView.LayoutType.Linear, 0);
        listEmpty.addButton.setOnClickListener(addListener);
        listEmptyView = listEmpty;
    }
    public void show_no_diy_layout() {
        // The empty view shows only when the list has no items.
        int size = diyList.items.size();
        listEmptyView.showEmpty(size <= 0);
    }

    public ImageView diyAdd;
    public static void saveDiyList() {
        String tar_string;
        try {
            tar_string = d_2.c(diyList);
        } catch (NoSuchFieldError error) {
            throw new AssertionError(error);
        }

        // This key must be built exactly as in onCreate (same prefix, product type, then MAC), or
        // saved lists are never read back.
        String sp_name2= "SP_NAME_Mural_Diy_list" + DeviceConfig.productType + ((MyApp) AppHolder.app).connectedDevice.getMacAddress();

        g_2.b("SP_NAME_Mural_Property").e(sp_name2, tar_string);

    }
}
