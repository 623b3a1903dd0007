/*
 * Applies a preset color swatch in music mode. The picker takes the swatch color, the big seek bar
 * is set to 100 and the effect is re-sent, then the swatch at the given index is marked selected
 * and the top bar is recolored.
 */
package app.ixmerio;

import android.view.View;

public class SwatchClickListener implements View.OnClickListener {
    public final MusicModeFragment fragment;
    public final int color;
    /**
     * Despite its name, this value is passed to selectColorButton as the swatch index, not used as
     * a seek bar value.
     */
    public final int progress;

    public SwatchClickListener(MusicModeFragment fragment, int color, int progress) {
        this.fragment = fragment;
        this.color = color;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        fragment.colorPicker.selectColor(color);
        fragment.setSeekBarBigProgress(100);
        fragment.presenter.applyEffect(fragment);
        MusicModeFragment.selectColorButton(fragment,progress);
        fragment.topBar.setBackgroundColor(color);
    }
}
