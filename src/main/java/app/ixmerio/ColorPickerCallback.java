/*
 * Connects the music-mode color picker to its fragment. At start it forces red on both the picker
 * and the top bar and sets sensitivity to 100. Each user pick recolors the top bar, re-sends the
 * effect and calls selectColorButton with -1 where a swatch click passes its own index.
 */
package app.ixmerio;

import android.graphics.Color;
import android.graphics.PointF;

import com.welrelor.sslight.widget.ColorPicker;

public class ColorPickerCallback implements ColorPicker.OnColorSelectListener {
    public final MusicModeFragment owner;

    public ColorPickerCallback(MusicModeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onInit(int selectedColor) {
        owner.colorPicker.selectColor(Color.RED);
        owner.topBar.setBackgroundColor(Color.RED);
        owner.sensitivitySeekBar.setProgress(100);

    }

    @Override
    public void onSelectChangedFromUser(int c, PointF point) {
        owner.topBar.setBackgroundColor(c);
        owner.presenter.applyEffect(owner);
        MusicModeFragment.selectColorButton(owner, -1);
    }
}
