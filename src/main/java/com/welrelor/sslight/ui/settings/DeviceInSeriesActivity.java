/*
 * Shows the lamp-bead count screen. It inflates the layout returned by getLayoutId, opens a dialog
 * listener from the bead row, and binds a SeriesListObserver to the BLE model's SeriesInfo live
 * data. It then sends a SeriesInfo query to the addresses in the model's mac list. The label shows
 * 0 until showLampCount is called again.
 */
package com.welrelor.sslight.ui.settings;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ble.command2.SeriesInfo;
import app.device.setting.listener.LedCountDialogListener;
import app.device.setting.listener.SeriesListObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置灯珠数设置界面 (串数)
 */
public class DeviceInSeriesActivity extends BaseActivity {

    //默认
    public static final int DEFAULT_INDEX = 0;
    //标题
    public TextView titleText;
    public LinearLayout rightBarLayout;

    public LinearLayout lampBeadsLayout;
    public TextView lampBeadsText;
    public Integer lampCount = 0;
    public List<Integer> lampList = new ArrayList<Integer>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_device_in_series;
    }

    @Override
    public void onInitView() {
        //各控件映射
        titleText = findViewById(R.id.tv_top_bar_text);
        LinearLayout leftBarLayout = findViewById(R.id.ll_top_bar_left);
        ImageButton backButton = findViewById(R.id.ibt_top_bar_back);
        rightBarLayout = findViewById(R.id.ll_top_bar_right);
        ImageButton rightButton = findViewById(R.id.ibt_top_bar_right);
        lampBeadsLayout = findViewById(R.id.ll_set_number_of_lamp_beads);
        lampBeadsText=findViewById(R.id.tv_number_of_lamp_beads);
        //设置标题
        titleText.setText(R.string.set_the_number_of_lamp_beads);
        //隐藏控件
        rightBarLayout.setVisibility(View.INVISIBLE);
        //置空点击事件
        rightBarLayout.setOnClickListener(null);
        titleText.setOnClickListener(null);
        //设置控件监听事件
        lampBeadsLayout.setOnClickListener(new LedCountDialogListener(this));
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(SeriesInfo.class).observe(this,new SeriesListObserver(DeviceInSeriesActivity.this));
        //显示灯珠数并发送命令查询串数
        showLampCount(0);
        BleModel mModel = ((MyApp) BaseApplication.instance).getBleModel();
        SeriesInfo SN = new SeriesInfo();
        // Both callback arguments are null, so any reply can reach this screen only through the
        // SeriesInfo live data observed above.
        mModel.sendCommandWithCallback(mModel.macList, SN, null, null);
    }

    /**
     * 显示灯珠数量
     *
     * @param bin 灯珠数量
     */
    @SuppressLint("SetTextI18n")
    public final void showLampCount(int bin) {
        // No space separates the number from the unit, so showLampCount(120) displays "120LEDs("
        // followed by the one_side string and ")".
        lampBeadsText.setText(bin + "LEDs" + "(" + getResources().getString(R.string.one_side) + ")");
    }




}
