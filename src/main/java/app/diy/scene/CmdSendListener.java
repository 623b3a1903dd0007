/*
 * Bridges the drawing canvas helper's send callback to the picture list activity, passing each
 * key, parameter array and data array unchanged to CmdS_D2_send.
 */
package app.diy.scene;

import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;

public class CmdSendListener implements ChristmasCanvasHelp.onSendDiyCmds {

    public final Diy_Picture_list activity;

    public CmdSendListener(Diy_Picture_list activity)
    {
        this.activity = activity;
    }

    @Override
    public void send(int key, int[] params, int[] data)
    {
        activity.CmdS_D2_send(key,params,data);
    }

}
