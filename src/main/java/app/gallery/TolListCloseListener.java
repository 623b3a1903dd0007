/*
 * Closes the TolList screen by finishing its activity when the attached view is clicked.
 */
package app.gallery;

import android.view.View;

import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

public class TolListCloseListener implements View.OnClickListener {
    public final TolList tolList;

    public TolListCloseListener(TolList tolList) {

        this.tolList = tolList;
    }

    @Override
    public void onClick(View v) {
        this.tolList.finish();
    }
}
