/*
 * Builds the scene grid for the current target: a parallel group, a series group or one of its
 * children, or a single device. onInitView picks the base scene list by group type and adds extra
 * entries depending on device type and camera support. It sets the global DIY flag, then fills a
 * RecyclerView whose item clicks go to SceneNavigator. When the adapter holds a special scene, it
 * also schedules BleInitTask and observes RSSI and connection LiveData. Showing the fragment again
 * reapplies the scene number and progress kept in static fields.
 */
package app.scene.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfo;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command2.LightMode2;
import app.diy.scene.LanleRioSender;
import app.gif.GroupDatabase;
import app.ixmerio.BaseTopBarFragment;
import app.mural.MuralUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import e.h.c.q.o1.settings.SceneConfig;
import app.ui.base.BaseApplication;
import app.ui.control.GridSpacingDecoration;
import app.util.LogUtils;
import scene.adapter.SceneAdapter;

import java.util.ArrayList;

/**
 * 场景列表界面
 */
public class GroupSceneFragment extends BaseTopBarFragment {
    public RecyclerView rv;
    public SceneAdapter sceneAdapter;
    public LinearLayout topLinearLayout;
    /**
     * Copied into the adapter's workMode once during setup; later assignments here do not reach
     * the adapter.
     */
    public LightMode2 mode = LightMode2.MODE_NULL;

    public SceneViewModel sceneController;
    /**
     * Set only for a series child whose product has a non-empty icon address; otherwise it stays
     * null.
     */
    public SceneConfig speedConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_scene;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        sceneController = new SceneViewModel();
        sceneController.bindCallback(null, true);

        getBarRight().setVisibility(View.INVISIBLE);
        topLinearLayout = view.findViewById(R.id.ll_titlebar_seekbar);
        rv = view.findViewById(R.id.rv_scene_list);
        topLinearLayout.setVisibility(View.GONE);

        String mainMac = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        ProductInfo info = ((MyApp) BaseApplication.instance).productInfo.provide(mainMac);

        ArrayList<SceneInfo> scenes;
        boolean iconAddress_Exsit = false;//用于判断设备是否有场景展示界面的UI

        // Computed from the BLE model's feature set before the branches and written to
        // DiyGlobalPictureConfig after them.
        boolean supportDiy = ((MyApp) BaseApplication.instance).productInfo.provideFeatures(((MyApp) BaseApplication.instance).getBleModel())
                .contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY);

        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1) {//并连场景
            // Parallel group: scenes come from the state of the stored group's first part, so that
            // group must exist and have at least one part.
            int deviceId = GroupDatabase.getInstance().queryGroup(((MyApp) BaseApplication.instance).sysParameter.getGroup_ID()).parts.get(0).state;
            scenes = ProductInfoProvider.getSupportedSceneList_Group(deviceId);
        } else if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 0) {//串连

            Log.d("串联并联", "group_id:" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device());
            if (((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber() != 0) {//串连子类
                // Copied into a new list, so the removals and insertions below act only on the
                // copy.
                scenes = new ArrayList<>(info.getSupportedSceneList());
                // Expects at least one scene; only a leading scene with id 12 is dropped.
                if (scenes.get(0).getSceneId() == 12) {//如果返回是串联子类场景中第一个是模式场景的话把第一位移除
                    scenes.remove(0);
                }

                // The same flag is handed to SceneNavigator below.
                iconAddress_Exsit = !TextUtils.isEmpty(info.getIconAddress());
                if (iconAddress_Exsit) {
                    speedConfig = info.getPIDConfig_this().app.scene;
                }
            } else {//在串连主类下并连部分
                scenes = ProductInfoProvider.getSupportedSceneList_inParallel(((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device());
            }
        } else {//单个设备
            scenes = new ArrayList<>(info.getSupportedSceneList());
        }

        DiyGlobalPictureConfig.isSupportDiy = supportDiy;
        LogUtils.logSize(scenes, LogUtils.builder("list.size():"), "场景列表");

        // Curtain-type selections get three columns and no extra entry; all others get two columns
        // plus scene 41 at the end.
        if (ProductInfoProvider.isCurtain_light_xx_xx(LanleRioSender.selectedIndex)) {
            rv.setLayoutManager(new GridLayoutManager(getCtx(), 3));
        } else {
            rv.setLayoutManager(new GridLayoutManager(getCtx(), 2));
            scenes.add(new SceneInfo(41, R.mipmap.scene_loop_collect));
        }

        // Camera support inserts scene 38 first, then scene 40 at index 3, counted after that
        // first insert. For example, a non-curtain [a, b] becomes [a, b, 41], then [38, a, b, 41],
        // then [38, a, b, 40, 41]. Index 3 needs at least three items after the first insert.
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction) {
            scenes.add(0, new SceneInfo(38, R.mipmap.picture_photograph_icon));
            scenes.add(3, new SceneInfo(40, R.mipmap.collect_icon));
        }

        Log.d("拍照功能", "CMD_07_CameraFunction:" + ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction);

        // Any diyType other than -1 turns DIY on here, overriding the feature check, but -1 never
        // turns it off.
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType != -1) {
            DiyGlobalPictureConfig.isSupportDiy = true;
        }

        LogUtils.logValue(LogUtils.builder("DIY_Type:"), ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType, "速度显示");

        // Every spacing value is 10 dp converted to pixels for the current screen.
        GridSpacingDecoration.Config spacingConfig = new GridSpacingDecoration.Config(getCtx());
        int vSpacing = MuralUtils.dpToPx(getCtx(), 10.0F);
        int hSpacing = MuralUtils.dpToPx(getCtx(), 10.0F);
        spacingConfig.top = vSpacing;
        spacingConfig.left = hSpacing;
        spacingConfig.setAll(MuralUtils.dpToPx(getCtx(), 10.0F));
        rv.addItemDecoration(new GridSpacingDecoration(spacingConfig));
        rv.setAdapter(sceneAdapter = new SceneAdapter(scenes));
        sceneAdapter.workMode = mode;
        // SceneNavigator also receives whether this series child has its own scene UI.
        sceneAdapter.itemClickListener = new SceneNavigator(this, iconAddress_Exsit);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();

        // BLE polling and the RSSI and connection observers are set up only when the adapter holds
        // a special scene; the task runs one second later on the main thread.
        if (sceneAdapter.hasSpecialScene()) {
            handler.postDelayed(new BleInitTask(this, model), 1000L);
            model.rssiData.observe(this, new PercentObserver(this));
            model.connectedData.observe(this, new ToggleObserver(this));
        }
    }

    /**
     * Field initialisers run at construction, so this main-looper handler exists before onInitView
     * uses it even though it is declared below.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each time the user returns to this fragment, the static scene number and seek bar progress
     * are sent again through the controller.
     */
    @Override
    public void onUserShowFragment() {
        sceneController.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }
}
