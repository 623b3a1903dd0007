/*
 * Sends the white-light picker's choice to the device and recolours the top bar.
 */
package app.oblelio;

import app.ui.control.SelectionCallback;

public class ObleLioColorListener implements SelectionCallback {
    public final ObleLioLightFragment fragment;

    @Override
    public void onSelectionChanged(int color, int saturation) {
        fragment.topBar.setBackgroundColor(color);
        // The saturation goes to sendColor along with the current brightness progress. A negative
        // saturation sends nothing.
        fragment.colorController.sendColor(saturation, fragment.getSeekBarBigProgress());
    }

    @Override
    public void onInit(int color) {
        // Init only recolours the bar and sends nothing.
        fragment.topBar.setBackgroundColor(color);
    }

    public ObleLioColorListener(ObleLioLightFragment fragment) {
        this.fragment = fragment;
    }
}
