/*
 * Shows downloaded scene previews in a two-column grid and sends the tapped scene to the device
 * through SceneViewModel. getLocalAllVideo scans the groups in
 * DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA and keeps only the files already
 * on disk, so the list holds downloaded scenes only. The show mode of the first group it scans
 * fixes resource_Type. Type 2 builds path-based items for MP4GIF_Matrix_Adapter; any other type
 * builds in-memory GIF items for GifSceneAdapter. A "refresh_gif_show_list" event rescans and
 * updates whichever adapter was created. The speed bar writes the shared picture speed and
 * forwards it through MuralUtils, and incoming TextCommand events move the bar.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import app.mural.MuralUtils;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.TextCommand;
import app.file.FileOperations;
import app.ui.scene.BrightnessPanel;
import app.scene.listeners2.GifSceneAdapter;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import gif.locality.ui.VideoItem;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class MP4GIF_MatrixSceneActivity extends AppCompatActivity {
    public RecyclerView recycler;
    private SceneViewModel sceneVM;
    public GifSceneAdapter videoAdapter;
    public List<VideoItem> localVideoList;
    private ArrayList<String> mDatas = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp4_gif_matrix_scene);
        sceneVM = new SceneViewModel();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * rvSceneListInit has to run first because its scan sets resource_Type and creates the one
     * adapter that the event handler later updates. The GIF click handler reads setSpeedView,
     * which SeekBar_init assigns; that is fine because taps only arrive after init returns.
     */
    public void init() {
        View rootView = getWindow().getDecorView();

        rvSceneListInit();
        layout_top_bar_module_this_init(rootView);
        LiveEventBus_init();
        SeekBar_init();
    }

    /**
     * sceneId 0 lets every group through the scan filter, because a group passes when its scene
     * type equals sceneId or is 0. resource_Type 0 means no mode is chosen yet; the first scanned
     * group's show mode replaces it, and 2 selects the MP4 path.
     */
    public int sceneId=0;
    public int resource_Type=0;
    public MP4GIF_Matrix_Adapter MP4GIF_Matrix_Adapter;

    /**
     * The observer is bound to this activity's lifecycle, so it stops when the activity is
     * destroyed. The event's payload is ignored and only triggers a rescan.
     */
    public void LiveEventBus_init() {
        LiveEventBus.get(
                        "refresh_gif_show_list", DownloadTaskClass.class)
                .observe(this, new Observer<DownloadTaskClass>(){
                    @Override
                    public void onChanged(DownloadTaskClass dtc) {
                        if (resource_Type == 2) {
                            UpdateSceneList_MP4();
                        } else {
                            UpdateSceneList();
                        }
                    }
                });
    }
    /**
     * The scene number goes out together with the current SceneSeekBarFragment.sProgress value.
     */
    public void Send_Cmd_Scene(int scenNum) {

        sceneVM.applySceneMode(scenNum,SceneSeekBarFragment.sProgress);

    }
    /**
     * With fewer than 2 items shown (for example only the placeholder), the whole list is
     * replaced. Otherwise only entries past the old size are appended: 3 shown and 5 scanned adds
     * tempList[3] and tempList[4]. This assumes earlier entries keep their order in the scan.
     */
    public void UpdateSceneList() {
        List<VideoItem> tempList = getLocalAllVideo();
        if (localVideoList.size()<2){
            //无数据显示时，直接刷新
            videoAdapter.setNewInstance(tempList);
            localVideoList = tempList;

            videoAdapter.dataList=localVideoList;
            videoAdapter.notifyDataSetChanged();
        }else {
            //有数据时最应用增量刷新
            for (int i=localVideoList.size();i<tempList.size();i++){
                //创建新数据
                videoAdapter.addData(tempList.get(i));
            }
        }
    }
    /**
     * Swaps the MP4 adapter's list for a fresh scan; setData triggers a full rebind of every tile.
     */
    public void UpdateSceneList_MP4() {
        List<VideoItem> tempList = getLocalAllVideo();

        int size = localVideoList.size();
        localVideoList = tempList;

        MP4GIF_Matrix_Adapter.setData(tempList);
    }

    public BrightnessPanel layout_top_bar_module_this;
    /**
     * Builds the top bar; the left area and the back button share one listener that finishes the
     * activity.
     */
    public void layout_top_bar_module_this_init(View rootView) {

        // init
        BrightnessPanel brightnessPanel
                = new BrightnessPanel(MP4GIF_MatrixSceneActivity.this, rootView);

        // 隐藏亮度按钮
        brightnessPanel.setSeekBarVisible(false);
        // 顶部栏标题
        String title = getString(R.string.effect);
        brightnessPanel.titleText.setText(title);
        // 关闭事件
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        brightnessPanel.topBarLeft.setOnClickListener(closeListener);
        brightnessPanel.backButton.setOnClickListener(closeListener);

        // This later call leaves the panel's seek bar visible, overriding the hide above.
        brightnessPanel.setSeekBarVisible(true);
        layout_top_bar_module_this = brightnessPanel;
    }
    public void rvSceneListInit() {
        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The scan must happen before the adapter choice below, because it is what sets
        // resource_Type.
        localVideoList = getLocalAllVideo();
        if(resource_Type==2) {
            MP4GIF_Matrix_Adapter= new MP4GIF_Matrix_Adapter(getContext());
            MP4GIF_Matrix_Adapter.setData( localVideoList);//加载数据
            recycler.setAdapter( MP4GIF_Matrix_Adapter);
            MP4GIF_Matrix_Adapter.setOnItemChangedListener(new MP4GIF_Matrix_Adapter.OnItemChangedListener() {
                @Override
                public void onIvSceneImagClicked(VideoItem videoItem, int position) {
                    // The item's order field is sent as the scene number.
                    Send_Cmd_Scene(videoItem.order);
                }
            });

        }else {

            // The same list object is given through setNewInstance and also assigned to dataList.
            videoAdapter = new GifSceneAdapter(null,getContext());
            videoAdapter.setNewInstance(localVideoList);
            videoAdapter.dataList = localVideoList;
            videoAdapter.notifyDataSetChanged();
            recycler.setAdapter(videoAdapter);

            //GIF选中操作
            videoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the adapter's current data, so appended items are found
                    // at their positions. It then highlights the tile and marks the speed view as
                    // playing.
                    VideoItem videoItem = (VideoItem) videoAdapter.getData().get(position);
                    Log.d("gif_locality", "position:" + position);
                    Send_Cmd_Scene(videoItem.order);
                    videoAdapter.setChooseNum(position);
                    setSpeedView.setPlaying(true);
                }
            });

        }

        Log.d("MP4GIF列表", "resource_Type:" + resource_Type);
        Log.d("MP4GIF列表", "localVideoList:" + localVideoList);
    }

    /**
     * Each candidate path is filesDir + "/Scene_show_res/" + resourcesId + "/Scene_" + sceneNumber
     * + "." + the group's mode string; for example, resourcesId 7 and scene 3 give
     * .../Scene_show_res/7/Scene_3.<ext>. Only files that exist become items.
     */
    private List<VideoItem> getLocalAllVideo() {
        List<VideoItem> mDatas = new ArrayList<>();
        int exist_int = 0;

        String Base_Path = getContext().getFilesDir().toString();
        for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); i++) {//遍历组
            Log.d("MP4GIF列表", "i:" + i);
            // Groups are scanned in order, so the first group with a nonzero show mode fixes
            // resource_Type, and groups with any other mode are skipped from then on.
            if(resource_Type == 0) {
                resource_Type = DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode();
            }
            Log.d("MP4GIF列表", "resource_Type:" + resource_Type);
            if(resource_Type == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode()){
                for (int io = 0; io < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); io++) {
                    if((sceneId == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType())||(DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getSceneType() == 0)) {

                        String Show_local_path = Base_Path + "/Scene_show_res/" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();

                        // Creates the group's folder even when no file is found yet.
                        FileOperations.makeDirs(Show_local_path);
                        String local_File = "/Scene_" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(io).getSceneNumber() +"."+ DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();

                        //检测此文件是否已经存在
                        if (FileOperations.fileExists(Show_local_path + local_File)) {
                            exist_int++;
                            // MP4 items keep only the path, while GIF items load the whole file
                            // into memory during the scan.
                            if(resource_Type==2){
                                mDatas.add(new VideoItem( Show_local_path + local_File,DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(io).getSceneNumber()));

                            }else {
                                mDatas.add(new VideoItem(GifUtils.readGifBytes(getContext(), Show_local_path + local_File), DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(io).getSceneNumber()));
                            }
                        }
                    }
                }
            }
        }

        Log.d("MP4GIF列表", "exist:" + exist_int);
        // Records how many files were found, so the count in the config reflects the last scan.
        DownloadScenePicturesUtils.DownloadSceneConfig_this.setAt_scene_all_num(exist_int);
        // When nothing is downloaded, one placeholder with scene number 1 keeps the grid from
        // being empty. Its type follows resource_Type.
        if(exist_int==0){

            if(resource_Type == 2){
                mDatas.add( new VideoItem(R.raw.placeholdermapmp4,1));
            } else {
                mDatas.add( new VideoItem(GifUtils.readGifBytes(getContext(), "placeholdermapgif.gif"),1));
            }

        }

        return mDatas;
    }

    private SetSpeedView setSpeedView;
    /**
     * Wires the speed bar, shows the stored speed, starts listening for device speed commands,
     * then sends a reset command.
     */
    public void SeekBar_init() {
        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.setVisibility(View.VISIBLE);
        setSpeedView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Programmatic setProgress calls report fromUser false, so the initial value and
                // device-driven updates are not sent back to the device.
                if(!fromUser) {
                    return;
                }

                    DiyGlobalPictureConfig.diy_picture_speed = progress;
                    MuralUtils.setSpeed(progress);

                    Log.d("速度条","DiyGlobalPictureConfig.diy_picture_speed1:"+DiyGlobalPictureConfig.diy_picture_speed+fromUser);

            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Setting the initial value here does not send anything, because of the fromUser check
        // above.
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(TextCommand.class).observe(this, this::setSpeedFromEvent);

         MuralUtils.sendResetCommand();
    }
    /**
     * Parses command.text as an integer; text that is not a number throws NumberFormatException.
     * The resulting bar move is not sent back, because fromUser is false.
     */
    public void setSpeedFromEvent(TextCommand command) {


        DiyGlobalPictureConfig.diy_picture_speed = Integer.parseInt(command.text);

        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed2:" + DiyGlobalPictureConfig.diy_picture_speed);

    }
    public Context getContext() {
        return this;
    }

}
