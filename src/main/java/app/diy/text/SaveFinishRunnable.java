/*
 * Delayed close task after a confirmed save: it writes the kept direction back, saves the current
 * item, sends the current slot number to the connected devices when the index is below 6, and then
 * finishes the editor.
 */
package app.diy.text;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import app.ui.base.BaseApplication;
import app.ble.command2.PairValueCmd;

public class SaveFinishRunnable implements Runnable {

    public final int tmpDir;
    public final Diy_text_edit editText;

    public SaveFinishRunnable(Diy_text_edit editActivity,int tmpDir) {
        this.editText = editActivity;
        this.tmpDir = tmpDir;
    }

    @Override
    public void run() {
        Log.d("查看顺序", "edit_diy_save_list" + DiyTextConfig.currentIndex);

        DiyTextConfig.direction = tmpDir;
        // 保存属性，再发送
        DiyTextConfig.saveItem();
        int curIndexNo = DiyTextConfig.currentIndex;
        if (DiyTextConfig.currentIndex < 6) {
            // The sent number is the index plus one, so index 0 sends 1, paired with 2 as the
            // command's second value.
            int picNo = curIndexNo + 1;
            // 向设备发送当前序号
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            PairValueCmd cmd = new PairValueCmd(picNo, 2);
            bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
        }
        editText.finish();
    }
}
