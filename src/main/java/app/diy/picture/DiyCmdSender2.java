/*
 * Forwards each DIY command emitted by the canvas helper to the fragment's sendDataPacket, passing
 * command, params and packet params unchanged.
 */
package app.diy.picture;

import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;

public class DiyCmdSender2 implements ChristmasCanvasHelp.onSendDiyCmds{
    public final DiyScenePictureFragment presenter;

    public DiyCmdSender2(DiyScenePictureFragment presenter) {
        this.presenter =presenter;
    }

    @Override
    public void send(int cmdMsg, int[] params, int[] paketParams) {
        presenter.sendDataPacket(cmdMsg, params, paketParams);
    }
}
