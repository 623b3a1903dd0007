/*
 * Handles clicks on the first mode button. It sets the fragment's mode to 1, resends the music
 * effect with that mode, and then syncs both radio buttons.
 */
package app.ixmerio;

import android.view.View;

public class ModeOneClickListener implements View.OnClickListener {
    public final MusicModeFragment2 owner;

    public ModeOneClickListener(MusicModeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mode = 1;
        owner.effectController.applyEffect(owner);
        owner.setModeSelected(owner.mode);
    }
}
