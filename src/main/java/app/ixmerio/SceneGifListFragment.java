/*
 * Scene GIF screen: it lists downloaded scene GIFs from app storage in a two-column grid, and on
 * setup resets the device and sends the first scene's speed. A download event observer appends
 * newly downloaded scenes; it is registered with observeForever and removed in onDestroyView. The
 * speed bar writes DiyGlobalPictureConfig.diy_picture_speed, which seeds the bar on the next
 * setup. The right button of the brightness panel opens the "more" dialog.
 */
package app.ixmerio;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadScenePicturesUtils;
import com.welrelor.sslight.ui.scene.DownloadScenePictures.DownloadTaskClass;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ble.command2.BleRequest;
import app.ble.command2.SceneMode;
import app.ble.command2.TextCommand;
import app.core.GifUtils;
import app.file.FileOperations;
import app.mural.MuralUtils;
import app.scene.listeners2.GifSceneAdapter;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.base.BaseApplication;
import app.ui.scene.BrightnessPanel;

import gif.locality.ui.VideoItem;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 场景 GIF 列表界面
 */
public class SceneGifListFragment extends BaseTopBarFragment {
    public static final int TYPE_DEFAULT = 0;
    public RecyclerView recyclerView;
    public GifSceneAdapter sceneAdapter;
    /**
     * Shared with DownloadTaskObserver, which either appends to this list's adapter or replaces
     * it.
     */
    public List<VideoItem> sceneList;//Slot位置
    public SetSpeedView setSpeedView;
    private DownloadTaskObserver downloadTaskObserver;

    public void sendSceneSpeed(int scene_order) {
        // The speed sent is SceneSeekBarFragment.sProgress times ten; a progress of 5 sends 50.
        BleRequest command = new BleRequest(new SceneMode(scene_order, SceneSeekBarFragment.sProgress * 10));
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);
    }

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);
        sceneAdapter = new GifSceneAdapter(null, getContext());
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(sceneAdapter);
        // The adapter gets the same list object through setList and through dataList, so they stay
        // in step.
        sceneList = loadSceneList();
        sceneAdapter.setList(sceneList);
        sceneAdapter.dataList = sceneList;
        sceneAdapter.notifyDataSetChanged();
        sceneAdapter.setOnItemClickListener(new SceneItemClickListener(
                SceneGifListFragment.this));
        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.setVisibility(View.VISIBLE);
        setSpeedView.setOnSeekBarChangeListener(new SpeedSeekBarListener(
                SceneGifListFragment.this));
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(TextCommand.class).observe(SceneGifListFragment.this, new DiySpeedObserver(this));
        // The reset command goes out before the first scene's speed. get(0) cannot fail because
        // loadSceneList always returns at least one item.
        MuralUtils.sendResetCommand();
        sendSceneSpeed(sceneList.get(0).order);
        downloadTaskObserver = new DownloadTaskObserver(this);
        // Not tied to the lifecycle, so onDestroyView must remove it.
        LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class)
                .observeForever(downloadTaskObserver);

        BrightnessPanel brightnessPanel = new BrightnessPanel(getContext(), rootView);
        brightnessPanel.setSeekBarVisible(true);
        brightnessPanel.setRightButton(getContext().getResources().getDrawable(R.drawable.headcollect), new MoreButtonClickListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene_gif_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadTaskObserver != null) {
            LiveEventBus.get("refresh_gif_show_list", DownloadTaskClass.class)
                    .removeObserver(downloadTaskObserver);
            downloadTaskObserver = null;
        }
    }


    @Override
    public void onUserShowFragment() {
    }

    /**
     * 获取已下载的场景 Gif 图
     */
    public final List<VideoItem> loadSceneList() {
        List<VideoItem> dataList = new ArrayList<>();
        // Paths look like <filesDir>/Scene_show_res/<resourcesId>/Scene_<sceneNumber>.<mode
        // string>, and only files that exist are listed.
        String filePath_string = getCtx().getFilesDir().toString();
        int exists = 0;
        for (int j = 0; j < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.size(); j++) {

            for (int i = 0; i < DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).Scene_DATA.size(); i++) {
                if (DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).getSceneType() ==0||DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).getSceneType() ==0) {
                    String Scene_model_filePath_string = filePath_string + "/Scene_show_res/" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).getResourcesId();
                    // The directory is created even when the file inside is missing.
                    FileOperations.makeDirs(Scene_model_filePath_string);

                    Scene_model_filePath_string = Scene_model_filePath_string + "/Scene_" + DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).Scene_DATA.get(i).getSceneNumber() +"." +DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).getScene_show_mode_str();

                    boolean isExist = FileOperations.fileExists(Scene_model_filePath_string);
                    if (isExist) {
                        exists++;
                        dataList.add(new VideoItem(GifUtils.readGifBytes(getContext(), Scene_model_filePath_string), DownloadScenePicturesUtils.DownloadSceneConfig_this.Scene_DATA.get(j).Scene_DATA.get(i).getSceneNumber()));
                    }
                }
            }
        }

        Log.d("Gif_SceneFragment", "exist:" + exists);
        // The downloaded count is saved before the placeholder is added, so it is 0 when only the
        // placeholder is shown.
        DownloadScenePicturesUtils.DownloadSceneConfig_this.setAt_scene_all_num(exists);//赋值

        if (exists == 0) {//没有已下载的场景时填充默认图
            // With nothing downloaded, a single placeholder with number 1 is returned, so the list
            // is never empty.
            dataList.add(new VideoItem(GifUtils.readGifBytes(getContext(), "placeholdermapgif.gif"), 1));
        }
        return dataList;
    }

}
