/*
 * Pushes DIY pictures to the connected BLE lights by splitting each frame into chunks of (pixel
 * index, device colour value) pairs, sent as MultiValueCmd packets between ProgressCmd mode
 * commands. For multi-frame data, TimerCmd markers go before and after each frame. A bitmap is
 * first scaled and read column by column into one frame, then saved as a JSON data.txt plus a
 * thumbnail PNG under LanleRioSender.saveDir, then parsed back from that folder and sent. Mode,
 * direction and speed live in static DiyGlobalPictureConfig fields that the ProgressCmds read, so
 * call order decides what each command carries. A SendProgressDialog gets the chunk total, while
 * each chunk result bumps the shared CmdManager.sCounter, which is reset at the start of every
 * send.
 */
package com.welrelor.sslight.ui.diy_picture;

import com.blankj.utilcode.util.GsonUtils;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.picture_photograph.Clip_Picture;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.ui.base.BaseApplication;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.ProgressCmd;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.TimerCmd;
import app.diy.model.EffectMode;
import app.diy.scene.LanleRioSender;
import app.diy.scene.SceneAdapter;
import app.diy.text.DiyTextConfig;
import app.file.FileOperations;
import app.gif.BitmapUtils;
import app.gif.listeners.DiyManager;
import app.ui.dialog.SendProgressDialog;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Holds the Context used by the progress dialogs and the show-screen launch; every constructor
 * except the Context-only one starts a send immediately.
 */
public class Ble_Cmd_Send_H  {

