/*
 * Handles a tap on a local video. It sends a file-select command through the BLE model with its
 * macList, then updates the marks. In loop mode the tapped position is toggled in the saved chosen
 * list, which is capped at 80 entries. The list is then saved and the loop config is sent again.
 * Otherwise the single selection moves from the old cell to the tapped one.
 */
package gif.locality.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;

import app.ble.command2.GifCommand;

import app.ui.base.BaseApplication;

import java.util.ArrayList;

public class LocalVideoClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final gif_Local_list localList;

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
        VideoItem video = (VideoItem) localList.adapter.getData().get(position);
        Log.d("gif_locality", "position:" + position);
        // 发送文件选择命令
        GifCommand command = new GifCommand(1, position + 100);
        int flag_Device_Online = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);

        localList.adapter.loopChoosing = ((MyApp) BaseApplication.instance).getAppSave().isGif_loop_state();
        if (((MyApp) BaseApplication.instance).getAppSave().isGif_loop_state()) {
            ArrayList<Integer> chooseNum_List = ((MyApp) BaseApplication.instance).getAppSave().getGif_chooseNum_List();
            // When the list already holds 80 positions, only a toast is shown and nothing is
            // added. The settings are still saved and the config is still sent.
            if (chooseNum_List.contains(position)) {
                // indexOf is needed because remove(int) removes by index. For example, in [3, 7],
                // remove(3) would remove the index rather than the value 3.
                chooseNum_List.remove(chooseNum_List.indexOf(position));
                // 停止列表为了取消选中
                localList.adapter.markChosen(chooseNum_List, position, false);
            } else if (chooseNum_List.size() < 80) {
                chooseNum_List.add(position);
                // 循环列表为了选中
                localList.adapter.markChosen(chooseNum_List, position, true);
            } else
                Toast.makeText(localList.getCtx(), R.string.loopNumMAX, Toast.LENGTH_SHORT).show();
            ((MyApp) BaseApplication.instance).getAppSave().Save_APP_SYS_Parameter();

            localList.sendGifLoopConfig();

        } else {
            localList.adapter.loopChoosing = false;
            // adapter.selectedPosition 为旧的，需要取消选中，selectedPosition 为新的，需要选中
            int selectedPosition = localList.adapter.selectedPosition;
            // Both the old cell and the new cell are redrawn with a payload, so only their borders
            // change and their thumbnails are not loaded again.
            localList.adapter.notifyItemChanged(selectedPosition, "no_click");
            localList.adapter.selectedPosition = position;
            localList.adapter.notifyItemChanged(position, "click");
        }
    }

    public LocalVideoClickListener(gif_Local_list localList) {
        this.localList = localList;
    }
}
