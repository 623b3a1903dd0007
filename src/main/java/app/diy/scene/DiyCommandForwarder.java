/*
 * Passes each DIY command batch from the canvas helper callback to the fragment's sendPixels,
 * keeping the speed and both arrays unchanged.
 */
package app.diy.scene;

import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;

public class DiyCommandForwarder implements ChristmasCanvasHelp.onSendDiyCmds {
    public final LanleRioFragment controller;

    @Override
    public void send(int speed, final int[] s, final int[] c) {
        controller.sendPixels(speed, s, c);
    }

    public DiyCommandForwarder(final LanleRioFragment controller) {
        this.controller = controller;
    }
}
