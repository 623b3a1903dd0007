/*
 * Bottom popup that lists nearby devices eligible for a group and lets the user pick a grouping
 * type. updateDeviceList fills deviceList from a SortedList, stamping each device's group class
 * and LED count from product info and applying filterClassNumber. refreshList then filters
 * deviceList into groupList for the chosen type, highlights one of three tab views, and redraws
 * the adapter that displays groupList. refreshRunnable, posted on the main-thread handler, repeats
 * both steps with devices taken from selectListener while the popup is showing. doAfterDismiss
 * drops that listener and removes the runnable.
 */
package com.welrelor.sslight.ui.dialog;

import androidx.recyclerview.widget.SortedList;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfo;
import com.welrelor.sslight.widget.UpdateImageView;
import com.lxj.xpopup.core.BottomPopupView;


import app.ui.base.BaseApplication;
import app.ui.adapter.ItemAdapter;
import app.ble.debug.DebugViewModel;
import app.device.relation.ConnectCallback;
import app.device.relation.DeviceAdapter;
import app.mural.MuralUtils;
import app.ui.dialog.CancelClickListener;
import app.ui.dialog.ConfirmClickListener;
import app.ui.dialog.GroupItemClickListener;
import app.ui.dialog.SelectDeviceAdapter;
import app.ui.dialog.StartScanClickListener;
import app.ui.dialog.SupportEightClickListener;
import app.ui.dialog.SupportFourClickListener;
import app.ui.dialog.SupportTextClickListener;

