/*
 * Handles clicks on the second mode button. It sets the fragment's mode to 2, resends the music
 * effect with that mode, and then syncs both radio buttons.
 */
package app.ixmerio;

import android.view.View;

public class ModeTwoClickListener implements View.OnClickListener {
    public final MusicModeFragment2 owner;

    public ModeTwoClickListener(MusicModeFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mode = 2;
        owner.effectController.applyEffect(owner);
        owner.setModeSelected(owner.mode);
    }
}
