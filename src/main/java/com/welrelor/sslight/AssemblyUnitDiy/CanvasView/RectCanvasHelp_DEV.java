/*
 * Places beads on an xNum by yNum grid, with cells one radius across and a 2-pixel gap between
 * them. Indices run column-major, so index = column * yNum + row, both when drawing and when
 * mapping a touch.
 */
package com.welrelor.sslight.AssemblyUnitDiy.CanvasView;

import android.graphics.PointF;

public class RectCanvasHelp_DEV extends CanvasImpl {
    private int xNum;
    private int yNum;
    private int interval = 2;


    public RectCanvasHelp_DEV(int xNum, int yNum) {

        //串联变二维数组
        if (connectType == 1) {
            xNum = xNum * connectedSize;
        }
        this.xNum = xNum;
        this.yNum = yNum;
    }

    @Override
    public int[] getRectConfig() {

        return new int[]{xNum, yNum};
    }

    @Override
    public int getDataSize() {
        return xNum * yNum;
    }

    @Override
    public int[] getViewSize() {

        // The view is the grid's cells plus a gap between each pair of neighbours.
        int w = (int) (xNum * getRadius());
        w = w + (xNum - 1) * interval;
        int h = (int) (yNum * getRadius());
        h = h + (yNum - 1) * interval;
        return new int[]{w, h};
    }

    @Override
    public void initRadius(int width, int height) {
        //半徑
        float wr = (float) width / xNum;
        float hr = (float) height / yNum;
        // For example 400x300 with 10 columns and 5 rows gives min(40, 60) - 2 = 38.
        float r = Math.min(wr, hr) - interval;
        setRadius(r);
    }

    @Override
    public PointF getCirclePoint(int position) {
        // Column-major; with yNum 5, position 7 is in column 1, row 2.
        int positionY = position == 0 ? 0 : position % yNum;
        int positionX = position == 0 ? 0 : position / yNum;

        float x;
        float y;
        x = positionX * getRadius() + positionX * interval;
        y = positionY * getRadius() + positionY * interval;
        return new PointF(x, y);
    }

    @Override
    public void drawAfter(drawAfter helpInterface) {
    }


    @Override
    public void updateView(float x, float y) {
        // Divides by the cell pitch (radius + interval) and combines the result into the same
        // column-major index.
        int xPosition = (int) (x / (getRadius() + interval));
        int yPosition = (int) (y / (getRadius() + interval));
        getView().updateDataOrSendCmd(xPosition * yNum + yPosition);
    }



}
