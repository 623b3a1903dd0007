/*
 * Lays out one chain of big and small lamps in rows of halve positions that alternate direction,
 * draws a rounded guide path through them, and maps touches back to positions. The static mode,
 * read only in the constructors, decides which counts are kept, and ComposeShowMode decides
 * whether small lamps come first or sit between the big ones. initRadius must run before drawing
 * or getCirclePoint, since it sets the radii, spacings and viewSize that both read; setRadius
 * clears the radii and the cached path.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.ble.command2.LightMode2;

public class ComposeCanvasHelp extends CanvasImpl {

    /**
     * 小LED在前，大LED在后
     */
    public static final int ComposeShowMode_smallStart = 1;
    /**
     * Positions per row.
     */
    private int halve = 16;
    private int jumpCount = -1;
    private int ComposeShowMode = 0;
    private int ComposeShowMode_default = 0;
    public int ledAllNum = 0;
    private int bigLEDCount;
    private int smallLEDCount;
    private float bigRaidus;
    private float middlingRadius;
    private float smallRadius;
    private float lampSpace;
    private float lineSpace;
    private int lineCount;
    private Paint mPaint;
    private Path mPath;
    private int[] viewSize;
    /**
     * Shared by all instances and read only in the constructors, so it must be set before
     * construction.
     */
    private static LightMode2 mode;

    public static LightMode2 getMode() {
        return mode;
    }

    public static void setMode(LightMode2 mode) {
        ComposeCanvasHelp.mode = mode;
    }

    /**
     * Leaves ComposeShowMode and ledAllNum at 0, so getDataSize uses the interleaved formula.
     */
    public ComposeCanvasHelp(int bigLEDCount, int smallLEDCount) {
        if (getMode() != LightMode2.MODE_B) {
            if (getMode() != LightMode2.MODE_A) {
                this.bigLEDCount = bigLEDCount;
                this.smallLEDCount = smallLEDCount;
            } else {
                // With small set to 0 the interleaved size equals this count: big 5 and small 3
                // give 12 positions.
                this.bigLEDCount = (bigLEDCount - 1) * smallLEDCount;
                this.smallLEDCount = 0;
            }
        } else {
            this.bigLEDCount = bigLEDCount;
            this.smallLEDCount = 0;
        }
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#808080"));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public ComposeCanvasHelp(int bigLEDCount, int smallLEDCount, int ComposeShowMode) {
        // Here each mode keeps only one kind of lamp, and ledAllNum is the count used in
        // small-first mode.
        this.ComposeShowMode = ComposeShowMode;
        if (getMode() == LightMode2.MODE_B) {
            this.bigLEDCount = bigLEDCount;
            this.smallLEDCount = 0;
            ledAllNum = this.bigLEDCount;
        } else if (getMode() == LightMode2.MODE_A) {
            this.bigLEDCount = 0;
            this.smallLEDCount = smallLEDCount;
            ledAllNum = this.smallLEDCount;
        } else {
            this.bigLEDCount = bigLEDCount;
            this.smallLEDCount = smallLEDCount;
            ledAllNum = bigLEDCount + smallLEDCount;
        }

        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#808080"));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawBefor(Canvas canvas) {
        super.drawBefor(canvas);
        // The path is built once and reused until setRadius clears it.
        if (mPath == null) {
            mPath = new Path();
            mPaint.setStrokeWidth(2);
            mPaint.setPathEffect(new CornerPathEffect(getRadius()));
            float startX = getView().getStartX();
            float startY = getView().getStartY() + 4;
            mPath.moveTo(startX, startY);
            // Computes the row count when initRadius has not set it.
            if (lineCount == 0) {
                lineCount = getDataSize() / halve;
                if (getDataSize() % halve != 0) {
                    lineCount += 1;
                }
            }

            float end_x = getCirclePoint(getDataSize() - 1).x;
            // Each row adds a vertical drop on the side where the previous row ended and then a
            // horizontal run; the last row stops at the final lamp's X.
            for (int i = 0; i < lineCount; i++) {
                if (i == 0) {
                    mPath.lineTo((i + 1 != lineCount ? startX + getViewSize()[0] : end_x), startY + i * lineSpace);
                } else if (i % 2 == 1) {
                    mPath.lineTo(startX + getViewSize()[0], startY + i * lineSpace);
                    mPath.lineTo((i + 1 != lineCount ? startX : end_x), startY + i * lineSpace);
                } else {
                    mPath.lineTo(startX, startY + i * lineSpace);
                    mPath.lineTo((i + 1 != lineCount ? startX + getViewSize()[0] : end_x), startY + i * lineSpace);
                }
            }
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public PointF getCirclePoint(int pos) {
        // With w 330, small radius 5, big 10 and spacing 10, position 0 is at X 15 and position 15
        // at 315.
        float startX = (pos % halve) * (bigRaidus + lampSpace) + lampSpace + smallRadius;
        int line = pos / halve;

        float startY = line * lineSpace;
        // Adding each lamp's own radius keeps the top edges of big and small lamps level on the
        // row line.
        startY += getRadius(pos);

        if (line % 2 != 0) {
            // Odd rows run right to left, mirrored in the view width.
            startX = getViewSize()[0] - startX;
        }
        return new PointF(startX, startY);
    }

    @Override
    public int getDataSize() {
        int count;
        if (ComposeShowMode == ComposeShowMode_smallStart) {
            count = ledAllNum;
        } else {
            // Big lamps with smallLEDCount small ones between each pair: 5 big and 3 small give 4
            // * 4 + 1 = 17.
            count = (bigLEDCount - 1) * (smallLEDCount + 1) + 1;
        }
        return count;
    }

    @Override
    public float getRadius(int pos) {
        if (ComposeShowMode == ComposeShowMode_smallStart) {
            if (pos < smallLEDCount) {
                return smallRadius;
            } else {
                return bigRaidus;
            }
        } else {
            if (smallLEDCount == 0) {
                return middlingRadius;
            } else {
                // In interleaved mode every (smallLEDCount + 1)th position, starting at 0, is big.
                if (pos % (smallLEDCount + 1) == 0) {
                    return bigRaidus;
                } else {
                    return smallRadius;
                }
            }
        }
    }

    @Override
    public int[] getRectConfig() {
        return new int[]{getDataSize(), 1};
    }


    @Override
    public int[] getViewSize() {
        return viewSize;
    }


    @Override
    public void initRadius(int w, int h) {
        // With w 330 the row holds 33 small diameters, so the small radius is 5, the big radius
        // 10, the lamp spacing 10 and the row spacing 40.
        smallRadius = w / (float) (halve * 2 + 1) / 2f;
        bigRaidus = smallRadius * 2;
        middlingRadius = bigRaidus * 0.75f;
        lampSpace = smallRadius * 2;
        lineSpace = lampSpace * 4f;
        lineCount = getDataSize() / halve;
        if (getDataSize() % halve != 0) {
            lineCount += 1;
        }

        viewSize = new int[]{w, (int) (lineCount * lineSpace)};
    }

    @Override
    public void setRadius(float radius) {
        super.setRadius(radius);
        // Until initRadius runs again, positions and radii come out as zero.
        middlingRadius = bigRaidus = smallRadius = 0;
        mPath = null;
    }

    @Override
    public void setView(DiyLampBeadsCanvasView view) {
        super.setView(view);
        view.setScaleEnabled(false);
    }


    @Override
    public void updateView(float x, float y) {
        // Measures y in units of one big diameter, half a row spacing; even units are rows and odd
        // units are gaps. With big radius 10, y 45 gives unit 2, which is row 1, and y 65 falls in
        // a gap.
        y = y / bigRaidus;
        y = y / 2;
        int line = (int) (y);
        if (line % 2 == 0) {
            line = line / 2;
        } else {
            return;
        }
        if (line >= lineCount) {
            return;
        }
        // Each column spans one spacing plus one big radius: with big radius 10, x 50 gives column
        // 2, which row 1 mirrors to 13, so position 29.
        x = x / (lampSpace + bigRaidus);
        int column = (int) x;
        if (line % 2 != 0) {
            column = halve - column - 1;
        }
        final int pos = line * halve + column;
        if (column < 0 || column >= halve || pos >= getDataSize() || !isEnable(pos)) {
            return;
        }
        DiyLampBeadsCanvasView view = getView();
        view.updateDataOrSendCmd(pos);
    }
}
