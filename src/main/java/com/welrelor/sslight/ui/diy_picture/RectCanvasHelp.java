/*
 * Lays out LED beads as a plain rectangular grid for the canvas base class, each bead filling a
 * square cell two radii wide. Beads are indexed column by column, and updateView turns a touch
 * into the cell under it using the same order getCirclePoint uses for drawing.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.PointF;

public class RectCanvasHelp extends CanvasImpl {

    private int xNum = 0;
    private int yNum = 0;

    public static final int RectCanvas_State_Collect = 1;
    private static final int RectCanvas_State_DIY = 0;

    public int  State = 0;


    /**
     * Scales the column count by connectedSize when connectType is 1; the three-argument
     * constructor instead records State and takes xNum as given.
     */
    public RectCanvasHelp(int xNum, int yNum) {
        if (connectType == 1) {
            this.xNum = xNum * connectedSize;
        } else {
            this.xNum = xNum;
        }
        this.yNum = yNum;
    }
    public RectCanvasHelp(int xNum ,int yNum,int State_flag){
        this.State =State_flag;
        this.xNum = xNum;
        this.yNum = yNum;
    }

    @Override
    public PointF getCirclePoint(int index) {
        //直径位一个单元中的点
        //计算这个点在第几列 第几行
        int xTemp = 0;
        int yTemp = 0;
        if (index == 0) {
            xTemp = 0;
            yTemp = 0;
        } else {
            xTemp = index / yNum;
            yTemp = index % yNum;
        }
        // The centre sits one radius in from the cell edge; with yNum 4, index 5 is column 1, row
        // 1 at (3r, 3r).
        float x = ((xTemp * 2) + 1) * getRadius();
        float y = ((yTemp * 2) + 1) * getRadius();
        return new PointF(x, y);
    }

    @Override
    public int getDataSize() {
        return xNum * yNum;
    }

    @Override
    public int[] getRectConfig() {
        int[] rect = new int[2];
        rect[0] = xNum;
        rect[1] = yNum;
        return rect;
    }

    @Override
    public int[] getViewSize() {
        int[] viewSize = new int[2];
        float aWidth = xNum;
        int width = (int) (aWidth * 2 * getRadius());
        viewSize[0] = width;
        float aHeight = yNum;
        int height = (int) (aHeight * 2 * getRadius());
        viewSize[1] = height;
        return viewSize;
    }

    @Override
    public void initRadius(int parentWidth, int parentHeight) {
        // The cell width is the smaller of the per-column and per-row space, so the grid fits both
        // ways; the radius is half of it.
        float a = parentWidth / (float) xNum;
        float b = parentHeight / (float) yNum;
        setRadius(Math.min(a, b) / 2);
    }

    @Override
    public void updateView(float eventX, float eventY) {
        // Integer division by the cell width picks the cell; with radius 10 a touch at (35, 12) is
        // column 1, row 0, so the index equals yNum.
        int x = (int) (eventX / getRadius() / 2);
        int y = (int) (eventY / getRadius() / 2);
        getView().updateDataOrSendCmd(x * yNum + y);

    }
}
