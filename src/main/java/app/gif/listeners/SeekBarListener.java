package app.gif.listeners;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.gif.Create_G_S_BottomDialog;

/**
 * Shared by both seek bars of the dialog: when a drag ends, the current pair of values goes to the
 * dialog's preview listener.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Create_G_S_BottomDialog dialog;

    public SeekBarListener(Create_G_S_BottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (dialog.gsSeekListener != null) {
            dialog.gsSeekListener.gsSeek(dialog.gSeek.getProgress(), dialog.sSeek.getProgress());
        }
    }
}
