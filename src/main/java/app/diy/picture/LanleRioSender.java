/*
 * Static helpers that build BLE commands for DIY pictures and send each one to every address in
 * the BLE model's macList. importBitmap drives the whole flow. It saves the bitmap as a one-page
 * picture folder, reads it back and sends play-config and page commands. It splits each page's
 * pixels into chunks of at most chunkSize LEDs, then shows a SendProgressDialog sized to the
 * number of chunk commands. sendPlayConfig writes DiyGlobalPictureConfig.CmdS_D0_type, static
 * state shared with the rest of the app.
 */
package app.diy.picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import app.ble.command.CmdManager;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.ble.model.BleDeviceInfo;
import app.diy.model.EffectMode;
import app.file.FileOperations;
import app.gif.BitmapUtils;
import app.gif.listeners.DiyManager;
import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LanleRioSender {
    /**
     * Must be set before importBitmap. The progress dialog is built with it, and
     * DiyPreviewCallback starts the show screen from it.
     */
    public static Context context;

    /**
     * This is the number of LEDs per data command, computed once when the class loads. Integer
     * division drops any remainder, so a payload of 244 would give 243/5 = 48.
     */
    public static int chunkSize=(MtuNegotiator.MTU_PAYLOAD-1)/5;
    //发送灯珠数组
    public static void sendLedData(int index,int[] ledIds,int[] ledData){
        // The page number travels in mode. ids and values are index-paired, so values[k] is the
        // colour for LED ids[k].
        MultiValueCmd cmd = new MultiValueCmd();
        cmd.mode = index;
        cmd.ids = ledIds;
        cmd.values = ledData;
        cmd.withRgb = true;
        int deviceMode = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        CmdManager.CmdResultCallback callback = new CmdManager.CmdResultCallback() {

            @Override
            public void onResultCallback(int status, String value, UUID serviceUUID, UUID charUUID, BleDeviceInfo bleModel) {
                // Counts results from the device. importBitmap resets this shared counter to 0
                // before a send starts.
                CmdManager.sCounter++;
            }
        };
        model.sendCommandWithCallback(model.macList, cmd, 300L, callback);
    }

    //    发送一个指令
    public static void sendCommand(int mode,int datatype){
        // Sends a single page or control command with no result callback.
        TimerCmd cmd = new TimerCmd(mode,datatype);
        int deviceMode = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }

    public  static void sendPlayConfig(int type) {
        // The static type is set first so that cmd.third and the check below read the new value.
        DiyGlobalPictureConfig.CmdS_D0_type =type;
        ProgressCmd cmd = new ProgressCmd();
        cmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        cmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
        int deviceMode = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);
        // Type 2 also switches the show screen to a dynamic effect: BREATH when the stored
        // direction equals the BREATH value, otherwise FLASH.
        if (DiyGlobalPictureConfig.CmdS_D0_type==2){
            LanleRioShowActivity.sendDynamicPictureModel(DiyGlobalPictureConfig.diy_picture_direction != EffectMode.BREATH.get() ? EffectMode.FLASH : EffectMode.BREATH);
        }
    }

    /**
     * Scales the bitmap to row × column thumbnails and saves it as a one-page picture in a new
     * folder under app.diy.scene.LanleRioSender.saveDir. It then reads the picture back and sends it
     * to the lights behind a progress dialog.
     */
    public static void importBitmap(Bitmap bitmap, int row, int column) {
        Log.d("gifdiy","bitmap.getHeight():"+bitmap.getHeight());
        Log.d("gifdiy","bitmap.getWidth():"+bitmap.getWidth());
        // Scales to thumbWidth*row wide by thumbHeight*column high, so the pixel count matches the
        // light grid.
        bitmap = BitmapUtils.scaleBitmap(bitmap, DiyManager.thumbWidth * row, DiyManager.thumbHeight * column);
        Log.d("gifdiy","bitmap.getHeight():"+bitmap.getHeight());
        Log.d("gifdiy","bitmap.getWidth():"+bitmap.getWidth());

        // Pixels are stored column by column, and that is the order the chunks below index into.
        int pixels[] = BitmapUtils.readPixelsColumnMajor(bitmap);

        List<int[]> dataList = new ArrayList<>();
        dataList.add(pixels);


        // The folder name is the current time in seconds plus the page count, which is always 1
        // here.
        String id = "picture_" + System.currentTimeMillis() / 1000 + "_" + dataList.size();

        String path = app.diy.scene.LanleRioSender.saveDir + "/" + id + "/";

        DiyDataBean bean = new DiyDataBean();
        bean.setDataList(dataList);
        bean.setSpeed(100);
        bean.setDirection(0);
        //保存json数据
        FileOperations.deleteSingleFile(path+"data.txt");
        FileOperations.appendLine(path,"data.txt", com.blankj.utilcode.util.GsonUtils.toJson(bean));
        //保存成功后的下一步操作
        Bitmap bmp = Bitmap.createBitmap( bitmap.getWidth(),  bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int rowPixels[] = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(rowPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        bmp.setPixels(rowPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        FileOperations.saveBitmap(bmp,path+0+".png");
        String storeLocalPath = path.substring(0, path.length() - 1);

        Log.d("diy_picture_11","LiveBusConstant1");
        Log.d("diy_picture_11","LiveBusConstant2");

        // The picture is read back from the folder just written. If this returns null, nothing is
        // sent and no dialog appears.
        DiyDataBean beanList = DiyGlobalPictureConfig.parseJson(path);
        LanleRioSender.sendPlayConfig(5);
        if (beanList != null) {
            DiyGlobalPictureConfig.diy_picture_speed = beanList.getSpeed();
            DiyGlobalPictureConfig.diy_picture_direction = beanList.getDirection();
            List<int[]> lightList = beanList.getDataList();
            if (lightList != null && lightList.size() > 0) {
                // A single page selects play type 3 here, and every picture then gets type 0
                // before the pixel data is sent.
                if (lightList.size()>1){
                    LanleRioSender.sendCommand(1,0);
                }else{
                    LanleRioSender.sendPlayConfig(3);
                }
                LanleRioSender.sendPlayConfig(0);
                Log.d("diy_picture_11","CMD_send_daa:"+1);

                CanvasImpl canvas = CanvasImpl.getCanvasHelp();
                int deviceMode = MyApp.DEFAULT_INT;
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                // The send counter is reset so the result callbacks of this run start counting
                // from 0.
                CmdManager.sCounter = 0;//初始化发送数
                int size = 0;
                Log.d("diy_picture_11","dataList.size():"+lightList.size());
                for (int page=0;page<lightList.size();page++) {
                    // Between pages, the previous page is closed with datatype 2 and the next one
                    // opened with datatype 0.
                    if (page>0){
                        LanleRioSender.sendCommand(page,2);
                        LanleRioSender.sendCommand(page+1,0);
                    }
                    int newpixels[] =lightList.get(page);
                    if (canvas instanceof ChristmasCanvasHelp) {
                        // The Christmas canvas does its own chunking through DiyCmdSender and
                        // returns how many commands it queued.
                        size += ((ChristmasCanvasHelp) canvas).sendDiyCmds(page+1, chunkSize, newpixels, new DiyCmdSender());
                    } else {

                        Log.d("修改发送", "2");
                        // This is ceiling division. For example, 100 pixels with chunkSize 48
                        // gives 2 full chunks plus a remainder, so count is 3 and the last chunk
                        // covers ids 96 to 99.
                        int count = newpixels.length / chunkSize;
                        if (newpixels.length % chunkSize > 0) {
                            count++;
                        }
                        size += count;
                        for (int i = 0; i < count; i++) {
                            int startIndex = i * chunkSize;
                            int endIndex = startIndex + chunkSize;
                            if (endIndex > newpixels.length)
                                endIndex = newpixels.length;
                            int[] ids = new int[endIndex - startIndex];
                            int[] vals = new int[endIndex - startIndex];
                            for (int j = 0; j < ids.length; j++) {
                                // Ids are absolute pixel indices within the page, not offsets
                                // within the chunk.
                                ids[j] = startIndex + j;
                                vals[j] = newpixels[ids[j]];
                            }
                            // Device pages are numbered from 1, so list index 0 is sent as page 1.
                            sendLedData(page+1, ids, vals);
                        }
                    }
                    // Only a multi-page picture gets a closing datatype 2 command after its last
                    // page.
                    if (page==lightList.size()-1&&lightList.size()>1){
                        LanleRioSender.sendCommand(page+1,2);
                    }
                }
                // size is the total number of chunk commands across all pages, which the dialog
                // uses as its total.
                SendProgressDialog progressDialog = new SendProgressDialog(context, size, path);
                progressDialog.callback = new DiyPreviewCallback(path,lightList);
                progressDialog.show();

                Log.d("diy_picture_11","CMD_send_daa:"+2);
            }
        }
    }
}
