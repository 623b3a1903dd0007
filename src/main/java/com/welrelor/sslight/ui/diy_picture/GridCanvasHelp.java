/*
 * Lays out LED beads as a staggered grid for the canvas base class: beads are stored column by
 * column, columns are 4 radii apart, odd rows sit 2 radii to the right, and rows are 4 radii
 * apart. initRadius fits the radius to the parent, getCirclePoint and getViewSize place beads and
 * size the view from that radius, and updateView maps a touch back to a bead index in the same
 * column-major order before handing it to the view.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.PointF;
import android.util.Log;

public class GridCanvasHelp extends CanvasImpl {
    private int xNum;
    private int yNum;
    /**
     * When the inherited connectType is 1 the column count is multiplied by connectedSize; the row
     * count is taken as given.
     */
    public GridCanvasHelp(int xNum, int yNum) {
        if (connectType == 1) {
            this.xNum = xNum * connectedSize;
        } else {
            this.xNum = xNum;
        }
        this.yNum = yNum;
        setUpdateLampBeadColor_flag(true);
    }
    @Override
    public PointF getCirclePoint(int index) {
        //2倍直径位一个单元中的点
        //计算这个点在第几列 第几行
        int xTemp = 0;
        int yTemp = 0;
        if (index == 0) {
            xTemp = 0;
            yTemp = 0;
        } else {
            // Column-major: with yNum 4, index 5 gives column 1, row 1; the index 0 branch gives
            // the same result as this one.
            xTemp = index / yNum;
            yTemp = index % yNum;
        }

        float x;
        float y;
        int xzb = xTemp;
        int yzb = yTemp;
        if (yzb % 2 == 1) {//单数行
            x = (xzb * 2) + 1;
        } else {      //双数行
            x = (xzb * 2) + 0;
        }
        // With yNum 4, index 5 and radius 10 the point is (60, 40).
        x = x * 2 * getRadius();

        y = 2 * ((yzb * 2) + 0) * getRadius();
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
        // With 10 columns, 5 rows and radius 10 the view is 380 by 180.
        float aWidth = xNum * 2 - 1;
        int width = (int) (aWidth * 2 * getRadius());
        viewSize[0] = width;
        float aHeight = yNum * 2 - 1;
        int height = (int) (aHeight * 2 * getRadius());
        viewSize[1] = height;
        return viewSize;
    }

    @Override
    public void initRadius(int parentWidth, int parentHeight) {
        // The radius is half of the smaller per-unit size; a parent of 400 by 300 with 10 columns
        // and 5 rows gives a = 20, b about 33.3 and radius 10.
        float a = parentWidth / (float) (xNum * 2);
        float b = parentHeight / (float) (yNum * 2 - 1);
        Log.d("GridCanvasHelp", "parentWidth:"+parentWidth);
        Log.d("GridCanvasHelp", "parentHeight:"+parentHeight);
        Log.d("GridCanvasHelp", "a:"+a);
        Log.d("GridCanvasHelp", "b:"+b);
        setRadius(Math.min(a, b) / 2);
    }

    @Override
    public void updateView(float eventX, float eventY) {

        float md = getRadius() * 3;
        float bK = getRadius() * 3;
        float yMax = getRadius() * (2 * yNum - 1) * 2;
        float xMax = getRadius() * (2 * xNum - 1) * 2 - getRadius();
        int x = 0;
        int y = 0;
        // Row bands start 3 radii down and are 4 radii tall; with radius 10, eventY 50 gives row 1
        // and eventY 75 gives row 2, while anything at or past yMax is pinned to the last row.
        if (eventY <= md) {
            y = 0;//一线
        } else if (eventY >= yMax) {
            y = yNum - 1;//最后一线
        } else {
            y = (int) (((eventY - md) / (getRadius() * 4))) + 1;//自圆中间
        }

        // Odd rows use plain 4-radius columns and are pinned to the last column at xMax; even rows
        // use the same 3-radius first band as the rows do.
        if (y % 2 == 1) {
            if (eventX >= xMax) {
                x = xNum - 1;//边线
            } else {
                x = (int) (eventX / (getRadius() * 4));//中间
            }
        } else {
            if (eventX < bK) {
                x = 0;//一线
            } else {
                x = (int) ((eventX - bK) / (getRadius() * 4)) + 1;//中间
            }
        }

        Log.d("GridCanvasHelp", "eventX:"+eventX);
        Log.d("GridCanvasHelp", "eventY:"+eventY);
        Log.d("GridCanvasHelp", "xNo:"+x);
        Log.d("GridCanvasHelp", "yNo:"+y);

        // Rebuilds the index in the same column-major order getCirclePoint reads.
        getView().updateDataOrSendCmd(x * yNum + y);

    }

}
