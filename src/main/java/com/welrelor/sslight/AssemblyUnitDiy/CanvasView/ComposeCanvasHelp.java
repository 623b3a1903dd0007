/*
 * Lays the beads out in a serpentine of rows of 16: even rows run left to right and odd rows are
 * mirrored right to left. A grey rounded path traces that route behind the beads. initRadius
 * derives every size from the view width, and the bead count, row count and view height follow
 * from those sizes. drawBefor builds the path once and caches it. setRadius zeroes the sizes and
 * drops the path, so initRadius must run again before drawing. updateView reverses the layout
 * maths to find which bead a touch falls on.
 */
package com.welrelor.sslight.AssemblyUnitDiy.CanvasView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.ble.command2.LightMode2;

public class ComposeCanvasHelp extends CanvasImpl {

    private int bigLEDCount;
    private int smallLEDCount;
    private float bigRaidus;
    private float smallRadius;
    /**
     * Beads per row.
     */
    private int halve = 16;
    private int lineCount;
    private Path mPath;
    /**
     * Static, so it is shared by every instance.
     */
    private static LightMode2 mode;
    private Paint mPaint;
    private int jumpCount =-1;
    private float middlingRadius;
    private float lampSpace, lineSpace;
    private int[] viewSize;

    public ComposeCanvasHelp(int bigLEDCount, int smallLEDCount) {
        this.bigLEDCount = bigLEDCount;
        this.smallLEDCount = smallLEDCount;
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#808080"));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public static LightMode2 getMode() {
        return mode;
    }

    public static void setMode(LightMode2 mode1) {
        mode = mode1;
    }

    @Override
    public void drawBefor(Canvas mCanvas) {
        super.drawBefor(mCanvas);
        if (mPath == null) {
            mPath = new Path();
            mPaint.setStrokeWidth(2);
            mPaint.setPathEffect(new CornerPathEffect(getRadius()));
            float startX = getView().getStartX();
            float startY = getView().getStartY() + 4;

            mPath.moveTo(startX, startY);
            // Rounds the row count up, for example 20 beads gives 20 / 16 = 1 with remainder 4, so
            // 2 rows.
            if (lineCount == 0) {
                lineCount = getDataSize() / halve;
                if (getDataSize() % halve != 0) {
                    lineCount = lineCount + 1;
                }
            }
            // The last row stops at the x of the final bead instead of running across the full
            // width.
            float startPoint = getCirclePoint(getDataSize() - 1).x;
            // Zigzag: row 0 runs to the right edge; an odd row drops to the right edge and runs
            // left; an even row drops to the left edge and runs right.
            for (int i = 0; i < lineCount; i++) {
                if (i == 0) {
                    mPath.lineTo(i + 1 == lineCount ? startPoint : getViewSize()[0] + startX, i * lineSpace + startY);
                } else {
                    if (i % 2 == 1) {
                        mPath.lineTo(getViewSize()[0] + startX, i * lineSpace + startY);
                        mPath.lineTo(i + 1 == lineCount ? startPoint : startX, i * lineSpace + startY);
                    } else {
                        mPath.lineTo(startX, i * lineSpace + startY);
                        mPath.lineTo(i + 1 == lineCount ? startPoint : getViewSize()[0] + startX, i * lineSpace + startY);
                    }
                }
            }

        }
        mCanvas.drawPath(mPath, mPaint);
    }

    @Override
    public PointF getCirclePoint(int position) {
        int nextPosition = position;
        // With width 330: unitWidth 10, small radius 5, big radius 10, lampSpace 10, lineSpace 40.
        // Position 17 is in column 1 of row 1, so x = 20 * 1 + 10 + 5 = 35, mirrored to 330 - 35 =
        // 295.
        float xPoint = (bigRaidus + lampSpace) * (position % halve) + lampSpace + smallRadius;
        float yPoint = (position / halve) * lineSpace + getRadius(nextPosition);
        if ((position / halve) % 2 != 0) {
            xPoint = getViewSize()[0] - xPoint;
        }
        return new PointF(xPoint, yPoint);
    }

    @Override
    public int getDataSize() {
        // Big beads with smallLEDCount small beads between each pair, for example 20 big and 2
        // small gives 19 * 3 + 1 = 58.
        int mNum = smallLEDCount + 1;
        return (bigLEDCount - 1) * mNum + 1;
    }

    @Override
    public float getRadius(int position) {
        // When there are no small beads, every bead uses the middle radius, 1.5 times the small
        // radius.
        if (smallLEDCount == 0) {
            return middlingRadius;
        }
        int jump = smallLEDCount + 1;
        // Every (smallLEDCount + 1)th position is a big bead; with 2 small beads, positions 0, 3,
        // 6 and so on are big.
        int type = position % jump;
        if (type == 0) {
            return bigRaidus;
        } else {
            return smallRadius;
        }
    }

    @Override
    public int[] getRectConfig() {
        // Reported as one row holding every bead.
        return new int[]{getDataSize(), 1};
    }

    @Override
    public int[] getViewSize() {
        return viewSize;
    }

    @Override
    public void initRadius(int width, int height) {
        // The width is split into 33 units (2 * 16 + 1), and each small bead is one unit across.
        float unitWidth = (float) width / ((halve * 2 + 1));
        smallRadius = (1 * unitWidth) / 2;
        bigRaidus = smallRadius * 2;
        middlingRadius = smallRadius * 3 / 2;
        lampSpace = bigRaidus;
        // lineSpace is 8 small radii, which equals 4 big radii.
        lineSpace = smallRadius * 4 * 2;
        lineCount = getDataSize() / halve;
        if (getDataSize() % halve != 0) {
            lineCount = lineCount + 1;
        }
        // Height is one lineSpace per row, for example 2 rows * 40 = 80.
        viewSize = new int[]{width, (int) (lineCount * lineSpace)};
    }

    @Override
    public void setView(DiyLampBeadsCanvasView view) {
        super.setView(view);
        view.setScaleEnabled(false);
    }

    @Override
    public void updateView(float x, float y) {
        // Each band is 2 big radii high. Even bands are bead rows (band / 2) and odd bands are the
        // gaps between them. With big radius 10, y = 47 gives band 2, which is row 1; y = 65 gives
        // band 3, which is ignored.
        int h = (int) (y / bigRaidus / 2);
        if (h % 2 == 0) {
            h = h / 2;
        } else {
            return;
        }
        if (h >= lineCount) {
            return;
        }
        // The column pitch is 2 big radii, and odd rows are mirrored. With big radius 10, x = 300
        // gives 15, so row 1 maps to column 0, which is position 16.
        int x1 = (int) (x / (lampSpace + bigRaidus));
        if (h % 2 != 0) {
            x1 = halve - x1 - 1;
        }
        if (x1 < 0 || x1 >= halve) {
            return;
        }
        int position = h * halve + x1;
        // Skips the empty cells that follow the last bead in a partial final row.
        if (position < getDataSize() && isEnable(position)) {
            getView().updateDataOrSendCmd(position);
        }
    }

    @Override
    public void setRadius(float radius) {
        super.setRadius(radius);
        middlingRadius=bigRaidus=smallRadius=0;
        mPath=null;
    }


}
