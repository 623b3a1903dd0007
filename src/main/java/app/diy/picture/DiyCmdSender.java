/*
 * Passes each page's LED ids and colours from the canvas helper's send callback straight to
 * LanleRioSender.sendLedData.
 */
package app.diy.picture;

import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;

public class DiyCmdSender implements ChristmasCanvasHelp.onSendDiyCmds {
    @Override
    public void send(int page, int[] ledIds, int[] ledData) {
        LanleRioSender.sendLedData(page, ledIds, ledData);
    }
}
