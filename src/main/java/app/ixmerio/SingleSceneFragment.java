/*
 * Abstract base for single-scene screens. Its final onInitView limits the big seek bar to 0–99,
 * restores SceneSeekBarFragment.sProgress and looks up the product for the MAC from
 * bleCallback.getFirstMac(). It then loads the GIF/MP4 scene-number entries for the product
 * category and its first supported scene into sceneNumbers. Subclasses build the view in
 * bindSceneView and can map a scene number to its list position with findGifsMp4sIndex.
 */
package app.ixmerio;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.data.model.SceneInfo;

import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.ui.base.BaseApplication;
import app.util.LogUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public abstract class SingleSceneFragment extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener, SceneViewModel.SceneModeCallback {

    public SceneViewModel sceneController;
    public SeekBar sceneSeekBar;

    /**
     * Replaced in onInitView; its order defines the positions that findGifsMp4sIndex returns.
     */
    public List<IProductInfoProvider.IGifMp4SceneNumber> sceneNumbers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_single_scene;
    }

    @Override
    public final void onInitView(View v, Bundle savedInstanceState) {
        super.onInitView(v, savedInstanceState);


        sceneController = new SceneViewModel();

        getBarRight().setVisibility(View.INVISIBLE);


        sceneSeekBar = getView().findViewById(R.id.seekbar_big);
        sceneSeekBar.setMax(99);
        setSeekBarBigProgress(SceneSeekBarFragment.sProgress);

        MyApp app = (MyApp) BaseApplication.instance;
        String macStr = app.bleCallback.getFirstMac();

        IProductInfoProvider productProvider = ((MyApp) BaseApplication.instance).productInfo;
        IProductInfoProvider.IProductInfo productInfo = productProvider.provide(macStr);
        List<SceneInfo> sceneInfos = productInfo.getSupportedSceneList();

        // With no supported scenes, sceneNumbers keeps its empty initial list and bindSceneView
        // still runs.
        if (!sceneInfos.isEmpty()) {
            SceneInfo sceneInfo = sceneInfos.get(0);

            Log.d("直插灯", LogUtils.newBuilder("sceneInfo.getSceneId():")
                    .append(sceneInfo.getSceneId()).toString());

            this.sceneNumbers = productProvider.provideGifSceneNumbers(
                    productInfo.getCategoryNumber(),
                    sceneInfo.getSceneId()
            );

            if (sceneNumbers.isEmpty()) {
                Timber.d("IGifSceneNumber is empty!");
            }
        }

        bindSceneView(v, productInfo);
    }

    public abstract void bindSceneView(View v, IProductInfoProvider.IProductInfo productInfo);

    /**
     * A linear search that returns the first matching position, or null when nothing matches, so
     * callers must check before unboxing.
     */
    public Integer findGifsMp4sIndex(int sceneNumber) {
        for (int i = 0; i < sceneNumbers.size(); i++) {
            if (sceneNumbers.get(i).getSceneNumber() == sceneNumber) {
                return i;
            }
        }

        return null;
    }

    @Override
    public void showSpeedPlay() {

    }

}
