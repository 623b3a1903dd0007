/*
 * Each click lowers the dimming screen's shared currentLimit by one and shows the result on the
 * current-limit seek bar.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;

public class DimmingDecrementListener implements View.OnClickListener {


    public DimmingDecrementListener(FactoryPattern_Set_dimming dimming) {
        this.dimming = dimming;
    }

    public final FactoryPattern_Set_dimming dimming;

    @Override
    public void onClick(View v) {
        // Only a value of exactly 0 is left unchanged, and the seek bar is set either way.
        if (dimming.currentLimit!=0)
            dimming.currentLimit--;

        dimming.currentLimitingSeekBar.setProgress(dimming.currentLimit);
    }

}
