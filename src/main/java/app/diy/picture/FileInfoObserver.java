/*
 * Observes FileCommand values, passes each one to the page's send thread, and then logs according
 * to the command type.
 */
package app.diy.picture;

import android.util.Log;

import app.ble.command2.FileCommand;

public class FileInfoObserver implements androidx.lifecycle.Observer {
    public final DiyScenePictureFragment page;

    public FileInfoObserver(DiyScenePictureFragment page) {
        this.page = page;
    }

    @Override
    public void onChanged(Object value) {
        FileCommand cmd = (FileCommand) value;
        Log.d("图库协议", "Cmds.Set_file_information.class");
        // Every command reaches the send thread before the switch, so types other than 5 and 6 are
        // forwarded too.
        page.sendThread.SetInfo(cmd);
        switch (cmd.cmdType) {
            case 0x05:
                Log.d("图库", "File_Commands_DeleteFile_num.length:");

                break;
            case 0x06:
                // For type 6 only an assigned file of type 0x02 is logged; nothing else changes.
                if (cmd.assignFile.type == 0x02) {
                    Log.d("开发者RGB", "getFileEffect:" + cmd.assignFile.type);
                }
                break;
        }
    }
}
