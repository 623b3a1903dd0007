package app.gallery;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.Curtain_Public_xx_xx_Util;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModeSingle_Property;
import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

import java.util.List;

/**
 * "Import all": every parsed TOL scene is added to the effect package, then the page closes.
 */
public class ImportAllListener implements View.OnClickListener {
    public final TolList tolList;

    public ImportAllListener(TolList tolList) {
        this.tolList = tolList;
    }

    @Override
    public void onClick(View v) {
        importScenes(tolList, tolList.adapter.items);
    }

    /**
     * Appends each scene to the shared effect package as a new effect, saves it and tells the
     * effect list to refresh. Effect names are the current epoch seconds, counted up per scene so
     * that scenes imported together stay distinct.
     */
    public static void importScenes(TolList tolList, List<SceneItem> scenes) {
        ModePackage_Property modePackage = tolList.modePackage;
        int modeName = (int) (System.currentTimeMillis() / 1000);
        for (SceneItem scene : scenes) {
            ModeSingle_Property modeSingle = new ModeSingle_Property(modeName++, scene);
            modePackage.ModePackageArray.add(modeSingle);
            Curtain_Public_xx_xx_Util.SaveModeSingle(modePackage, modeSingle);
        }
        LiveEventBus.get("ModePackageLoadLiveBus").post(modePackage);
        tolList.finish();
    }
}