import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupBottomDialog extends BottomPopupView {

    public View parallelView;
    public View connectionView;
    public View melneLinView;
    public View closeView;

    public TextView confirmTV;
    public View emptyView;

    public RecyclerView recyclerView;
    /**
     * Built in onCreate over groupList, so refreshList and the runnable must not run before
     * onCreate.
     */
    public ItemAdapter<DeviceAdapter.DeviceVO> adapter;

    public List<DeviceAdapter.DeviceVO> groupList = new ArrayList<>();
    public List<DeviceAdapter.DeviceVO> deviceList = new ArrayList<>();
    /**
     * Starts at -1 so that setTypeData(0) in onCreate differs from it and builds the first list.
     */
    public int currentType = -1;
    public ArrayList<DeviceAdapter.DeviceVO> selectedList = new ArrayList<>();
    public String groupTitle = "";
    public TextView titleTV;
    public boolean joinMode = false;
    // 允许加入群组的最大设备数量
    public int maxCount = 100;
    public boolean showTop = true;
    public UpdateImageView updateImageView;

    public GroupSelectCallback groupCallback;
    public DebugViewModel.Listener selectListener;

    /**
     * Bound to the main looper, so the runnable may touch views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The isShow check keeps it from updating views after dismissal. selectListener must also
     * implement ConnectCallback, or the cast throws.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShow() && selectListener != null) {
                updateDeviceList(((ConnectCallback) selectListener).getDevices());
                refreshList(currentType, true);
                updateImageView.setLoading(false);
            }
        }
    };
    public TextView selectDeviceTV;
    public int filterClassNumber=-1;
    /**
     * Clears deviceList but not groupList, so refreshList must run afterwards for the screen to
     * change. Returns this for chaining.
     */
    public CreateGroupBottomDialog updateDeviceList(SortedList<DeviceAdapter.DeviceVO> data){
        deviceList.clear();
        Log.d("灯串串联","data.size():"+data.size());
        for (int i = 0; i < data.size(); i++) {
            Log.d("灯串串联","getMacAddress:"+data.get(i).macAddress);
            ProductInfo product = ((MyApp)BaseApplication.instance).productInfo.provide(data.get(i).macAddress);
            // Devices without product info keep their earlier state and flag values.
            if (product != null) {


            Log.d("灯串串联","getGroupClassNumber:"+product.getGrupClassNumber());
            Log.d("灯串串联","getCategoryClassNumber:"+product.getCategoryClassNumber());
            Log.d("灯串串联","getCategoryNumber:"+product.getCategoryNumber());
            Log.d("灯串串联","getLed_Num:"+product.getLed_Num());
            data.get(i).state = product.getGrupClassNumber();
            // flag is reused to carry the product's LED count.
            data.get(i).flag = product.getLed_Num();//现在我要获取灯点数量
            product.getGroupClassChildNumber();
            Log.d("灯串串联","getGroupClassChildNumber:"+product.getGroupClassChildNumber());
            }

            // A filterClassNumber of -1 or less keeps every device. Otherwise a device is kept
            // only when its state equals filterClassNumber.
            if(filterClassNumber<=-1){
                deviceList.add(data.get(i));
            }else{
                if(filterClassNumber==data.get(i).state){
                    deviceList.add(data.get(i));
                }
            }

        }



        return this;
    }


    public int deviceCount=0;
    /**
     * Returns early when the type is unchanged and resetIfSame is false, so tapping the active tab
     * keeps the current selection. Any rebuild clears all selections.
     */
    public final void refreshList(int type, boolean resetIfSame) {
        if (currentType == type && !resetIfSame) return;
        currentType = type;
        // Type 3 highlights melneLinView, type 1 highlights connectionView, and every other type
        // highlights parallelView.
        if (type == 3) {
            parallelView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_6);
            connectionView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_6);
            melneLinView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_stroke_3c90ff_6);
        } else if (type == 1) { // 灯串串联
            parallelView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_6);
            connectionView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_stroke_3c90ff_6);
            melneLinView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_6);
        } else {
            parallelView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_stroke_3c90ff_6);
            connectionView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_6);
            melneLinView.setBackgroundResource(R.drawable.bg_solid_f9f9f9_6);
        }
        selectedList.clear();
        // 允许加入群组的最大设备数量
        maxCount = 100;
        //先清空群组列表
        groupList.clear();
        selectedList.clear();
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceAdapter.DeviceVO item = deviceList.get(i);
            // A negative state means it has not been resolved yet, so product info is queried
            // again. A device with no product info stays negative and is dropped below.
            if(item.state<0){
                IProductInfoProvider.IProductInfo product = ((MyApp)BaseApplication.instance).productInfo.provide(item.macAddress);
                if(product!=null)
                    item.state = product.getGrupClassNumber();
            }
            Log.d("群组功能","item.getGroupClassNumber()="+item.state);
            // Only devices with a positive group class are listed. For example, state 40 with
            // categoryNumber 1000001 passes type 3, while state 12 with that categoryNumber passes
            // type 1 but not type 3.
            if(item.state >0){
                if (type == 1) { //为 灯串串联
                    // 串联时的List列表 判断条件 categoryNumber 大于 1000000
                    if (item.categoryNumber == null || item.categoryNumber <= 1000000)
                        continue;
                } else if (type == 3) {
                    // 自由串联时的List列表 判断条件 categoryNumber 大于 1000000
                    if (item.categoryNumber == null || item.categoryNumber <= 1000000)
                        continue;
                    // 自由串联时的List列表 判断条件 群组类别 等于 40
                    if (item.state != 40)
                        continue;
                }
                //然后全部设置未选中
                item.selected = false;
                groupList.add(item);
            }
        }
        emptyView.setVisibility(groupList.size() == 0 ? View.VISIBLE : View.GONE);
        // A full redraw is used because groupList may have been rebuilt entirely.
        adapter.notifyDataSetChanged();
    }

    public CreateGroupBottomDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_create_group_bottom;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.view_container);
        updateImageView = findViewById(R.id.uiv_update);
        titleTV = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.view_empty);
        parallelView = findViewById(R.id.view_parallel);
        connectionView = findViewById(R.id.view_connection);
        melneLinView = findViewById(R.id.view_melneLin);
        recyclerView = findViewById(R.id.recyclerView);
        closeView = findViewById(R.id.iv_close);
        confirmTV = findViewById(R.id.tv_confirm);
        // joinMode and groupTitle must be set before the popup is created, because they are only
        // read here.
        confirmTV.setText(getResources().getString(joinMode ? R.string.join_the_group : R.string.next_step));
        titleTV.setText(TextUtils.isEmpty(groupTitle) ? getResources().getString(R.string.create_group) : groupTitle);
        findViewById(R.id.view_top).setVisibility(showTop ? VISIBLE : View.GONE);

        selectDeviceTV=findViewById(R.id.select_device);
        // The count in the text is fixed at 8, independent of maxCount and maxDevices.
        selectDeviceTV.setText(String.format(((MyApp)BaseApplication.instance).getString(R.string.Supportsuptoxdevices), 8));


        confirmTV.setOnClickListener(new ConfirmClickListener(this));
        closeView.setOnClickListener(new CancelClickListener(this));
        parallelView.setOnClickListener(new SupportEightClickListener(this));
        connectionView.setOnClickListener(new SupportFourClickListener(this));
        melneLinView.setOnClickListener(new SupportTextClickListener(this));
        updateImageView.setOnClickListener(new StartScanClickListener(this));

        adapter = new SelectDeviceAdapter(this, R.layout.item_create_group_select, groupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GroupItemClickListener(this));
        // deviceList is usually still empty here, so the list shows the empty view until
        // updateDeviceList and refreshList run.
        setTypeData(0);
    }

    /*----------------------------------------------------------------------------------
     * 名称：显示
     * 功能：
     * @params------------------------@--------------------------------------------------------*/
    public void showBottom(){
        getContext();
        PopupInfo info = new PopupInfo();
        info.isDismissOnTouchOutside = false;
        info.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo = info;
        show();
    }


    @Override
    public int getPopupHeight() {
        // For example, a 1920-pixel screen gives 1680. Integer math multiplies before dividing.
        return (MuralUtils.getScreenHeight(getContext()) * 7 / 8);
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Clearing the listener and removing the runnable stops list refreshes after the dialog
        // closes.
        this.selectListener = null;
        // 移除定时任务
        handler.removeCallbacks(refreshRunnable);
    }


    /**
     * Static entry point for the type click listeners. It never forces a rebuild when the type is
     * unchanged.
     */
    public static void selectType(CreateGroupBottomDialog dialog, int type) {
        dialog.setTypeData(type);
    }

    private void setTypeData(int type) {
        refreshList(type, false);
    }

    public interface GroupSelectCallback{

        void  onGroupSelected(int groupWith, ArrayList<DeviceAdapter.DeviceVO> selPos);

    }

    public int maxDevices = 2;

}
