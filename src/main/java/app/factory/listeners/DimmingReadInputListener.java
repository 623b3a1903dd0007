/*
 * Copies a typed current limit into the dimming screen's shared currentLimit, then shows it in the
 * value label and on the seek bar.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;

public class DimmingReadInputListener implements View.OnClickListener {

    public DimmingReadInputListener(FactoryPattern_Set_dimming view) {
        this.dimming =view;
    }

    public final FactoryPattern_Set_dimming dimming;

    @Override
    public void onClick(View view) {
        int limit;
        try {
            limit = Integer.parseInt(dimming.currentLimitingInput.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input leaves currentLimit and both views unchanged.
            return;
        }
        // No range check is done here, unlike the 0 and 3000 bounds of the step buttons.
        dimming.currentLimit = limit;
        dimming.currentLimitingValue.setText(String.valueOf(dimming.currentLimit));

        dimming.currentLimitingSeekBar.setProgress(dimming.currentLimit);
    }
}
