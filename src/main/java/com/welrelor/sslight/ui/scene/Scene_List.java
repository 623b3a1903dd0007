/*
 * Shows a two-column grid of animated scene previews read from app assets and switches the
 * connected lights to the first scene in that grid. LanleRioSender.selectedIndex picks which fixed
 * set of GIFs is loaded, and each GIF is paired with the scene number that is sent to the device.
 * Tapping an item is handled by SceneItemClickListener, and moving the speed bar is handled by
 * ListSpeedSeekListener; both are given this activity. Speed replies from the device reach
 * ListSpeedObserver through the BLE model's TextCommand live data. Send_Cmd_Scene is the one path
 * here that builds a scene request and writes it to every device in the BLE model's MAC list.
 */
package com.welrelor.sslight.ui.scene;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import app.core.GifUtils;
import app.ble.command2.BleRequest;
import app.ble.command2.SceneMode;
import app.ble.command2.TextCommand;
import app.ui.base.BaseApplication;
import e.h.c.q.brightness.BarBrightnessActivity;
import app.diy.scene.LanleRioSender;
import gif.locality.ui.VideoItem;
import app.scene.listeners2.GifSceneAdapter;
import app.scene.listeners2.ListSpeedObserver;
import app.scene.listeners2.ListSpeedSeekListener;
import app.scene.listeners2.SceneItemClickListener;
import app.scene.listeners2.SceneSeekBarFragment;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene graphic display page
 */
public class Scene_List extends BarBrightnessActivity {

    /**
     * Grid of scene previews; it is assigned in onInitView, so it is null before that runs.
     */
    public RecyclerView recyclerView;
    /**
     * Speed bar under the grid; onInitView shows it and sets its starting value from
     * DiyGlobalPictureConfig.diy_picture_speed.
     */
    public SetSpeedView setSpeedView;

    /**
     * This layout must contain the views with ids recycler and setSpeedView, because onInitView
     * looks both up and uses them without a null check.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_gif__local_list;
    }

    //send command to the device
    public void Send_Cmd_Scene(int SceneNumber) {
        BleRequest request;
        // The shared seek-bar progress is multiplied by 10 before it goes into SceneMode; for
        // example, a progress of 7 sends a speed value of 70 together with the scene number.
        request = new BleRequest(new SceneMode(SceneNumber, SceneSeekBarFragment.sProgress * 10));
        int status = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // The request goes to every address in bleModel.macList, and both callback arguments are
        // null.
        bleModel.sendCommandWithCallback(bleModel.macList, request, null, null);
    }

    @Override
    public void onInitView() {
        // Builds a two-column grid of asset GIFs chosen by LanleRioSender.selectedIndex, then
        // switches the device to the first scene in the list.
        List<VideoItem> datas;
        // The adapter starts with no data; its list is filled only after the switch below has
        // built datas.
        GifSceneAdapter adapter = new GifSceneAdapter(null, getBaseContext());
        recyclerView = findViewById(R.id.recycler);
        // A span count of 2 lays the previews out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        recyclerView.setAdapter(adapter);

        datas = new ArrayList<>();
        //customize the scene order in the local list
        switch (LanleRioSender.selectedIndex) {
            // These four selectedIndex values fall through to one shared branch, so all of them
            // show the same seven GIFs in the same order.
            case 861861:
            case 862862:
            case 863863:
            case 871871:
                // The second VideoItem argument becomes its order. It is the scene number sent to
                // the device, so it has to match the number in the asset file name.
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_6.gif"), 6));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_9.gif"), 9));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_12.gif"), 12));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_21.gif"), 21));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_22.gif"), 22));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_23.gif"), 23));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_863863/gif_863_28.gif"), 28));

                break;

            // This branch fills the list with twenty GIFs whose orders run in sequence from 1 to
            // 20, so the first scene sent for this index is 1.
            case 32032:
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_01.gif"), 1));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_02.gif"), 2));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_03.gif"), 3));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_04.gif"), 4));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_05.gif"), 5));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_06.gif"), 6));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_07.gif"), 7));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_08.gif"), 8));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_09.gif"), 9));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_10.gif"), 10));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_11.gif"), 11));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_12.gif"), 12));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_13.gif"), 13));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_14.gif"), 14));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_15.gif"), 15));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_16.gif"), 16));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_17.gif"), 17));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_18.gif"), 18));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_19.gif"), 19));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_032032/scene2_20.gif"), 20));
                break;

            // The scene numbers in this branch skip values (1, 8 to 12, then 19), and the list
            // shows only those scenes.
            case 31031:
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_1.gif"), 1));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_8.gif"), 8));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_9.gif"), 9));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_10.gif"), 10));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_11.gif"), 11));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_12.gif"), 12));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_031031/gif_031031_19.gif"), 19));


                break;

            // Six scenes are listed here, and the first one sent is scene 22.
            case 38038:
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_038038/gif_038_22.gif"), 22));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_038038/gif_038_25.gif"), 25));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_038038/gif_038_27.gif"), 27));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_038038/gif_038_32.gif"), 32));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_038038/gif_038_33.gif"), 33));
                datas.add(new VideoItem(GifUtils.readAssetBytes(getBaseContext(),"gif_038038/gif_038_40.gif"), 40));

                break;

            // Any other selectedIndex leaves datas empty, so the grid shows nothing. The reset
            // command below is still sent.
            default:
                break;
        }

        // UI Setting
        adapter.setNewInstance(datas);
        // dataList points to the same list that setNewInstance receives, so both refer to one
        // shared list.
        adapter.dataList = datas;
        adapter.notifyDataSetChanged();
        // The click listener receives the adapter so it can look up the tapped VideoItem.
        adapter.setOnItemClickListener(new SceneItemClickListener(this,adapter));
        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.setVisibility(View.VISIBLE);
        setSpeedView.setOnSeekBarChangeListener(new ListSpeedSeekListener(this));
        // The bar starts at the global DIY picture speed, not at SceneSeekBarFragment.sProgress,
        // which Send_Cmd_Scene reads.
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);


        // The observer is registered before the reset and scene writes below, so the
        // speed replies (TextCommand) those writes raise reach ListSpeedObserver while this activity is
        // alive.
        int status = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel()
                .getLiveData(TextCommand.class)
                .observe(this,
                        new ListSpeedObserver(this));
        // The reset is sent before the first scene command, so the device is reset first and then
        // given the scene.
        MuralUtils.sendResetCommand();//Send reset command
        // Sent only when datas is non-empty, and only the selectedIndex values listed above fill it.
        if (!datas.isEmpty()) {
            Send_Cmd_Scene(datas.get(0).order);
        }
    }

}
