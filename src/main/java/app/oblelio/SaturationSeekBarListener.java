/*
 * Drives the white-light brightness seek bar. It swaps in enlarged drawables and hides the top bar
 * while the thumb is dragged. Each progress change sends the picker's saturation with the new
 * progress.
 */
package app.oblelio;

import android.view.View;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;

public class SaturationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ObleLioLightFragment fragment;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the big thumb and track are shown and the top bar is hidden.
        fragment.seekBarBig.setThumb(fragment.getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        fragment.seekBarBig.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.style_seekbar_top_big));
        fragment.rlTopBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the normal thumb and track come back and the top bar is shown again.
        fragment.seekBarBig.setThumb(fragment.getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        fragment.seekBarBig.setProgressDrawable(fragment.getResources().getDrawable(R.drawable.style_seekbar_top));
        fragment.rlTopBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also sends a command.
        int hsv = fragment.colorPicker.getSelectedSaturation();
        fragment.colorController.sendColor(hsv, progress);
    }

    public SaturationSeekBarListener(ObleLioLightFragment fragment) {
        this.fragment = fragment;
    }
}
