/*
 * Shows a four-column grid of GIF scene files found in local storage, lets the user set speed,
 * loop mode and loop count, and sends the loop settings to the connected BLE devices. onInitView
 * fills the grid from getLocalAllVideo and shows a placeholder GIF when nothing is found. It then
 * wires the listeners and the observers for text-command replies and download refresh events, and
 * finally calls toggleLoopMode. toggleLoopMode and sendGifLoopConfig both read the loop flag, loop
 * count and chosen indices from the app's saved settings, and sendGifLoopConfig pushes them as a
 * GifCommand to the BLE model's address list. getLocalAllVideo derives a resource id from the
 * selected scene index and the group settings, then collects the files that exist for that id.
 */
package com.welrelor.sslight.ui.gif_locality;

import app.mural.MuralUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClassList;
import com.welrelor.sslight.widget.SetSpeedView;

import com.bumptech.glide.request.RequestOptions;
import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.GifCommand;
import app.ble.command2.TextCommand;
import e.h.c.q.brightness.BarBrightnessActivity;
import app.file.FileOperations;
import gif.locality.ui.DownloadObserver;
import gif.locality.ui.LocalVideoAdapter;
import gif.locality.ui.LocalVideoClickListener;
import gif.locality.ui.LoopCountClickListener;
import gif.locality.ui.LoopToggleClickListener;
import gif.locality.ui.PictureSpeedObserver;
import gif.locality.ui.SpeedSeekBarListener;
import gif.locality.ui.VideoItem;
import app.diy.scene.LanleRioSender;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class gif_Local_list extends BarBrightnessActivity {

    public ImageView setButton;
    public LocalVideoAdapter adapter;
    public SetSpeedView speedView;
    public ImageView defaultImage;
    public RecyclerView recyclerView;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gif__local_list;
    }//GIF本地界面

    @Override
    public void onInitView() {
        // The adapter starts with null data; the real list is set a few lines below through
        // setNewInstance.
        adapter = new LocalVideoAdapter(null,this);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        recyclerView.setAdapter(adapter);
        List<VideoItem> list;
        list = getLocalAllVideo();
        adapter.setNewInstance(list);
        // The adapter's videos field refers to the same list instance as its displayed data, so
        // both see identical items.
        adapter.videos =list;
        defaultImage=findViewById(R.id.default_gif);
        // With no local files, a placeholder GIF is read from assets and loaded with Glide at the
        // screen's pixel size, falling back to default_image while loading or on error.
        if (list.size()==0){
            defaultImage.setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            byte[] defaultGif= GifUtils.readAssetBytes(getCtx(),"placeholdermapgif.gif");
            com.bumptech.glide.request.BaseRequestOptions<RequestOptions> option = new RequestOptions();

            option.error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image).override(width, height);
            com.bumptech.glide.Glide.with(getCtx()).load(defaultGif)
                    .apply(option).into(defaultImage);
        }
        adapter.setOnItemClickListener(new LocalVideoClickListener(this));

        speedView=findViewById(R.id.setSpeedView);
        speedView.setVisibility(View.VISIBLE);
        speedView.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        // The seek bar starts at the shared diy_picture_speed value, and user changes are handled
        // by SpeedSeekBarListener.
        speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        int defaultInt = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(TextCommand.class).observe(this,new PictureSpeedObserver(this));

        MuralUtils.sendResetCommand();

        setButton =findViewById(R.id.gif_set);
        setButton.setVisibility(View.VISIBLE);
        String  bar_title=getResources().getString(R.string.GIF_Effect);
        titleText.setText(bar_title);

        setButton.setOnClickListener(new LoopCountClickListener(this));

        LoopToggleClickListener loopToggleClickListener = new LoopToggleClickListener(this);
        // The right text and the whole title bar share one listener, so a tap on either one
        // toggles loop mode.
        rightText.setOnClickListener(loopToggleClickListener);
        titleBarLayout.setOnClickListener(loopToggleClickListener);
        // This runs once at startup so that the title text, the loop-count button and the devices
        // match the saved loop flag. It needs the adapter, rightText and setButton already set up,
        // so it must stay after them.
        toggleLoopMode();
        DownloadScenePicturesUtils.DownloadScenePictures_init(getCtx());
        // A download event posted on "refresh_gif_show_list" is delivered to DownloadObserver only
        // while this activity is alive.
        LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class).observe(this, new DownloadObserver(this));
    }
    /**
     * Reflects the saved loop flag without changing it. In loop mode the right text reads cancel,
     * the saved chosen indices are marked and the loop-count button is shown. Otherwise the right
     * text reads loop, loop choosing ends, selection moves to row 0 and the button is hidden. Both
     * branches send the current configuration to the devices.
     */
    public void toggleLoopMode() {
        int group_number = MyApp.DEFAULT_INT;
        ArrayList<Integer> gif_chooseNum_List = ((MyApp) BaseApplication.instance).getAppSave().getGif_chooseNum_List();
        if (((MyApp) BaseApplication.instance).getAppSave().isGif_loop_state()) {
            String cancel = getResources().getString(R.string.cancel);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(cancel);
            adapter.markChosen(gif_chooseNum_List,0,true);
            sendGifLoopConfig();
            adapter.notifyDataSetChanged();
            setButton.setVisibility(View.VISIBLE);
        } else {
            String loop = getResources().getString(R.string.Loop);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(loop);
            adapter.notifyDataSetChanged();

            sendGifLoopConfig();
            adapter.loopChoosing = false;
            // The old selected row gets the "no_click" payload and row 0 gets "click", so only
            // those two rows rebind. The order matters, because selectedPosition is overwritten
            // between the two notifications.
            adapter.notifyItemChanged(adapter.selectedPosition,"no_click");
            adapter.selectedPosition=0;
            adapter.notifyItemChanged(adapter.selectedPosition,"click");

            setButton.setVisibility(View.GONE);
        }
    }

    public void sendGifLoopConfig() {
        int group_type = MyApp.DEFAULT_INT;
        ArrayList<Integer> gif_chooseNum_List = ((MyApp) BaseApplication.instance).getAppSave().getGif_chooseNum_List();
        boolean gif_loop_state = ((MyApp) BaseApplication.instance).getAppSave().isGif_loop_state();
        int gif_loop_count = ((MyApp) BaseApplication.instance).getAppSave().getGif_loop_count();
        // The command carries the fixed first argument 2 plus the saved loop flag, loop count and
        // chosen indices. Both callbacks are null, so no result is observed here.
        GifCommand command = new GifCommand(2, gif_loop_state,gif_loop_count, gif_chooseNum_List);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList,
                command, null, null);
    }

    /**
     * Returns one VideoItem for each matching file that exists. Only the thumbnail is set on each
     * item, and the number of files found is also written to the shared download config.
     */
    public final List<VideoItem> getLocalAllVideo() {
        List<VideoItem> list = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();

        String sdCardPath = getCtx().getFilesDir().toString();
        String Scene_show_res = sdCardPath + "/Scene_show_res/";
        // SceneId stays at 162 unless a branch below changes it. Index 151151 gives connected size
        // + 251 for group type 1 (3 connected gives 254) and 252 for any other type. Index 844844
        // gives 259. Any other index with group type 1 and a connected size of at least 0 gives
        // size + 161 (2 gives 163); other cases keep 162.
        int SceneId = 162;
        DownloadTaskClassList ScenePictures = new DownloadTaskClassList();
        if (LanleRioSender.selectedIndex == 151151) {
            int group_number = MyApp.DEFAULT_INT;
            if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1) {
                SceneId = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ConnectedSize() + 251;

            } else {
                ((MyApp) BaseApplication.instance).sysParameter.getGroup_type();
                SceneId = 252;
            }
        } else if (LanleRioSender.selectedIndex == 844844) {
            SceneId = 259;
        }else
        {
            int group_number = MyApp.DEFAULT_INT;
            if (((MyApp) BaseApplication.instance).sysParameter.getGroup_ConnectedSize() >= 0
                    && ((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1) {
                SceneId = ((MyApp) BaseApplication.instance).sysParameter.getGroup_ConnectedSize() + 161;
            } else if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 2) {
            }


        }
        Log.d("本地GIF", "ResourcesId:" + SceneId);
        Log.d("本地GIF", "DownloadSceneConfig_this.Scene_DATA.size():" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size());
        int exist = 0;
        String url = DownloadScenePicturesUtils.DownloadSceneConfig_this.getZipFileName();
        // The outer loop walks scene groups and the inner loop walks each group's scenes. Only
        // groups with scene type 1000 and a resource id equal to SceneId contribute, one candidate
        // file per scene number.
        for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); i++) {
            for (int j = 0; j < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {

                if (1000 == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType() && DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId() == SceneId) {
                    String localPath = Scene_show_res + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();
                    // The directory for the resource id is created even when none of its files
                    // exist.
                    FileOperations.makeDirs(localPath);

                    String fileName;
                    // When both the zip URL and the CDN URL are set, the name starts with the zip
                    // file name plus "_"; otherwise it starts with "/Scene_". For example, scene
                    // number 5 with mode "gif" in the second case becomes
                    // files/Scene_show_res/162/Scene_5.gif.
                    if (DownloadScenePicturesUtils.DownloadSceneConfig_this.getZipUrl() != null && DownloadScenePicturesUtils.DownloadSceneConfig_this.getZipCdnUrl() != null) {
                        Log.d("GIF播放", url);
                        fileName =  url+"_";

                    } else {
                        fileName =  "/Scene_";
                    }
                    fileName = fileName + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber() + "." + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();
                    if (FileOperations.fileExists(localPath + fileName)) {
                        exist++;
                        data.add(localPath + fileName);

                    }

                }

            }
        }
        Log.d("Gif_SceneFragment", "exist:" + exist);
        // The count written here is the number of files this scan found, not the number of scenes
        // listed in the config.
        DownloadScenePicturesUtils.DownloadSceneConfig_this.setAt_scene_all_num(exist);
        for (int i = 0; i < data.size(); i++) {
            VideoItem videoItem = new VideoItem();
            // The path is not kept in the item, so list order (group order, then scene order) is
            // the only link between a grid cell and data.
            videoItem.thumbnail = GifUtils.loadThumbnail(gif_Local_list.this, data.get(i));
            Log.d("本地GIF", data.get(i));
            list.add(videoItem);
        }
        return list;
    }

}
