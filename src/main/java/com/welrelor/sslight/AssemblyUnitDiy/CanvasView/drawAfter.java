/*
 * Carries the target canvas and the grid's origin to CanvasImpl.drawAfter, so a helper can draw
 * labels offset by startX and startY. Width and height are stored alongside and are 0 unless
 * passed in or set.
 */
package com.welrelor.sslight.AssemblyUnitDiy.CanvasView;

import android.graphics.Canvas;

public class drawAfter {

    private Canvas mCanvas;
    private int Width, Height;
    private float startX, startY;


    public drawAfter(Canvas mCanvas) {
        // Origin at (0, 0).
        this(mCanvas, 0, 0);
    }

    public drawAfter(Canvas mCanvas, float startX, float startY) {
        // Width and height are left at 0.
        this(mCanvas, 0, 0, startX, startY);
    }

    public drawAfter(Canvas mCanvas, int width, int height, float startX, float startY) {
        this.mCanvas = mCanvas;
        Width = width;
        Height = height;
        this.startX = startX;
        this.startY = startY;
    }

    public Canvas getmCanvas() {
        return mCanvas;
    }

    public void setmCanvas(Canvas mCanvas) {
        this.mCanvas = mCanvas;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }
}
