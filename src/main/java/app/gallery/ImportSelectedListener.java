package app.gallery;

import android.view.View;

import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

import java.util.ArrayList;

/**
 * "Import selected": the scenes picked in the grid, in the order they were picked, are added to
 * the effect package. With nothing picked the tap does nothing.
 */
public class ImportSelectedListener implements View.OnClickListener {
    public final TolList tolList;

    public ImportSelectedListener(TolList tolList) {
        this.tolList = tolList;
    }

    @Override
    public void onClick(View v) {
        DiyItemAdapter adapter = tolList.adapter;
        if (adapter.selectedPositions == null || adapter.selectedPositions.isEmpty()) {
            return;
        }
        ArrayList<SceneItem> scenes = new ArrayList<>();
        for (Integer position : adapter.selectedPositions) {
            scenes.add(adapter.items.get(position));
        }
        ImportAllListener.importScenes(tolList, scenes);
    }
}
