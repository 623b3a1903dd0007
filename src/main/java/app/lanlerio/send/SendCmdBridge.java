/*
 * Passes each mode, id array and value array from the Christmas canvas helper straight to
 * LanleRioSender.sendFrame. Those packets therefore take the same BLE path, and the same counter,
 * as plain frames.
 */
package app.lanlerio.send;

import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;

/**
 * 桥接类：绑定发送器，实现命令发送接口
 */
public class SendCmdBridge implements ChristmasCanvasHelp.onSendDiyCmds {
    public final LanleRioSender sender;

    public SendCmdBridge(LanleRioSender sender) {
        this.sender = sender;
    }

    @Override
    public void send(int mode, int[] ids, int[] values) {
        sender.sendFrame(mode, ids, values);
    }
}
