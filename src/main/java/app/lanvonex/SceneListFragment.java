/*
 * Fragment that shows the selected product's scenes in a grid and can start BLE polling.
 * onInitView looks the product up both by the first connected address and by the selected list
 * index, and builds the scene list with optional DIY and loop tiles. It then sets grid spacing and
 * installs the adapter with a click handler. When the adapter reports a special scene, it posts a
 * BlePollingTask on the shared handler and observes BLE live data with this fragment as lifecycle
 * owner.
 */
package app.lanvonex;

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
import com.welrelor.sslight.app.ProductInfo;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.LightMode2;
import app.ble.command2.ThreeByteCommand;
import e.h.c.q.o1.settings.SceneConfig;
import app.core.GifUtils;
import app.device.power.PowerType;
import app.diy.scene.LanleRioSender;
import app.ixmerio.BaseTopBarFragment;
import app.mural.MuralUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.ui.base.BaseApplication;
import app.ui.control.GridSpacingDecoration;
import scene.adapter.SceneAdapter;

import java.util.ArrayList;

public class SceneListFragment extends BaseTopBarFragment {

    public RecyclerView sceneRecycler;
    public SceneAdapter sceneAdapter;
    public SceneViewModel fragmentHelper;
    public LinearLayout titleBarSeekBar;
    /**
     * Copied into the adapter during onInitView; assigning this field later does not change the
     * adapter's value.
     */
    public LightMode2 workMode = LightMode2.MODE_NULL;
    public SceneConfig productConfig;
    /**
     * Bound to the main looper, so BlePollingTask runs on the UI thread and reposts itself through
     * this same handler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Incremented each time onInitView prepends a DIY tile and never reset here.
     */
    public int diyCount = 0;

    @Override
    public void onInitView(View mainView, Bundle savedInstanceState) {
        super.onInitView(mainView, savedInstanceState);

        fragmentHelper = new SceneViewModel();
        fragmentHelper.bindCallback(null, true);

        getBarRight().setVisibility(View.INVISIBLE);
        titleBarSeekBar = mainView.findViewById(R.id.ll_titlebar_seekbar);
        sceneRecycler = mainView.findViewById(R.id.rv_scene_list);
        titleBarSeekBar.setVisibility(View.GONE);


        // The scene list comes from the product found by the first connected address, while
        // productConfig and the column count come from the product at
        // LanleRioSender.selectedIndex; the two lookups are independent of each other.
        String productKey = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();//获取产品ID
        IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(productKey);//获取产品

        boolean isDIY = ((MyApp) BaseApplication.instance).productInfo.provideFeatures(((MyApp) BaseApplication.instance).getBleModel()).contains(IProductInfoProvider.FeatureType.FEATURE_TYPE_DIY);
        ProductInfo product = ((MyApp) BaseApplication.instance).productInfo.getProductInfo(LanleRioSender.selectedIndex);//用列表号获取产品
        productConfig = product.getPIDConfig_this().app.scene;

        // A new list is built, so the tiles added below never change the product's own scene list.
        ArrayList<SceneInfo> dataList = new ArrayList<>(productInfo.getSupportedSceneList());

        // The DIY tile, scene number 12, goes first unless DIY is 2 or the group type is 0; five
        // supported scenes with both DIY and More enabled give seven items, DIY at index 0 and the
        // loop tile, 41, at index 6.
        if (productConfig.DIY != 2 && ((MyApp) BaseApplication.instance).sysParameter.getGroup_type() != 0) {
            SceneInfo diyScene = new SceneInfo(12, R.drawable.scene_diy);//Diy图片
            dataList.add(0, diyScene);
            diyCount++;
        }
        if (productConfig.More) {//MORE开关
            dataList.add(new SceneInfo(41, R.mipmap.scene_loop_collect));
        }
        DiyGlobalPictureConfig.isSupportDiy = productConfig.Speed;
        Log.d("场景列表", "list.size():" + dataList.size());

        // ListLayoutNum gives the number of grid columns.
        sceneRecycler.setLayoutManager(new GridLayoutManager(getCtx(), product.getPIDConfig_this().app.scene.ListLayoutNum));//网格布局

        RecyclerView.ItemDecoration itemDecoration;
        GridSpacingDecoration.Config config = new GridSpacingDecoration.Config(getCtx());
        // Every spacing value is 10 dp, converted to pixels for the current screen density before
        // being set.
        int rightDp = 10;
        int bottomDp = 10;
        int allDp = 10;

// 使用 MuralUtils.dpToPx 进行转换
        int rightPx = MuralUtils.dpToPx(getCtx(), rightDp);
        int bottomPx = MuralUtils.dpToPx(getCtx(), bottomDp);
        int allPx = MuralUtils.dpToPx(getCtx(), allDp);

// 使用转换后的像素值设置间距
        config.right = rightPx;
        config.bottom = bottomPx;
        config.setAll(allPx);

        itemDecoration = new GridSpacingDecoration(config);
        sceneRecycler.addItemDecoration(itemDecoration);

        sceneAdapter = new SceneAdapter(dataList);
        sceneRecycler.setAdapter(sceneAdapter);

        sceneAdapter.workMode = workMode;
        sceneAdapter.itemClickListener = new SceneItemClickHandler(this);


        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Polling and every observer below are set up only when the adapter reports a special
        // scene; with this fragment as lifecycle owner, LiveData drops the observers once the
        // fragment is destroyed.
        if (sceneAdapter.hasSpecialScene()) {
            BlePollingTask blePollingTask = new BlePollingTask(this, bleModel);
            handler.postDelayed(blePollingTask, 1000);

            bleModel.rssiData.observe(this, new BatteryLevelObserver(this));
            bleModel.connectedData.observe(this, new SwitchStateObserver(this));


            // These observe the live data keyed by the same command classes that BlePollingTask
            // sends under the same override and solar conditions.
            if (GifUtils.overrideEnabled) {
                PowerType power_Supply_this = ((MyApp) BaseApplication.instance).sysParameter.getPower_Supply_this();
                if (power_Supply_this == PowerType.Solar_Energy) {
                    ((MyApp) BaseApplication.instance).getBleModel().getLiveData(ThreeByteCommand.class).observe(this, new SolarCommandObserver(this));
                    ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetBatteryLevelCmd.class).observe(this, new DeviceNameObserver(this));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyApp) BaseApplication.instance).sysParameter.setWorkMode(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_scene;
    }

    @Override
    public void onUserShowFragment() {
        // Reapplies the static scene number and seek-bar progress each time the user shows this
        // fragment.
        fragmentHelper.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }


}
