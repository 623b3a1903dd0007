/*
 * Chooses and builds the canvas helper that lays out the lamp-bead drawing area, and provides the
 * base behaviour those helpers share. getCanvasHelp reads the selected picture index from
 * LanleRioSender, plus the group type and device info held on the application's sysParameter. It
 * maps them to a ComposeCanvasHelp, GridCanvasHelp, ChristmasCanvasHelp, SpiralCanvasHelp or
 * RectCanvasHelp with a bead count or grid size. Instances keep the attached
 * DiyLampBeadsCanvasView, a bead radius and a colour-update flag, while subclasses supply sizes,
 * bead positions and drawing hooks.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.ChannelCmd;
import app.diy.model.LanleRioData;
import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;
import app.gif.GroupDatabase;

public abstract class CanvasImpl {
    /**
     * Static, so every helper sees the value last stored by setConnectedSize.
     */
    public static int connectType;
    /**
     * Number of connected units, multiplied by 15 for picture 100100 in getCanvasHelp. It is
     * static, so it holds the last value passed to setConnectedSize.
     */
    public static int connectedSize;
    private DiyLampBeadsCanvasView view;
    private float radius;
    /**
     * Starts false and is read and written only through its accessors.
     */
    private boolean updateLampBeadColor_flag=false;

    //按分组内各部件的灯珠数生成组合画布
    public static CanvasImpl Group_ComposeCanvasHelp() {
        // Looks up the group whose ID is stored in sysParameter. The result is dereferenced
        // straight away, so the group must exist and have at least one part.
        LanleRioData data= GroupDatabase.getInstance().queryGroup(((MyApp)BaseApplication.instance).sysParameter.getGroup_ID());
        // Bead counts are summed only when the first part's state is one of these five values; any
        // other state yields a zero-bead compose canvas.
        if (data.parts.get(0).state==1||data.parts.get(0).state==2||data.parts.get(0).state==7||data.parts.get(0).state==35||data.parts.get(0).state==50){
            int led_num=0;
            for (int i = 0; i < data.parts.size(); i++) {
                // Each part's flag is taken as its bead count, so parts with flags 10, 20 and 15
                // give led_num 45 and a ComposeCanvasHelp(45, 0).
                led_num=led_num+data.parts.get(i).flag;
                Log.d("螺旋树","getLed_Num:"+data.parts.get(i).flag);
            }
            Log.d("螺旋树","led_num:"+led_num);
            return new ComposeCanvasHelp(led_num,0);
        }
        return new ComposeCanvasHelp(0,0);
    }

    public static CanvasImpl getCanvasHelp() {
        // The layout built depends on this global selection, so it must be set before this is
        // called.
        int pictureId = LanleRioSender.selectedIndex;
        Log.d("螺旋树", "getGroup_type：" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_type());
        Log.d("螺旋树", "pid:" + pictureId);
        // Group mode (group type 1) takes over unless the picture is one of the six excluded IDs.
        // Those fall through to the per-picture mapping in the else branch.
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1 && pictureId !=843843 && pictureId !=11400843 &&pictureId !=40040 && pictureId!=36036 && pictureId!=29029&&pictureId!=151151){
            // Checked before the group lookup, so in group mode this picture still gets its fixed
            // 15 by 10 grid.
            if (pictureId==38038){
                return new GridCanvasHelp(15,10);
            }
            if (pictureId==100100){
                // Bead count scales with the connected units: a connectedSize of 3 gives 45 beads.
                return new ComposeCanvasHelp(connectedSize*15,0);
            }
            return Group_ComposeCanvasHelp();
        }else{
            if (pictureId==821821){//点阵 15*6
                return new ComposeCanvasHelp(15,6);
            }
            // Pictures 822822 and 219219 share a 25 by 3 layout. Other IDs not matched in this
            // chain fall through to the checks after it.
            if (pictureId!=822822&& pictureId!=219219){
                if (pictureId==830830){//点阵 17*3
                    return new ComposeCanvasHelp(17,3);
                }else if (pictureId==304304){//点阵 15*6
                    return new ComposeCanvasHelp(15,6,1);
                }else if (pictureId==823823){//点阵 33*2
                    return new ComposeCanvasHelp(33,2);
                }else if (pictureId==824824){//点阵 11*4
                    return new ComposeCanvasHelp(11,4);
                }else if(pictureId==825825){//点阵 10*4
                    return new ComposeCanvasHelp(10,4);
                }else if (pictureId==826826){//点阵 7*3
                    return new ComposeCanvasHelp(7,3);
                }else if (pictureId==827827){//点阵 8*6
                    return new ComposeCanvasHelp(8,6);
                }else if (pictureId==828828){//点阵 29*6
                    return new ComposeCanvasHelp(29,6);
                }else if (pictureId==829829){//点阵 7*3
                    return new ComposeCanvasHelp(7,3);
                }
            }else{
                return new ComposeCanvasHelp(25,3);
            }
            if (pictureId==215215||pictureId==217217){
                return new ComposeCanvasHelp(15,6);
            }else{
                if (pictureId==216216||pictureId==218218){
                    return new ComposeCanvasHelp(10,4);
                }else{
                    if (pictureId==212212||pictureId==220220){ //15颗灯珠
                        return new ComposeCanvasHelp(15,0);
                    }else if (pictureId==213213||pictureId==214214){ //25颗灯珠
                        return new ComposeCanvasHelp(25,0);
                    }else if (pictureId==860860){
                        // Uses the bead count the device reported, falling back to 102 while it is
                        // still zero.
                        if (((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount!=0){
                            return new ComposeCanvasHelp(((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount,0);
                        }else{
                            return new ComposeCanvasHelp(102,0);
                        }
                    }else {
                        if (pictureId==19019){
                            return new ChristmasCanvasHelp(pictureId);
                        }else if (pictureId==21021||pictureId==20020){
                            return new ChristmasCanvasHelp(pictureId);
                        }else if (pictureId==30030){ //25颗灯珠
                            return new ComposeCanvasHelp(25,0);
                        }else if (pictureId==41041){ //35颗灯珠
                            return new ComposeCanvasHelp(35,0);
                        }else if (pictureId==103103){ //36颗灯珠
                            return new ComposeCanvasHelp(36,0);
                        }else if (pictureId==104104){ //58颗灯珠
                            return new ComposeCanvasHelp(58,0);
                        }else if (pictureId==35035){ //33颗灯珠
                            return new ComposeCanvasHelp(33,0);
                        }else if (pictureId==49049){ //46颗灯珠
                            return new ComposeCanvasHelp(46,0);
                        }else if (pictureId==101101){ //20颗灯珠
                            return new ComposeCanvasHelp(20,0);
                        }else if (pictureId==91091){ //12颗灯珠
                            return new ComposeCanvasHelp(12,0);
                        }else if (pictureId==38038){
                            return new GridCanvasHelp(15,10);
                        }else{
                            // With diyType 0, device types 1 and 5 get a strip sized from
                            // ledCount, and type 4 gets a SpiralCanvasHelp(15, 1). Every other
                            // case falls through to the rectangle.
                            if (((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.diyType == 0) {
                                if (((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.deviceType == 1) {
                                    return new ComposeCanvasHelp(((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount,0);
                                } else if (((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.deviceType == 5) {
                                    return new ComposeCanvasHelp(((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount,0);
                                } else if (((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.deviceType == 4) {
                                    return new SpiralCanvasHelp(15, 1);
                                }
                            }
                        }

                        //行数有效时按总数/行数计算列数
                        if(((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.serialNumber>1
                                && ((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.serialNumber!=((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount){
                            DiyGlobalPictureConfig.y_num = ((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.serialNumber;
                            DiyGlobalPictureConfig.x_num = ((MyApp)BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount/ DiyGlobalPictureConfig.y_num;
                        }
                        return new RectCanvasHelp(DiyGlobalPictureConfig.x_num, DiyGlobalPictureConfig.y_num);
                    }
                }
            }
        }
    }

    /**
     * By default every bead index can be edited; subclasses can override this to disable
     * positions.
     */
    public boolean isEnable(int index) {
        return true;
    }

    public int getDefaultApartCount() {
        return 2;
    }

    /**
     * The default maximum offset is the total cell count, so a 15 by 6 grid gives 90;
     * getMaxOffsetY uses the same product.
     */
    public int getMaxOffsetX(int x_count, int y_count) {
        return x_count * y_count;
    }

    public int getMaxOffsetY(int x_count, int y_count) {
        return x_count * y_count;
    }

    public void sendCmd(int alpha, int color) {
        // A colour of 0 is replaced by opaque black, so a fully transparent value is sent as
        // black.
        if (color == 0) {
            color = 0xff000000;
        }
        // The colour is converted to the device's channel value before sending, while sendCmd_RGB
        // sends the raw ARGB int with withExtra set instead.
        int command = DiyTextConfig.colorToDeviceValue(color);
        ChannelCmd colorCmd = new ChannelCmd();
        colorCmd.value = alpha;
        colorCmd.channel = command;
        BleModel bleModel =((MyApp) BaseApplication.instance).getBleModel();
        // Queues the command to every address in the model's macList with a delay argument of 20.
        bleModel.sendCommandWithDelay(bleModel.macList,colorCmd,20L);
        Log.d("查看队列发送情况","下发");
    }

    public void sendCmd_RGB(int alpha, int color){
        if (color == 0) {
            color = 0xff000000;
        }
        int command = color;
        ChannelCmd colorCmd = new ChannelCmd();
        colorCmd.value = alpha;
        colorCmd.channel = command;
        colorCmd.withExtra = true;
        BleModel bleModel =((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithDelay(bleModel.macList,colorCmd,20L);
        Log.d("查看队列发送情况","下发");
    }

    /**
     * The base ignores current and returns the stored radius. Subclasses with per-bead sizes can
     * override it, and getRadius() forwards index 0.
     */
    public float getRadius(int current) {
        return radius;
    }

    public float getRadius() {
        return getRadius(0);
    }

    public int[] getDefaultArray() {
        // Every slot starts as opaque black, and a data size of 0 gives an empty array.
        int size = getDataSize();
        int[] array = new int[size];
        for (int i = 0; i < size; i++) {
            array[i] = 0xff000000;
        }
        return array;
    }

    /**
     * Both values are static, so the call affects helpers built afterwards, such as the 100100
     * layout.
     */
    public static void setConnectedSize(int type,int size) {
        connectedSize = size;
        connectType = type;
    }

    public abstract int[] getViewSize();

    public abstract int getDataSize();

    public abstract void initRadius(int x_num, int y_num);

    public abstract PointF getCirclePoint(int num);

    public abstract int[] getRectConfig();

    /**
     * Empty by default, so subclasses override only the hooks they need.
     */
    public void drawBefor(Canvas canvas) {

    }

    public void drawAfter(Canvas canvas) {

    }

    public void initUI() {

    }

    public abstract void updateView(float x, float y);

    /**
     * Touch handling does nothing unless a subclass overrides it.
     */
    public void UserOnTouchEvent(MotionEvent motionEvent) {
    }

    /**
     * Null until setView attaches the canvas view.
     */
    public DiyLampBeadsCanvasView getView() {
        return view;
    }

    public void setView(DiyLampBeadsCanvasView view) {
        this.view = view;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public boolean isUpdateLampBeadColor_flag() {
        return updateLampBeadColor_flag;
    }

    public void setUpdateLampBeadColor_flag(boolean updateLampBeadColor_flag) {
        this.updateLampBeadColor_flag = updateLampBeadColor_flag;
    }
}
