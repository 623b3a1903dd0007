/*
 * Holds the dialog so it can be installed as the color palette's listener. Apart from the
 * constructor, its body declares nothing.
 */
package app.mural.diy;

import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;

import app.ui.scene.ColorPalette;

public class DialogPopupListener implements ColorPalette.PaletteListener {
    public final ColorStripe_Speed_Dialog dialog;

    public DialogPopupListener(ColorStripe_Speed_Dialog dialog) {
        this.dialog = dialog;
    }
}
