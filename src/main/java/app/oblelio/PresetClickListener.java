/*
 * Applies one white-light preset: it moves the picker to the preset's saturation and highlights
 * the button.
 */
package app.oblelio;

import android.view.View;

public class PresetClickListener implements View.OnClickListener {

    public final int saturation;
    public final ObleLioLightFragment fragment;
    public final int presetIndex;

    @Override
    public void onClick(View view) {
        // The picker moves first, and then the preset stroke is drawn for this index.
        fragment.colorPicker.selectSaturation(saturation);
        fragment.selectPreset(presetIndex);
    }

    public PresetClickListener(ObleLioLightFragment fragment, int saturation, int presetIndex) {
        this.fragment = fragment;
        this.saturation = saturation;
        this.presetIndex = presetIndex;
    }
}
