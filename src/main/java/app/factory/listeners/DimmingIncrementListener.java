/*
 * Each click raises the dimming screen's shared currentLimit by one, up to 3000, and shows the
 * result on the current-limit seek bar.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;

public class DimmingIncrementListener implements View.OnClickListener {


    public DimmingIncrementListener(FactoryPattern_Set_dimming dimming) {
        this.dimming = dimming;
    }

    public final FactoryPattern_Set_dimming dimming;

    @Override
    public void onClick(View v) {
        // A limit of 2999 becomes 3000 and then stays there, and the seek bar is set either way.
        if (dimming.currentLimit<3000)
            dimming.currentLimit++;

        dimming.currentLimitingSeekBar.setProgress(dimming.currentLimit);
    }

}
