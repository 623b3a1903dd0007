/*
 * Drives the loop speed seek bar of the bottom dialog. Every progress change updates the seconds
 * label, while the speed is stored, sent while looping, and saved only when the drag ends.
 */
package app.more.bottom;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

public class MoreSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MoreBottomDialog dialog;

    public MoreSeekBarListener(MoreBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        dialog.secondText.setText(progress + "s");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Reading timeSeek rather than the seekBar argument assumes this listener is attached to
        // timeSeek.
        dialog.sceneState.speed = dialog.timeSeek.getProgress();

        dialog.secondText.setText(dialog.timeSeek.getProgress() + "s");

        if (dialog.sceneState.enabled) {
            dialog.sendLoopCommand();
        }

        dialog.saveSceneState();
    }

}
