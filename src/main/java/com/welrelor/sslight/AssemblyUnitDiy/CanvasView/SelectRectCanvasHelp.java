/*
 * Draws the labels 1 to allNum in row-major order on a grid xNum cells wide, each cell 2 radii
 * across. Each label's colour comes from a private copy of the picture data. The row count is the
 * total divided by xNum, rounded up. updateView maps a touch to an index with the same cell size.
 */
package com.welrelor.sslight.AssemblyUnitDiy.CanvasView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

public class SelectRectCanvasHelp extends CanvasImpl {
    private int xNum;
    private int allNum;
    private int yNum;

    private int[] pictureData = null;

    public SelectRectCanvasHelp(int xNum, int allNum, int[] pictureData) {
        this.xNum = xNum;
        this.allNum = allNum;
        // Rounded up, for example 10 beads in 4 columns gives 3 rows.
        this.yNum = (int) Math.ceil((double)allNum / xNum);
        Log.d("部件DIY", "yNum = " + this.yNum);

        int arrayLength = pictureData.length;
        // Copied, so later writes to the caller's array do not change label colours.
        this.pictureData = new int[arrayLength];
        for (int i = 0; i < arrayLength; i++) {
            this.pictureData[i] = pictureData[i];
        }
    }

    @Override
    public int[] getRectConfig() {
        return new int[]{xNum, yNum};
    }

    @Override
    public int getDataSize() {
        // The total count, not xNum * yNum; any cells in the last row beyond allNum stay unused.
        return allNum;
    }

    @Override
    public int[] getViewSize() {

        int xLength = (int) (xNum * getRadius() * 2);
        int yLength = (int) (yNum * getRadius() * 2);
        return new int[]{xLength, yLength};
    }

    @Override
    public void initRadius(int width, int height) {
        // Sized to fit a fixed 13 by 8 grid whatever xNum and yNum are; for example 260x160 gives
        // min(20, 20) / 2, so r = 10.
        float xr = width / 13.0F;
        float yr = height / 8.0F;



        float r = Math.min(xr, yr);
        r /= 2;
        setRadius(r);
    }

    @Override
    public PointF getCirclePoint(int position) {
        // positionY is the column and positionX the row; with xNum 4 and r 10, position 6 is
        // centred at (50, 30).
        int positionY = position == 0 ? 0 : position % xNum;
        int positionX = position == 0 ? 0 : position / xNum;


        float x;
        float y;
        x = (2 * positionY + 1) * getRadius();
        y = (2 * positionX + 1) * getRadius();
        return new PointF(x, y);
    }

    @Override
    public void drawAfter(drawAfter helpInterface) {
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        Log.d("部件DIY", "getRadius() = "+getRadius() );

        float offsetX = 0, offsetY = 0;

        // The text shrinks as the total gains digits: 1.5r, 1.3r, then 1.0r.
        if (allNum < 10) {
            textPaint.setTextSize(getRadius() * 1.5f);
            offsetX = -getRadius() / 2;
            offsetY = getRadius() / 2;


        } else if (allNum < 100) {
            textPaint.setTextSize(getRadius() * 1.3f);
            offsetX = -getRadius() / 2;
            offsetY = getRadius() / 2;
            Log.d("部件DIY", "offsetX = " + offsetX);
            Log.d("部件DIY", "offsetY = " + offsetY);
        } else {
            textPaint.setTextSize(getRadius() * 1.0f);
            offsetX = -getRadius() / 2;
            offsetY = getRadius() / 2;
            Log.d("部件DIY", "offsetX = " + offsetX);
            Log.d("部件DIY", "offsetY = " + offsetY);
        }


        for (int i = 0; i < allNum; i++) {
            // 矩阵坐标计算
            int positionY = i == 0 ? 0 : i % xNum;
            int positionX = i == 0 ? 0 : i / xNum;

            float x;
            float y;

            // Fixed pixel nudges that depend on the label's digit count (i < 9 is one digit, i <
            // 99 two) and on the total.
            if (i < 9) {

                if (allNum < 10) {
                    x = helpInterface.getStartX() + (2 * positionY + 1) * getRadius() + offsetX;

                } else {
                    x = helpInterface.getStartX() + (2 * positionY + 1) * getRadius() + offsetX + 5;

                }

                y = helpInterface.getStartY() + (2 * positionX + 1) * getRadius() + offsetY;


            } else if (i < 99) {

                if (allNum < 100) {
                    x = helpInterface.getStartX() + (2 * positionY + 1) * getRadius() + offsetX -7;
                    y = helpInterface.getStartY() + (2 * positionX + 1) * getRadius() + offsetY;

                } else {
                    x = helpInterface.getStartX() + (2 * positionY + 1) * getRadius() + offsetX-2;
                    y = helpInterface.getStartY() + (2 * positionX + 1) * getRadius() + offsetY-2;

                }


            } else {
                x = helpInterface.getStartX() + (2 * positionY + 1) * getRadius() + offsetX-10;
                y = helpInterface.getStartY() + (2 * positionX + 1) * getRadius() + offsetY-2;
            }

            {
                //文字
                textPaint.setColor(pictureData[i]);
                Canvas canvas = helpInterface.getmCanvas();
                canvas.drawText("" + (i + 1), x, y, textPaint);
            }
        }
    }

    @Override
    public void updateView(float x, float y) {
        // With r = 10, the point (55, 25) is column 2, row 1, so index xNum + 2.
        int xPosition = (int) (x / getRadius() / 2);
        int yPosition = (int) (y / getRadius() / 2);
        getView().updateDataOrSendCmd(yPosition * xNum + xPosition);
    }
}
