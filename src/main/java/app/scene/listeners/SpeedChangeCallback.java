/*
 * Speed dialog listener whose dismiss callback does nothing with the returned effect state; the
 * constructor argument is not kept.
 */
package app.scene.listeners;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

import app.mural.diy.MuralEffectState;

public class SpeedChangeCallback implements ColorStripe_Speed_Dialog.OnDialogListener {
    public SpeedChangeCallback(GroupSceneFragment svc) {
    }

    @Override
    public void onDialogDismiss(MuralEffectState state) {
    }
}
