/*
 * Abstract base for layout helpers that place lamp beads on a DiyLampBeadsCanvasView: each
 * subclass turns a bead index into a circle centre and radius, and turns a touch point back into
 * an index. The static factories pick the subclass. Static connection state set through
 * setConnectedSize is shared by all helpers, and RectCanvasHelp_DEV reads it in its constructor,
 * so it must be set before that helper is built. Subclasses compute their sizes in initRadius,
 * which has to run before getCirclePoint or getViewSize. The two sendCmd methods send one bead's
 * colour to every device in the app's BleModel.
 */
package com.welrelor.sslight.AssemblyUnitDiy.CanvasView;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.ChannelCmd;
import app.diy.text.DiyTextConfig;

public abstract class CanvasImpl {


    private DiyLampBeadsCanvasView view;
    private boolean updateLampBeadColor_flag = false;

    /**
     * Base radius returned for every position; ComposeCanvasHelp overrides getRadius(int) to
     * ignore it.
     */
    private float radius;//没有xy坐标对于的半径

    private int XNum = 1;
    private int YNum = 1;



    //设备连接方式
    public static int connectedSize;//长度
    public static int connectType=0;//排列方式 0 直连 1串联






    public CanvasImpl() {

    }

    /**
     * Static, so the value applies to every helper built afterwards, not to helpers that already
     * exist.
     */
    public static void setConnectedSize(int cntType ,int size){
        connectedSize=size;
        connectType=cntType;
    }

    /**
     * The second argument becomes the total bead count in SelectRectCanvasHelp, and the row count
     * is derived from it.
     */
    public static CanvasImpl getCSelectCanvasHelp(int xNum, int yNum, int[] pictureData) {
        return new SelectRectCanvasHelp(xNum, yNum, pictureData);
    }

    /**
     * No small beads, so getDataSize works out to (ledCount - 1) * 1 + 1 = ledCount.
     */
    public static CanvasImpl getCanvasHelp(int ledCount) {
        return new ComposeCanvasHelp(ledCount, 0);
    }
    /**
     * Defaults to 20 beads in a single-size layout.
     */
    public static CanvasImpl getCanvasHelp() {
        return new ComposeCanvasHelp(20, 0);
    }

    public static CanvasImpl getCanvasHelp(int xNum, int yNum) {
        return new RectCanvasHelp_DEV(xNum, yNum);
    }



    public abstract int[] getRectConfig();

    public void initUI() {

    }

    public abstract void initRadius(int width, int height);

    public abstract int getDataSize();

    public void drawBefor(Canvas mCanvas) {

    }

    public abstract int[] getViewSize();

    public void drawAfter(drawAfter helpInterface) {
    }

    public float getRadius() {
        return getRadius(0);
    }

    /**
     * Position is ignored here; a subclass can return a different radius for each bead.
     */
    public float getRadius(int position) {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public abstract PointF getCirclePoint(int position);

    public abstract void updateView(float x, float y);

    public boolean isEnable(int position) {
        return true;
    }

    public int getMaxOffsetX(int mapCount, int personCount) {
        return mapCount * personCount;
    }

    public int getMaxOffsetY(int mapCount, int personCount) {
        return mapCount * personCount;
    }

    public void UserOnTouchEvent(MotionEvent event) {
    }

    public int getDefaultApartCount() {
        return 2;
    }

    /**
     * The length comes from getDataSize, so subclass counts must already be set; every bead starts
     * opaque black.
     */
    public int[] getDefaultArray() {
        int[] pictureData = new int[getDataSize()];
        for (int i = 0; i < pictureData.length; i++) {
            pictureData[i] = 0xFF000000;
        }
        return pictureData;
    }

    public boolean isUpdateLampBeadColor_flag() {
        return updateLampBeadColor_flag;
    }

    public void setUpdateLampBeadColor_flag(boolean updateLampBeadColor_flag) {
        this.updateLampBeadColor_flag = updateLampBeadColor_flag;
    }

    public DiyLampBeadsCanvasView getView() {
        return view;
    }

    public void setView(DiyLampBeadsCanvasView view) {
        this.view = view;
    }


    public void sendCmd(int position, int color) {
        //颜色处理
        if(color==0){
            // A zero colour becomes opaque black 0xFF000000, the same value getDefaultArray uses.
            color=0xff<<24;
        }

        int rgb = color;

        // value carries the bead index and channel carries the colour after conversion to the
        // device format.
        ChannelCmd cmd = new ChannelCmd();
        cmd.value =position;
        cmd.channel = DiyTextConfig.colorToDeviceValue(rgb);

        int i=  MyApp.DEFAULT_INT;
        // Takes the app-wide BleModel and sends to every address in macList without callbacks.
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback   ( bleModel.macList, cmd, null, null);
        android.util.Log.d("查看队列发送情况","下发");

    }

    public void sendCmd_RGB(int position, int color) {
        //颜色处理
        if(color==0){
            color=0xff<<24;
        }

        int rgb = color;


        // Unlike sendCmd, the raw ARGB int goes into channel unconverted and withExtra is set.
        ChannelCmd cmd = new ChannelCmd();
        int cIndex=position;

        cmd.value = cIndex;
        cmd.channel = rgb;
        cmd.withExtra = true;

        int i=  MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback   ( bleModel.macList, cmd, null, null);




        android.util.Log.d("查看队列发送情况","下发");


    }

}
