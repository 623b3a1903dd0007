/*
 * Runs when the user confirms deleting a GIF item. It first moves the list selection away from the
 * deleted slot, then removes the item's key from DiyManager's saved name list and stores that list
 * again. Next it sends a delete-file command for the item's scene number to the connected devices.
 * Last, it posts code 2 on "refresh_gif_diy_list", and GifDiyListFragment's observer reacts by
 * reloading DiyManager and rebuilding the adapter's items.
 */
package app.gif.listeners;

import android.content.DialogInterface;

import app.ble.command2.FileCommand;
import app.device.model.DeviceRecord;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 删除图片时确认对话框中点击确定的实现Listener
 */
public class DeleteItemClickListener implements DialogInterface.OnClickListener {
    public final GifDiyListFragment fragment;
    public final GifDiyItem item;

    public DeleteItemClickListener(GifDiyListFragment fragment, GifDiyItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        //----------------------处理缓存-----------------------
        int delete_num = item.adapterNum;
        // Selection is matched against adapterNum. For example, deleting item 3 while it is
        // selected moves the selection to 2. Deleting item 0 keeps index 0.
        if(delete_num==0){
            if(fragment.adapter.selectedPosition==delete_num&&
                    fragment.adapter.getItemCount()>0){
                fragment.adapter.setChooseNum(0,true);
            }
        }else{
            if(fragment.adapter.selectedPosition==delete_num){
                fragment.adapter.setChooseNum(delete_num-1,true);
            }
        }
        String del_kay=item.spKey;
        // The list is saved only when the key was present, so a repeated or unknown key leaves the
        // stored JSON unchanged.
        if(DiyManager.diyList.names.contains(del_kay)){
            DiyManager.diyList.names.remove(del_kay);
            String temp= com.blankj.utilcode.util.GsonUtils.toJson(DiyManager.diyList);
            com.blankj.utilcode.util.SPUtils.getInstance(
                            "Gif_diy_list_class")
                    .put(
                            DiyManager.listNameKey,
                            temp);
        }

        //----------------------处理设备数据-----------------------
        // 删除显示的位置
        DiyManager.ItemHolder holder =new DiyManager.ItemHolder(item.sceneNumber);
        FileCommand command=new FileCommand(
                DiyManager.Command.File_Commands_DeleteFile,
                holder);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // The command goes to every address in macList. No callbacks are passed, so nothing
        // reports success or failure here.
        model.sendCommandWithCallback(
                model.macList,
                command,
                null,
                null);

        LiveEventBus.get("refresh_gif_diy_list").post(new DeviceRecord(2));

    }
}
