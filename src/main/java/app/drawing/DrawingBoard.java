/*
 * Abstract base for a board that can be drawn. It holds the size, scale, state flags and a
 * DrawingData, requires subclasses to lay out and draw LEDs, and offers empty hooks plus a default
 * step delay of 1000.
 */
package app.drawing;

import android.graphics.Canvas;

abstract public class DrawingBoard {

    public int height = 0;
    public int width = 0;
    public boolean enabled = true;
    public boolean looping = false;

    public float scale = 1;
    public boolean ready = false;
    public DrawingData data = new DrawingData();
    public abstract void layoutLeds(int width, int height);
    public abstract void draw(Canvas canvas);
    public void setScale(float scale) {
        this.scale = scale;
    }
    public void onReset() { }
    public void onFrameChanged(int position) { }
    public void onStep() { }
    public int getStepDelay() {
        return 1000;
    }
}
