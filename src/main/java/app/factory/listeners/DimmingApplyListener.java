/*
 * On click, reads hue and saturation from the dimming screen's text fields and brightness from its
 * big seek bar, then sends all three to the light controller.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;

public class DimmingApplyListener implements View.OnClickListener {


    public DimmingApplyListener(FactoryPattern_Set_dimming dimming) {
        this.dimming = dimming;
    }

    public final FactoryPattern_Set_dimming dimming;

    @Override
    public void onClick(View v) {
        int hue;
        float saturation;
        try {
            hue = Integer.parseInt(dimming. hueInput.getText().toString());
            // Saturation is typed as a percent, so an entry of 50 becomes 0.5f; brightness below
            // is scaled the same way.
            saturation = Integer.parseInt(dimming. saturationInput.getText().toString()) / 100f;
        } catch (NumberFormatException e) {
            // If either field is empty or not numeric, the click sends nothing.
            return;
        }
        float brightness = dimming. getSeekBarBigProgress() / 100f;

        dimming.lightController.sendColorToDevice(hue, saturation, brightness);
    }


}
