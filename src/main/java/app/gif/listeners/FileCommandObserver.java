/*
 * Handles file-command replies for the GIF DIY transfer. Types 0, 1, 2 and 4 are only logged, and
 * any value other than 0 to 4 returns with nothing logged. Type 3 carries the number assigned to
 * an added file. A nonzero number names the current item, saves it and the list index in the same
 * preferences store, posts a list refresh and sets transfer state 6, while zero sets state 3.
 */
package app.gif.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ble.command2.FileCommand;
import app.device.model.DeviceRecord;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class FileCommandObserver implements Observer {
    /**
     * One shared instance, since the observer keeps no state of its own and works only on
     * DiyManager's static fields.
     */
    public static final FileCommandObserver INSTANCE = new FileCommandObserver();

    @Override
    public final void onChanged(Object o) {
        FileCommand it = (FileCommand) o;
        Log.d("gifdiy", "Cmds.Set_file_information.class");
        int cmdType = it.cmdType;

        String s;
        if (cmdType != 0) {
            if (cmdType != 1) {
                if (cmdType != 2) {
                    if (cmdType == 3) {
                        s = "File_Commands_AddingFile_num.length:";
                        Log.d("gifdiy", s);
                        DiyManager.transferState.fileIndex = it.addFile.fileNum;
                        Log.d("gifdiy", "file_num:" + DiyManager.transferState.fileIndex);

                        if (DiyManager.transferState.fileIndex != 0) {
                            // For example, fileIndex 5 gives the key listDataPrefix followed by 5,
                            // and sceneNumber 5.
                            DiyManager.currentItem.spKey = DiyManager.listDataPrefix + DiyManager.transferState.fileIndex;
                            DiyManager.currentItem.sceneNumber = DiyManager.transferState.fileIndex;

                            String key = DiyManager.currentItem.spKey;

                            // register the item key in the stored list once
                            if (!DiyManager.diyList.names.contains(key)) {
                                DiyManager.diyList.names.add(key);

                                // The whole list is serialized again and stored under listNameKey,
                                // but only when a new key was added.
                                String json = com.blankj.utilcode.util.GsonUtils.toJson(DiyManager.diyList);
                                com.blankj.utilcode.util.SPUtils.getInstance("Gif_diy_list_class").put(DiyManager.listNameKey, json);
                            }

                            // The item is written on every nonzero reply, even if its key was
                            // already listed, replacing the entry stored before.
                            String json = com.blankj.utilcode.util.GsonUtils.toJson(DiyManager.currentItem);
                            com.blankj.utilcode.util.SPUtils.getInstance("Gif_diy_list_class").put(DiyManager.currentItem.spKey, json);

                            LiveEventBus.get("refresh_gif_diy_list").post(new DeviceRecord(0));


                            // State 6 is set last, after both writes and the refresh post.
                            DiyManager.transferState.state=6;

                        }else
                        DiyManager.transferState.state=3;

                        return;
                    }

                    if (cmdType != 4) {
                        return;
                    }
                    s = "File_Commands_DeleteFile_num.length:";
                } else {
                    s = "File_Commands_ModifyingFile_num.length:";
                }
            } else {
                s = "File_Commands_ReadingFile_num.length:";
            }
        } else {
            s = "File_Commands_QueryingFiles_num.length:";
        }

        Log.d("gifdiy", s);


    }
}
