/*
 * Builds the shared part of a scene control screen: a big seek bar, a speed control and a
 * view-pager container. The scene views themselves are left to subclasses through setupSceneViews.
 * The final onInitView reads product info for the first connected MAC and derives the global DIY
 * flag and the GIF scene numbers from the activity's group. It then hands off to the subclass and
 * wires the speed control to both user input and the speed reported over BLE. Big-bar progress and
 * speed are restored from static state kept in SceneSeekBarFragment and DiyGlobalPictureConfig.
 */
package app.scene.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ble.command2.GetSceneSpeedCmd;
import app.diy.model.LanleRioData;
import app.ixmerio.BaseTopBarFragment;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.ui.base.BaseApplication;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * 场景控制模块
 */

public abstract class BaseSceneFragment extends BaseTopBarFragment
        implements SeekBar.OnSeekBarChangeListener, SceneViewModel.SceneModeCallback {
    /**
     * Recreated on every onInitView, so callers must use the current instance rather than one
     * cached from an earlier view.
     */
    public SceneViewModel sceneController;
    public SeekBar bigSeekBar;
    /**
     * Stays null when the product reports no supported scenes, which also skips the background
     * colour step at the end of onInitView.
     */
    public LanleRioData groupInfo;
    public SetSpeedView speedView;
    public RelativeLayout viewPagerContainer;

    /**
     * Starts empty and is replaced only when the product has scenes; pager code indexes into it by
     * page position.
     */
    public List<IProductInfoProvider.IGifMp4SceneNumber> gifSceneNumbers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_scene_1;
    }

    @Override
    public final void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        sceneController = new SceneViewModel();

        getBarRight().setVisibility(View.INVISIBLE);
        //操作面板条添加
        bigSeekBar = (SeekBar) getView().findViewById(R.id.seekbar_big);
        // Progress runs from 0 to 99, and the value shared with SceneSeekBarFragment is applied
        // right after.
        bigSeekBar.setMax(99);
        setSeekBarBigProgress(SceneSeekBarFragment.sProgress);

        MyApp ma = (MyApp) BaseApplication.instance;
        String mainMac = ma.bleCallback.getFirstMac();

        IProductInfoProvider.IProductInfo info = ma.productInfo.provide(mainMac);
        List<SceneInfo> scenes = info.getSupportedSceneList();
        if (!scenes.isEmpty()) {
            SceneInfo firstScene = scenes.get(0);
            //用于判断GIF的属性
            groupInfo = ((MainGroupActivity) getActivity()).groupDbModel;

            // DIY stays on only if every part has a non-null category number of at least 1000000.
            // For example, parts with 1200000 and 800000 end with DIY off because of the second
            // part. This is the same static flag that GroupSceneFragment writes.
            DiyGlobalPictureConfig.isSupportDiy = true;
            for (int i = 0; i < groupInfo.parts.size(); i++) {
                Log.d("进入列表闪退", LogUtils.builder("mac:").append(groupInfo.parts.get(i).macAddress).toString());
                Log.d("进入列表闪退", "getCategoryNumber:" + (groupInfo.parts.get(i).categoryNumber));

                if ((groupInfo.parts.get(i).categoryNumber == null || groupInfo.parts.get(i).categoryNumber < 1000000)
                        ) {
                    DiyGlobalPictureConfig.isSupportDiy = false;
                }
            }
            // Reads the first part, so the group must hold at least one part here and in the steps
            // below.
            Log.d("并连", LogUtils.builder("groupDeviceDbModel.deviceList.get(0).getCategoryNumber()").append(groupInfo.parts.get(0).categoryNumber).toString());

            // The GIF scene numbers are chosen only by the first part's state.
            gifSceneNumbers = ma.productInfo.provideGifSceneNumbers(groupInfo.parts.get(0).state);

            if (gifSceneNumbers.isEmpty()) {
                Timber.w("IGifSceneNumber is empty!", new Object[0]);
            }
        }

        // Runs after groupInfo and gifSceneNumbers are set, so subclass setup can rely on them.
        setupSceneViews(view, info);

        speedView = (SetSpeedView) findViewById(R.id.setSpeedView);
        speedView.updateVisibility();
        speedView.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        // Restores the last speed that SpeedSeekBarListener stored. The observer registered next
        // is bound to this fragment's lifecycle and passes GetSceneSpeedCmd results to
        // SpeedProgressObserver.
        speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        ((MyApp) BaseApplication.instance).getBleModel()
                .getLiveData(GetSceneSpeedCmd.class)
                .observe(this, new SpeedProgressObserver(this));

        viewPagerContainer = (RelativeLayout) view.findViewById(R.id.rl_container_view_pager);
        if (groupInfo != null) {
            int firstGroupState = groupInfo.parts.get(0).state;
            // A first-part state of 6 selects the first colour and any other state the second;
            // both are packed ARGB ints.
            int color = firstGroupState == 6 ? -14147293 : -16777216;
            viewPagerContainer.setBackgroundColor(color);
        }
    }

    /**
     * Called once from onInitView with the product info of the first connected MAC, and builds the
     * subclass's scene views inside view.
     */
    public abstract void setupSceneViews(View view, IProductInfoProvider.IProductInfo info);

    /**
     * Does nothing here; subclasses can override it to react to speed playback.
     */
    @Override
    public void showSpeedPlay() {

    }
}
