/*
 * Builds a grid of scene previews from picture files downloaded into the app's files directory,
 * filtered by the scene id passed in the intent. It then resets the device and applies the first
 * listed scene through a SceneViewModel. getLocalAllVideo walks the downloaded scene configuration
 * and keeps only the files that exist on disk. If none exist it adds a placeholder, so the list
 * always has at least one item. A "refresh_gif_show_list" event bus channel and the BLE
 * TextCommand live data both feed observers that receive this activity.
 */
package com.welrelor.sslight.ui.scene;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;
import com.welrelor.sslight.widget.SetSpeedView;

import app.core.GifUtils;
import app.ble.command2.TextCommand;
import app.ui.base.BaseApplication;
import e.h.c.q.brightness.BarBrightnessActivity;
import app.file.FileOperations;
import gif.locality.ui.VideoItem;
import app.scene.listeners2.GifSceneAdapter;
import app.scene.listeners2.LocalVideoObserver;
import app.scene.listeners2.PlusSpeedObserver;
import app.scene.listeners2.SceneItemClickListener2;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.scene.listeners2.SpeedProgressListener;
import app.mural.MuralUtils;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Scene graphic display page
 */
public class Scene_list_plus extends BarBrightnessActivity {

    public RecyclerView recyclerView;
    public GifSceneAdapter adapter;
    public SetSpeedView setSpeedView;
    /**
     * The same list is given to the adapter and kept in dataList, so the observers that receive
     * this activity share it.
     */
    public List<VideoItem> localVideos;
    /**
     * Keeps its initial 0 only when there is no intent; if the intent lacks the "sceneId" extra it
     * becomes -1.
     */
    public int sceneId = 0;
    /**
     * Applies scene modes to the device; onInitView creates a new one each time it runs.
     */
    public SceneViewModel sceneSender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gif__local_list;
    }


    @Override
    public void onInitView() {
        if (getIntent() != null) {
            // With -1, getLocalAllVideo matches only groups whose scene type is 0 or equals -1.
            sceneId = getIntent().getIntExtra("sceneId", -1);
        }
        sceneSender = new SceneViewModel();
        adapter = new GifSceneAdapter(null, getBaseContext());
        recyclerView = findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2)); //view style is GridView
        recyclerView.setAdapter(adapter); //load adapter
        // getLocalAllVideo must run after sceneId is read, because its filter depends on sceneId.
        localVideos = getLocalAllVideo();
        adapter.setNewInstance(localVideos);
        adapter.dataList = localVideos;
        adapter.notifyDataSetChanged();

        // This listener receives only the activity, so it reaches the adapter and data through the
        // public fields.
        adapter.setOnItemClickListener(new SceneItemClickListener2(this));
        // UI Setting
        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.setVisibility(View.VISIBLE);
        setSpeedView.setOnSeekBarChangeListener(new SpeedProgressListener(this));
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        int status = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel()
                .getLiveData(TextCommand.class)
                .observe(this,
                        new PlusSpeedObserver(this));
        //Start sending reset commands to equipment
        MuralUtils.sendResetCommand();


        // get(0) cannot fail, because getLocalAllVideo adds a placeholder whenever nothing is
        // found. In that case the order is 1.
        int sceneByOrderId = localVideos.get(0).order;
        //Send commands to equipment
        sceneSender.applySceneMode(sceneByOrderId, SceneSeekBarFragment.sProgress);
        // The observer stays bound to this activity's lifecycle and receives DownloadTaskClass
        // events posted on "refresh_gif_show_list".
        LiveEventBus
                .get("refresh_gif_show_list", DownloadTaskClass.class)
                .observe(this, new LocalVideoObserver(this));
    }


    /**
     * Collects the scene pictures stored locally, or a placeholder if none exist
     */
    public final List<VideoItem> getLocalAllVideo() {
        // A file is added only if it exists, so the list order follows the group order and then
        // the scene order in the configuration.
        List<VideoItem> videoItemList = new ArrayList<>();
        int exist = 0;
        String filesDir = getCtx().getFilesDir().toString();

        for (int s = 0; s < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); s++) {//Loop through all scene groups
            for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).Scene_DATA.size(); i++) {//Loop through the scenes of a group
                // A group is included if its scene type equals sceneId, and groups of type 0 are
                // included for every sceneId.
                if (sceneId == DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).getSceneType() || DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).getSceneType() == 0) {

                    // The folder is filesDir/Scene_show_res/ followed by the group's resources id.
                    String Scene_show_res_path = filesDir + "/" + "Scene_show_res/" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).getResourcesId();//find the correct path
                    // Each matching scene creates its group folder, even when the picture is not
                    // there.
                    FileOperations.makeDirs(Scene_show_res_path);
                    // For example, scene number 4 with a show-mode string of "gif" gives
                    // "/Scene_4.gif", which is appended to the folder path.
                    String scene_img_path = "/" + "Scene_" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).Scene_DATA.get(i).getSceneNumber() + "." + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).getScene_show_mode_str();//find the correct name
                    if (FileOperations.fileExists(Scene_show_res_path + scene_img_path)) {
                        exist++;
                        videoItemList.add(new VideoItem(GifUtils.readGifBytes(getCtx(), Scene_show_res_path + scene_img_path), DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(s).Scene_DATA.get(i).getSceneNumber()));
                    }

                }
            }

        }
        Log.e("Gif_SceneFragment", "exist:" + exist);
        // The found count is stored on the shared download configuration, and it is 0 when the
        // placeholder is used.
        DownloadScenePicturesUtils.DownloadSceneConfig_this.setAt_scene_all_num(exist);
        if (exist == 0) {//ifnot exist, add place holder picture
            // The placeholder is read from the plain name "placeholdermapgif.gif" and is given
            // order 1, which onInitView then sends as the scene.
            videoItemList.add(new VideoItem(GifUtils.readGifBytes(getCtx(), "placeholdermapgif.gif"), 1));
        }
        return videoItemList;
    }
}
