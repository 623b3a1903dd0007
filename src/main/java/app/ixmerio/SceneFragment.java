/*
 * Builds the scene grid for the connected light or group. onInitView takes the product's supported
 * scenes or the group's stored state as scene tiles and decides the global DIY-support flag. It
 * adds or removes special tiles (DIY 31/12, more 41, photo 38, collect 40, scene 13), picks the
 * column count, and binds a SceneAdapter whose taps go to SceneNavigator. When the adapter holds a
 * special scene, it also starts device polling and observes BLE data. Each resume records work
 * mode 2.
 */
package app.ixmerio;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import java.util.ArrayList;

import app.ui.base.BaseApplication;
import app.mural.MuralUtils;
import app.core.GifUtils;
import app.gif.GroupDatabase;
import app.ble.command2.LightMode2;
import app.ble.command2.ThreeByteCommand;
import app.device.power.PowerType;
import app.ui.control.GridSpacingDecoration;
import app.diy.scene.LanleRioSender;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import scene.adapter.SceneAdapter;

public class SceneFragment extends BaseTopBarFragment {

    public RecyclerView sceneList;
    public SceneAdapter sceneAdapter;

    public SceneViewModel progressManager;
    public LinearLayout sceneTitleBarLayout;

    public LightMode2 workMode = LightMode2.MODE_NULL;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);
        progressManager = new SceneViewModel();
        progressManager.bindCallback(null, true);
        getBarRight().setVisibility(View.INVISIBLE);
        sceneTitleBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_titlebar_seekbar);
        sceneList = (RecyclerView) rootView.findViewById(R.id.rv_scene_list);
        sceneTitleBarLayout.setVisibility(View.GONE);
        ArrayList<SceneInfo> list;
        String model = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(model);
        boolean supportDiy =
                ((MyApp) BaseApplication.instance).productInfo.provideFeatures(((MyApp) BaseApplication.instance).getBleModel()).contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY);
        int group_type = ((MyApp) BaseApplication.instance).sysParameter.getGroup_type();
        // A group of type 1 takes its scenes from the state of its first part. Otherwise the
        // product's list is copied, so the additions, replacements and removals below don't change
        // the list the provider returned.
        if (group_type == 1) {
            list = ProductInfoProvider.getSupportedSceneList_Group(GroupDatabase.getInstance()
                    .queryGroup(((MyApp) BaseApplication.instance).sysParameter.getGroup_ID()).parts.get(0).state);
        } else {
            list = new ArrayList<>(productInfo.getSupportedSceneList());
        }
        // The flag starts false here, and the branches below only set it true. The exception is
        // the mural isOnline check further down, which runs last and can set the flag back to
        // false.
        DiyGlobalPictureConfig.isSupportDiy = false;
        Log.d("场景列表", "list.size():" + list.size());
        // An empty list skips all DIY tile handling, so no DIY tile is prepended to it.
        if (list.size() > 0) {
            int tag = 0;
            // tag marks a list whose second tile is scene 12, such as [5, 12, …]. Such a list
            // counts as DIY-capable without any tile being added.
            if (list.size() > 1&&list.get(1).getSceneId()==12) {
                tag = 1;
            }
            // A list that already starts with tile 31, 12 or 44 keeps its length. With diyType 1,
            // its first tile is replaced by 12 with the DIY icon.
            if (list.get(0).getSceneId() == 31 ||list.get(0).getSceneId() == 12 || list.get(0).getSceneId() == 44) {
                Log.d("SceneFragment", "1");
                DiyGlobalPictureConfig.isSupportDiy = true;
                if(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType==1)
                {
                    Log.d("SceneFragment", "4");
                    list.set(0,new SceneInfo(12, R.drawable.scene_diy));
                }

            } else if (tag != 0) {
                Log.d("SceneFragment", "2");
                DiyGlobalPictureConfig.isSupportDiy = true;
            } else {
                // Otherwise a DIY tile is prepended: 31 if the model's features include DIY, else
                // 12 for diyType 1. diyType 2 only sets the flag and adds no tile.
                if (supportDiy) {
                    Log.d("SceneFragment", "3");
                    DiyGlobalPictureConfig.isSupportDiy = true;
                    list.add(0, new SceneInfo(31, R.drawable.scene_diy));
                } else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType == 1) {
                    Log.d("SceneFragment", "4");
                    DiyGlobalPictureConfig.isSupportDiy = true;
                    list.add(0, new SceneInfo(12, R.drawable.scene_diy));
                } else if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType == 2) {
                    Log.d("SceneFragment", "4");
                    DiyGlobalPictureConfig.isSupportDiy = true;

                }
            }
        }
        // diyType 6 enables DIY whatever the list held, even when it is empty.
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType == 6) {
            DiyGlobalPictureConfig.isSupportDiy = true;
        }
        // A mural with a nonzero joint count uses that many columns. Otherwise non-curtain
        // products get 2 columns and curtain products get 3.
        if (MuralUtils.settings != null && MuralUtils.settings.joint != null && MuralUtils.settings.joint.count != 0) {
            sceneList.setLayoutManager(new GridLayoutManager(getCtx(), MuralUtils.settings.joint.count));
        } else {
            if (!ProductInfoProvider.isCurtain_light_xx_xx(LanleRioSender.selectedIndex)) {
                sceneList.setLayoutManager(new GridLayoutManager(getCtx(), 2));
                if (ProductInfoProvider.isAddMore(LanleRioSender.selectedIndex)) {
                    // Tile 41 is appended only if the list doesn't already end with it, so [A, B]
                    // becomes [A, B, 41] while [A, 41] is left as it is.
                    if(list.isEmpty() || list.get(list.size()-1).getSceneId()!=41) {
                        list.add(new SceneInfo(41, R.mipmap.scene_loop_collect));
                    }
                }
            } else {
                sceneList.setLayoutManager(new GridLayoutManager(getCtx(), 3));
            }
        }
        Log.d("拍照群组", "getDEVICE_INFOParameterMap:" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().size());
        for (String key : ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
            Log.d("拍照群组", "key:" + key + ",value=" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key));
        }
        Log.d("版本判断", "getFirmwareVer：" + GifUtils.parseVersionCode(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label));
        // Group types above -1 check every device in the per-device map. Other group types use the
        // single device's info in the else branch.
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() > -1) {
            boolean en = true;
            for (String s : ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
                // The non-short-circuit & keeps the loop logging every device. en ends true only
                // if each device has the camera function. It also stays true for an empty map, so
                // an empty map still gets the photo and collect tiles.
                en = en & ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(s).cameraFunction;
                Log.d("拍照群组1", "CMD_07_CameraFunction：" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(s).cameraFunction);

            }
            if (en) {
                list.add(0, new SceneInfo(38, R.mipmap.picture_photograph_icon));
                // Index 3 counts the tile 38 just inserted; a shorter list gets the tile at its end.
                // For example, [A, B] becomes [38, A, B, 40].
                list.add(Math.min(3, list.size()), new SceneInfo(40, R.mipmap.collect_icon));
            }
            Log.d("拍照群组1", "en：" + en);
            if (LanleRioSender.selectedIndex == 843843) {
                // When new (BSL78/BSL78A or firmware >= 450) and old devices are mixed, scene 13 is removed
                boolean oldModel = false;
                boolean newModel = false;
                // Devices are classed as new or old in map order. The first time both kinds have
                // been seen, the first scene-13 tile, if any, is removed and the scan stops, so at
                // most one tile is removed.
                for (String s : ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
                    if ("BSL78".equals(((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(s).text) ||
                            "BSL78A".equals(((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(s).text) ||
                            GifUtils.parseVersionCode(((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(s).label) >= 450) {
                        newModel = true;
                    } else {
                        oldModel = true;
                    }

                    if ((newModel & oldModel) == true) {
                        int index = -1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getSceneId() == 13) {
                                index = j;
                                break;
                            }
                        }
                        if (index > -1) {
                            list.remove(index);
                        }
                        break;
                    } else {
                        Log.d("文字", "getDeviceModel：" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(s).text);
                    }
                }
            }
        } else {
            // Without a group, the one device's camera flag decides whether to add the same two
            // tiles, at the same positions.
            if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction) {
                list.add(0, new SceneInfo(38, R.mipmap.picture_photograph_icon));
                list.add(Math.min(3, list.size()), new SceneInfo(40, R.mipmap.collect_icon));
                Log.d("拍照群组", "CMD_07_CameraFunction2");
            }
        }
        // Mural joint state is applied after every other rule. A known connection state enables
        // DIY, and a known online value then replaces the flag, so an offline mural ends with DIY
        // off.
        if (MuralUtils.settings != null && MuralUtils.settings.joint != null && MuralUtils.settings.joint.connectionState != null) {
            DiyGlobalPictureConfig.isSupportDiy = true;
        }
        if (MuralUtils.settings != null && MuralUtils.settings.joint != null && MuralUtils.settings.joint.isOnline != null) {
            DiyGlobalPictureConfig.isSupportDiy = MuralUtils.settings.joint.isOnline;
        }

        final GridSpacingDecoration.Config config = new GridSpacingDecoration.Config(getCtx());
        config.right = MuralUtils.dpToPx(getCtx(), 10f);
        config.bottom = MuralUtils.dpToPx(getCtx(), 10f);
        config.setAll(MuralUtils.dpToPx(getCtx(), 10f));

        sceneList.addItemDecoration(new GridSpacingDecoration(config));
        sceneAdapter = new SceneAdapter(list);

        sceneList.setAdapter(sceneAdapter);
        // The adapter starts with MODE_NULL, the fragment's default work mode.
        sceneAdapter.workMode = workMode;


        sceneAdapter.itemClickListener = new SceneNavigator(this);

        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();

        // Polling and observers are set up only when the adapter reports a special scene. The
        // first poll runs 1000 ms later on the main thread, and the LiveData observers are bound
        // to this fragment's lifecycle.
        if (sceneAdapter.hasSpecialScene()) {
            DevicePollTask devicePollTask = new DevicePollTask(this, bleModel);
            mainHandler.postDelayed(devicePollTask, 1000);
            bleModel.rssiData.observe(this, new ProgressObserver(this));
            bleModel.connectedData.observe(this, new SwitchStateObserver(this));

            // Solar-powered devices also get command and battery-level observers, but only while
            // the GifUtils override is enabled.
            if (GifUtils.overrideEnabled) {
                if (((MyApp) BaseApplication.instance).sysParameter.getPower_Supply_this() == PowerType.Solar_Energy) {
                    ((MyApp) BaseApplication.instance).getBleModel().getLiveData(ThreeByteCommand.class).observe(this,new CommandObserver(this));
                    ((MyApp) BaseApplication.instance).getBleModel().getLiveData(app.ble.command2.GetBatteryLevelCmd.class).observe(this,new DeviceNameObserver(this));
                }
            }
        }
    }
    @Override
    public void onResume() {
        // Runs after the base resume, so the title refresh happens before work mode 2 is recorded.
        super.onResume();
        ((MyApp) BaseApplication.instance).sysParameter.setWorkMode(2);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_scene;
    }

    @Override
    public void onUserShowFragment() {
        // When the fragment is shown, the scene number and progress held in static fields are
        // applied again through the view model.
        progressManager.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }
}
