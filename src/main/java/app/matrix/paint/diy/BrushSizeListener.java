/*
 * Pushes the speed seek bar's position into the main activity through updateSpeed, both on every
 * progress change and again when the user lets go.
 */
package app.matrix.paint.diy;

import android.widget.SeekBar;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;

public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final ixveMex_Diy_MainActivity activity;

    public BrushSizeListener(ixveMex_Diy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //停止拖动时执行
        activity.updateSpeed(activity.speedSeekBar.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is read from the activity's speedSeekBar rather than the seekBar argument, so
        // this listener only reflects that one bar.
        activity.updateSpeed(activity.speedSeekBar.getProgress());
    }

}
