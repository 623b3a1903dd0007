/*
 * Passes the canvas helper's DIY command calls straight on to the list's CmdS_D2_send, with the
 * same index and both colour arrays.
 */
package app.diy.picture;

import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

public class DiyCmdSender3 implements ChristmasCanvasHelp.onSendDiyCmds {
    public final Picture_photograph_list list;

    public DiyCmdSender3(Picture_photograph_list list) {
        this.list = list;
    }

    @Override
    public void send(int indexArray, int[] color, int[] colorL) {
        // No copy or check is made; the arrays reach the list as given.
        list.CmdS_D2_send(indexArray, color, colorL);
    }
}