    private Context context ;
    /**
     * Pixels per MultiValueCmd chunk, derived from the negotiated payload size; a payload of 61
     * would give (61 - 1) / 3 = 20 pixels per chunk. The field initialiser computes it once per
     * instance, so a later change to MTU_PAYLOAD does not affect an existing sender.
     */
    private int  sendMaxCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;
    /**  DIY模式 */
    public Ble_Cmd_Send_H Send_static_diy_picture() {
        CmdS_type_send(1);
        return this;
    }
     /**
      * Sends one chunk, where index is the frame number counted from 1, positions are absolute
      * pixel indices and ints are device values, with withRgb off. The result callback increments
      * CmdManager.sCounter whatever code comes back, so every answered chunk counts, failed ones
      * included.
      */
     private void CmdS_D2_send(int index, int[] positions, int[] ints) {
         MultiValueCmd redCmd = new MultiValueCmd();
         redCmd.mode = index;
         redCmd.ids = positions;
         redCmd.values = ints;
         redCmd.withRgb = false;
         BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
         bleModel.sendCommandWithCallback(bleModel.macList, redCmd, 50L, new CmdManager.CmdResultCallback() {
             @Override
             public void onResultCallback(int code, String msg, UUID sUUID, UUID cUUID, BleDeviceInfo device) {
                 CmdManager.sCounter++;
             }
         });
     }
    /** 动态播放 */
    public Ble_Cmd_Send_H Send_dynamic_run() {
        CmdS_type_send(2);
        return this;
    }
     /** 保存DIY */
    public Ble_Cmd_Send_H Send_Save_diy_picture() {
        CmdS_type_send(4);
        return this;
    }
    /**
     * Sends mode 6 first. It then sends either mode 7 plus TimerCmd(1, 0) for an animation or mode
     * 3 for a still picture, then a ProgressCmd with third set to 0, then the chunks. That last
     * ProgressCmd bypasses CmdS_type_send, so CmdS_D0_type still holds 7 or 3 afterwards.
     */
    public void CMD_send_data_Dat(List<int[]> data_list) {
        CmdS_type_send(6);
        if(data_list.size() >1){
            CmdS_type_send(7);
            CmdS_Set_dynamic_picture_send(1,0);
        }else {
            CmdS_type_send(3);
        }
        ProgressCmd totalProgressCmd = new ProgressCmd();
        totalProgressCmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        totalProgressCmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        totalProgressCmd.third = 0;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, totalProgressCmd,null,null);
        showDataSendDialog(data_list);
    }
     /**
      * Same sequence as CMD_send_data_Dat, minus the leading mode 6 and, for a single frame, minus
      * mode 3; returns this for chaining.
      */
     public Ble_Cmd_Send_H Send_data_Dat(List<int[]> data_list) {
        if(data_list.size() >1){
            CmdS_type_send(7);
            CmdS_Set_dynamic_picture_send(1,0);
        }
        ProgressCmd totalProgressCmd = new ProgressCmd();
        totalProgressCmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        totalProgressCmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        totalProgressCmd.third = 0;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, totalProgressCmd,null,null);
          showDataSendDialog(data_list);
        return this;
    }
    /**
     * For several frames the caller has already sent TimerCmd(1, 0). This loop sends (i, 2) and
     * (i+1, 0) before each later frame's data and closes the last frame after it. Three frames
     * give (1,0), data 1, (1,2), (2,0), data 2, (2,2), (3,0), data 3, (3,2). A single frame gets
     * no timer commands, and an empty list sends nothing and shows a dialog with a total of zero.
     */
    private void showDataSendDialog(List<int[]> data_list) {
        CanvasImpl canvasImpl_mould = CanvasImpl.getCanvasHelp();
        int allsize = 0;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Reset before any chunk is queued, so results from this send start counting at zero.
        CmdManager.sCounter = 0;
        Log.d("H发送" ,"dataList.size():" +data_list.size()+"");
        Log.d("H发送" ,"showDataSendDialog:");
        for (int i = 0; i < data_list.size(); i++) {
            if (i > 0) {
                CmdS_Set_dynamic_picture_send(i,2);
                CmdS_Set_dynamic_picture_send(i + 1,0);
            }
            int[] rgbData = data_list.get(i);
             // The Christmas canvas does its own chunking: the count it returns is added to
             // allsize, and its callback routes each chunk through CmdS_D2_send.
             if(canvasImpl_mould instanceof ChristmasCanvasHelp)
            {
                allsize += ((ChristmasCanvasHelp)canvasImpl_mould).sendDiyCmds(i+1,sendMaxCount,rgbData, new ChristmasCanvasHelp.onSendDiyCmds() {
                    @Override
                    public void send(int index, int[] positions, int[] ints) {
                        CmdS_D2_send(index,positions,ints);
                    }
                });
            }else {
                       Log.d("H发送", "" + 2);
                       // Ceiling division: 100 pixels at 40 per chunk gives 2 full chunks plus a
                       // remainder of 20, so count is 3, covering [0,40), [40,80) and [80,100); an
                       // empty frame gives 0 chunks.
                       int count = rgbData.length / sendMaxCount;
                       if (rgbData.length % sendMaxCount > 0) {
                           count++;
                       }
                       Log.d("H发送", "count:" + count);
                       Log.d("H发送", "ints.length:" + rgbData.length);
                       Log.d("H发送", "sendMaxCount:" + sendMaxCount);
                       Log.d("H发送", "MtuNegotiator.MTU_PAYLOAD:" + MtuNegotiator.MTU_PAYLOAD);
                       allsize += count;
                       for (int j = 0; j < count; j++) {
                           int fromIndex = j * sendMaxCount;
                           int toIndex = fromIndex + sendMaxCount;
                           // Clamps the final chunk to the end of the frame, making the third
                           // chunk above 20 long.
                           if (toIndex > rgbData.length) {
                               toIndex = rgbData.length;
                           }
                           int len = toIndex - fromIndex;
                           int[] positions = new int[len];
                           int[] ints = new int[len];
                           for (int k = 0; k < positions.length; k++) {
                               int position = fromIndex + k;
                               // Positions are absolute indices into the frame, not offsets within
                               // the chunk, so the second chunk above starts at 40.
                               positions[k] = position;
                               ints[k] = DiyTextConfig.colorToDeviceValue(rgbData[position]);
                           }
                           // Frames are numbered from 1 in the command, matching the TimerCmd ids.
                           CmdS_D2_send(i + 1, positions, ints);
                       }
                   }

            if (i == data_list.size() - 1
                    && data_list.size() > 1) {
                CmdS_Set_dynamic_picture_send(i + 1,2);
            }
        }
        // No folder path is passed, so cancelling only drops pending BLE callbacks and completion
        // only logs after 10 ms.
        SendProgressDialog sendProgressDialog = new SendProgressDialog(getContext(), allsize, null);
        sendProgressDialog.callback = new SendProgressDialog.ProgressCallback() {
            @Override
            public void onCancel() {
                ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();

            }

            @Override
            public void onComplete() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("diy_picture_cs", "发送结束");
                      }
                }, 10);
            }
        };
        sendProgressDialog.show();
    }
     /**
      * Sends the current mode with direction and speed from the shared config. Mode 2 also pushes
      * an effect: BREATH when the direction value equals BREATH's code, FLASH for any other
      * direction.
      */
     private void CmdS_D0_Set_send() {
        ProgressCmd redCmd = new ProgressCmd();
        redCmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        redCmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        redCmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, redCmd,null,null);
         if(DiyGlobalPictureConfig.CmdS_D0_type == 2) {
             EffectMode effectMode;
             if(DiyGlobalPictureConfig.diy_picture_direction == EffectMode.BREATH.get()){
                 effectMode = EffectMode.BREATH;
             }else {
                 effectMode = EffectMode.FLASH;
             }
             LanleRioShowActivity.sendDynamicPictureModel(effectMode);
         }
     }
     /**
      * As used here, action 0 is sent before frame id's data and action 2 after it.
      */
     private void CmdS_Set_dynamic_picture_send(int id, int action) {
        TimerCmd redCmd = new TimerCmd(id, action);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
         bleModel.sendCommandWithCallback(bleModel.macList, redCmd,null,null);
     }
    /**
     * Stores the mode in the static config before sending, so CmdS_D0_Set_send, and any later
     * reader of that field, sees this value.
     */
    private void CmdS_type_send(int type) {
         DiyGlobalPictureConfig.CmdS_D0_type = type;
        CmdS_D0_Set_send();
    }
      /**
       * Sends frames exactly as the list-only overload does, but a_path names the saved scene
       * folder, and the dialog's outcome decides what happens to it.
       */
      private void showDataSendDialog(List<int[]> data_list, String a_path) {
        CanvasImpl canvasImpl_mould = CanvasImpl.getCanvasHelp();
        int allsize = 0;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        CmdManager.sCounter = 0;
         Log.d("diy_picture_11" ,"dataList.size():" +   data_list.size()+"");
        for (int i = 0; i < data_list.size(); i++) {
            if (i > 0) {
                CmdS_Set_dynamic_picture_send(i,2);
                CmdS_Set_dynamic_picture_send(i + 1,0);
            }
            int[] ints = data_list.get(i);
            if(canvasImpl_mould instanceof ChristmasCanvasHelp)
            {
                allsize += ((ChristmasCanvasHelp)canvasImpl_mould).sendDiyCmds(i+1,sendMaxCount,ints, new ChristmasCanvasHelp.onSendDiyCmds() {
                    @Override
                    public void send(int index, int[] positions, int[] ints) {
                        CmdS_D2_send(index,positions,ints);
                    }
                });
            }else {
                        Log.d("修改发送", "" + 2);
                        int count = ints.length / sendMaxCount;
                        if (ints.length % sendMaxCount > 0) {
                            count++;
                        }
                        allsize += count;
                        for (int j = 0; j < count; j++) {
                            int fromIndex = j * sendMaxCount;
                            int toIndex = fromIndex + sendMaxCount;
                            if (toIndex > ints.length) {
                                toIndex = ints.length;
                            }
                            int len = toIndex - fromIndex;
                            int[] positions = new int[len];
                            int[] values = new int[len];
                            for (int k = 0; k < positions.length; k++) {
                                int position = fromIndex + k;
                                positions[k] = position;
                                values[k] = DiyTextConfig.colorToDeviceValue(ints[position]);
                            }
                            CmdS_D2_send(i + 1, positions, values);
                        }
                    }

            if (i == data_list.size() - 1
                    && data_list.size() > 1) {
                CmdS_Set_dynamic_picture_send(i + 1,2);
            }
        }
        SendProgressDialog sendProgressDialog = new SendProgressDialog(getContext(), allsize, a_path);
        sendProgressDialog.callback = new SendProgressDialog.ProgressCallback() {
            @Override
            public void onCancel() {
                ((MyApp) BaseApplication.instance).getBleModel().clearCallbacks();
                // On cancel the device is returned to mode 1 and the saved folder is removed, so
                // an aborted upload leaves no scene on disk.
                CmdS_type_send(1);
                deteleFile(a_path);
            }

            @Override
            public void onComplete() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                         // Animations start playing with mode 2. A single picture is saved with
                         // mode 4 and the device returned to mode 1. Then the show screen opens on
                         // the saved folder and the picture list and clip screens are finished.
                         if(data_list.size() >1){
                            CmdS_type_send(2);
                        }else {
                            CmdS_type_send(4);
                            CmdS_type_send(1);
                        }
                        LanleRioShowActivity.start(Ble_Cmd_Send_H.this.getContext(), LanleRioSender.saveDir, a_path , 2, 1);
                        phone_picture_list.instance.finish();
                        Clip_Picture.instance.finish();
                        Log.d("diy_picture_cs", "发送结束");
                      }
                }, 10);
            }
        };
        sendProgressDialog.show();
    }
    /**
     * Removes the whole scene folder, data.txt and the preview PNG included.
     */
    private void deteleFile(String a_path) {
        FileOperations.deleteDirectory(a_path);

    }

    /**
     * Only stores the context; sending starts later through the public methods.
     */
    public  Ble_Cmd_Send_H(Context context){
        this.context =context;

     }
    /**
     * Context is assigned before sending because the progress dialog is built with getContext().
     */
    public  Ble_Cmd_Send_H(Context context,  List<int[]> data_list){
        this.context =context;
        CMD_send_data_Dat(data_list);

    }
    public  Ble_Cmd_Send_H(Context context,Bitmap resizedBitmap){
        this.context =context;
        startPhotoZoom(resizedBitmap);

    }
    public  Ble_Cmd_Send_H(Context context,Bitmap resizedBitmap,int RowsY,int ColumnsX){
        this.context =context;
        startPhotoZoom(resizedBitmap,RowsY,ColumnsX);

    }
     public void startPhotoZoom(Bitmap bitmap) {
        startPhotoZoom(bitmap,1,1);
    }
    /**
     * Width is thumbWidth times RowsY and height thumbHeight times ColumnsX, so 1 and 1 give
     * exactly one thumbnail. Pixels are read column-major into a single-frame list and saved with
     * speed 100 and direction 0.
     */
    public void startPhotoZoom(Bitmap bitmap,int RowsY,int ColumnsX) {

        Log.d("gifdiy","bitmap.getHeight():" + bitmap.getHeight());
        Log.d("gifdiy","bitmap.getWidth():" + bitmap.getWidth());
        Bitmap resizedBitmap = BitmapUtils.scaleBitmap(bitmap, DiyManager.thumbWidth*RowsY, DiyManager.thumbHeight*ColumnsX);
        Log.d("gifdiy","bitmap.getHeight():" + resizedBitmap.getHeight());
        Log.d("gifdiy","bitmap.getWidth():" + resizedBitmap.getWidth());

        int[] imageData = BitmapUtils.readPixelsColumnMajor(resizedBitmap);

        List<int[]> data_list = new ArrayList<>();
        data_list.add(imageData);
        // The name uses whole seconds and the frame count, which is 1 here, so two saves in the
        // same second share a folder; data.txt is deleted before appending, so it ends up holding
        // the latest JSON line only.
        String name = "picture_" +  System.currentTimeMillis()/1000+ "_" + data_list.size();

        String path = LanleRioSender.saveDir + "/" + name + "/";

        DiyDataBean dataBean = new DiyDataBean();
        dataBean.setDataList(data_list);
        dataBean.setSpeed(100);
        dataBean.setDirection(0);
        FileOperations.deleteSingleFile(path + "data.txt");
        FileOperations.appendLine(path, "data.txt", GsonUtils.toJson(dataBean));
        // The preview is always thumbnail-sized. It is read row by row from the scaled image, which
        // is at least that large for any grid of 1 x 1 or larger.
        Bitmap bmp = Bitmap.createBitmap(DiyManager.thumbWidth, DiyManager.thumbHeight, Bitmap.Config.ARGB_8888);
        int[] previewPixels = new int[DiyManager.thumbWidth * DiyManager.thumbHeight];
        resizedBitmap.getPixels(previewPixels, 0, DiyManager.thumbWidth, 0, 0, DiyManager.thumbWidth, DiyManager.thumbHeight);
        bmp.setPixels(previewPixels, 0, DiyManager.thumbWidth, 0, 0, DiyManager.thumbWidth, DiyManager.thumbHeight);
        FileOperations.saveBitmap(bmp, path  + "0.png");
        String substring = (path.substring(0, path.length() - 1));
        // Only path is filled in, because CMD_send_daa reads the frame back from the saved
        // data.txt rather than using imageData directly.
        SceneAdapter.SceneItem sceneItem = new SceneAdapter.SceneItem();
        sceneItem.path = path;

        Log.d("diy_picture_11","LiveBusConstant1");
        Log.d("diy_picture_11","LiveBusConstant2");
        CMD_send_daa(sceneItem);
    }
    /**
     * Mode 6 goes out with the old direction and speed; the scene's own speed and direction are
     * then copied into the shared config, so mode 0 and everything after carry them. Animations
     * get TimerCmd(1, 0) without mode 7, single frames get mode 3. If parsing returns null or the
     * list is empty, only mode 6 is sent and no dialog appears.
     */
    private void CMD_send_daa(SceneAdapter.SceneItem sceneItemS) {
        DiyDataBean redDataBean = DiyGlobalPictureConfig.parseJson(sceneItemS.path);
        CmdS_type_send(6);
        String path = sceneItemS.path;
        if (redDataBean != null) {
            DiyGlobalPictureConfig.diy_picture_speed =  redDataBean.getSpeed();
            DiyGlobalPictureConfig.diy_picture_direction =  redDataBean.getDirection();
            List<int[]> data_list =  redDataBean.getDataList();
            if (data_list != null && data_list.size() > 0) {
                CmdS_type_send(0);
                if(data_list.size() >1){
                    CmdS_Set_dynamic_picture_send(1,0);
                }else {
                    CmdS_type_send(3);
                }
                Log.d("diy_picture_11" ,"CMD_send_daa:1");
                showDataSendDialog(data_list,path);
                Log.d("diy_picture_11" ,"CMD_send_daa:2");
            }
        }
    }
    /**
     * Read by both progress dialogs and by the show-screen launch after a completed saved-scene
     * send.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
