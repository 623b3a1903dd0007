/*
 * Scene page whose scenes are a new copy of GIF_SCENE_COMBINATION_LIGHT_AB, so changes to the
 * returned list leave the shared constant untouched.
 */
package app.ixmerio;

import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 双色温组合场景
 */
public class LightABComboScenes extends GifSceneFragment {
    @Override
    public List<IProductInfoProvider.IGifMp4SceneNumber> getSceneNumbers() {
        return new ArrayList<>(ProductInfoProvider.GIF_SCENE_COMBINATION_LIGHT_AB);
    }
}
