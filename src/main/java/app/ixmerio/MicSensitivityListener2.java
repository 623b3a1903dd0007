/*
 * Listens to the music screen's sensitivity seek bar. Only user drags act: each one resends the
 * music effect, and when mic mode is active with a recorder present, it also moves the recorder's
 * level window to follow the bar.
 */
package app.ixmerio;

import android.widget.SeekBar;

import app.util.LogUtils;

public class MicSensitivityListener2 implements SeekBar.OnSeekBarChangeListener {
    public final MusicModeFragment2 owner;

    public MicSensitivityListener2(MusicModeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            owner.effectController.applyEffect(owner);
            // the recorder only exists once the microphone permission has been granted
            if (owner.micActive && owner.micGather != null) {
                // Higher progress lowers the window. Progress 100 gives a minimum of 0 and a
                // maximum of 22767; progress 0 gives a minimum of 10000 and a maximum of 32767.
                owner.micGather.minLevel = (100 - progress) * 100;
                owner.micGather.maxLevel = ((100 - progress) * 100) + 22767;
                LogUtils.logWithValue(LogUtils.startMessage("micGather_this:"), owner.micGather.minLevel, "音乐模式");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
