/*
 * Keeps the dialog's frame-count label in step with its seek bar while the user drags, and writes
 * the value into the dialog's settings only when a touch drag ends.
 */
package app.gif.tailor;

import android.widget.SeekBar;

import com.welrelor.sslight.widget.GifVidEoedit.TailorSetBottomDialog;

public class FrameSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TailorSetBottomDialog dialog;

    public FrameSeekBarListener(TailorSetBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Reads dialog.frameSeek rather than the seekBar argument, so this listener only makes
        // sense on that bar.
        dialog.frameText.setText(String.valueOf(dialog.frameSeek.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // onStopTrackingTouch fires only for touch drags, so a programmatic setProgress updates
        // the label but not settings.frameNum.
        dialog.settings.frameNum = dialog.frameSeek.getProgress();
    }

}
