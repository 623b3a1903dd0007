package app.ixmerio;

import android.util.Log;
import android.widget.SeekBar;

public class MicSensitivityListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicModeFragment owner;

    public MicSensitivityListener(MusicModeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Only user drags change the mic levels. Progress set in code is ignored.
        if (!b) {
            return;
        }

        owner.presenter.applyEffect(owner);

        if (owner.disabledMusicAlgorithm && owner.micGatherer != null){
            // A higher progress lowers both levels. For example, 93 gives 700 to 23467, and 0
            // gives 10000 to 32767. micGatherer is checked for null because it is set to null in
            // onDestroy.
            owner.micGatherer.minLevel = (100 - progress) * 100;
            owner.micGatherer.maxLevel = 22767 + owner.micGatherer.minLevel;
            Log.d("音乐模式", "micGather_this:" + owner.micGatherer.minLevel);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
