/*
 * Carries the TolList screen so that DiyItemAdapter's listeners can reach its adapter after
 * casting the callback.
 */
package app.gallery;

import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

public class TolListAdapterCallback implements DiyItemAdapter.AdapterCallback {


    public final TolList tolList;

    public TolListAdapterCallback(TolList tolList) {
        this.tolList = tolList;
    }

}
