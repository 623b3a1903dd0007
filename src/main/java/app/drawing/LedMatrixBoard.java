/*
 * Arranges LEDs as a column-major grid, where LED index = column * rows + row. draw, setPixel and
 * toRgbBytes all use this order. layoutLeds must run first, or draw returns at once because width
 * and height are still zero. Colours are kept two ways. setLedColour and loadFrame record per-step
 * overrides, with stepCount, lastStepCount and dirty deciding which later steps are dropped.
 * setPixel, addFrame and copyFrameTo write indexed frames, which showFrame, showNextFrame and
 * toRgbBytes read.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

public class LedMatrixBoard extends DrawingBoard{
    public int offsetX = 0;
    public int offsetY = 0;
    public int columns = 0;
    public int rows = 0;
    public int ledWidth = 0;
    public int ledHeight = 0;
    public int drawingWidth = 0;
    public int drawingHeight = 0;
    public int startX = 0;
    public int gap=  0;

    public int idealLedWidth=  0;
    public int idealLedHeight=  0;

    public int stepCount = 0;
    public int lastStepCount= 0;
    public boolean dirty = false;

    public LedMatrixBoard()
    {
    }

    /**
     * Paints every LED black through setLedColour. stepCount is still 0 here, so these overrides
     * land at step 0, and markStep then moves both counters to 1.
     */
    public LedMatrixBoard(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;

        this.data = new DrawingData();
        for (int i=0; i< rows * columns; i++) {
            data.leds.add(new LedState(i));
        }

        fillAll(0xFF000000);
        markStep();

        Log.d("画板显示",data.toString());
    }

    @Override
    public void layoutLeds(int width, int height) {
        this.height = height;
        this.width = width;

        // Each cell gets an equal share of the space left after 2-pixel gaps between neighbours.
        // For example, width 300 with 10 columns gives (300 - 18) / 10 = 28.
        this.ledWidth = (width - (columns - 1) * 2) / columns;
        ledHeight = (height - (rows - 1) * 2) / rows;
        
        offsetX = 0;
        offsetY = 0;
        // Cells are made square by shrinking the larger side, and the spare space on that axis is
        // split to centre the grid. For example, 300x100 with a 10x5 grid gives ledWidth 28 and
        // ledHeight 18, so ledWidth becomes 18, 120 pixels remain, and offsetX = (120 - 18) / 2 =
        // 51.
        if (ledWidth > ledHeight) {
            ledWidth = ledHeight;
            int remainingSpace = width - ledWidth * columns;
            offsetX = (remainingSpace - (columns - 1) * 2) / 2;
        } else if (ledHeight > ledWidth) {
            ledHeight = ledWidth;
            int remainingSpace = height - ledHeight * rows;
            offsetY = (remainingSpace - (rows - 1) * 2) / 2;
        }

        int x = offsetX;
        int y = offsetY;

        // These loops only measure the grid by stepping x and y one cell plus gap at a time.
        for (int i=0; i<columns; i++) {
            y = offsetY;
            for (int j=0; j<rows; j++) {
                y += ledHeight + 2;
            }
            x += ledWidth + 2;
        }

        startX = offsetX;
        gap = 2;
        // drawingWidth equals columns * (ledWidth + 2), trailing gap included. drawingHeight
        // equals offsetY + rows * (ledHeight + 2) - 2.
        drawingWidth = x - startX;
        drawingHeight = y - 2;
        ready = true;

        Log.d("画板显示","Drawing_LED_Width_MAX():"+drawingWidth);
        Log.d("画板显示","Drawing_LED_Height_MAX:"+drawingHeight);

        idealLedWidth = ledWidth+2;
        idealLedHeight = ledHeight+2;

        Log.d("画板显示","Drawing_LED_Ideal_Width:"+idealLedWidth);
        Log.d("画板显示","Drawing_LED_Ideal_Height:"+idealLedHeight);
        Log.d("画板显示","Drawing_LED_Width:"+ledWidth);
        Log.d("画板显示","Drawing_LED_Height:"+ledHeight);
        Log.d("画板显示","getDrawing_Width():"+this.width);
        Log.d("画板显示","getDrawing_Height():"+this.height);

    }

    @Override
    public void draw(Canvas canvas) {

        if (height == 0 || width == 0)
            return;

        RectF rect = new RectF(0,0,50,50);

        Paint background = new Paint();
        background.setColor(Color.RED);
        background.setStrokeWidth(2);
        background.setStyle(Paint.Style.FILL);

        // Walks the LED list in order, filling down each column before moving right, and reuses
        // one Paint recoloured per LED.
        int index = 0;
        int x = offsetX;
        for (int i=0; i<columns; i++) {
            int y = offsetY;


            for (int j=0; j<rows; j++) {
                LedState led = data.leds.get(index);
                background.setColor(led.drawingColour);

                canvas.drawRect(new RectF(x, y, x + ledWidth, y + ledHeight), background);
                index += 1;
                y += ledHeight + 2;

            }
            x += ledWidth + 2;
        }
    }

    /**
     * Writes one black entry per LED at index frameCount, then counts the new frame.
     */
    public void addFrame() {
        DrawingData data = this.data;
        int newFrameIndex = data.frameCount;
        for (int i=0; i<data.leds.size(); i++) {

            LedState destLed = data.leds.get(i);
            destLed.setColourAt(newFrameIndex, 0xFF000000);

        }

        data.frameCount += 1;
    }

    /**
     * x spans frames placed side by side: frame = x / columns and column = x % columns. For
     * example, with 8 columns and 4 rows, x 19 and y 2 give frame 2, column 3 and LED 2 + 3*4 =
     * 14.
     */
    public void setPixel(int x, int y, int c) {
        int newFrameIndex = x / columns;

        //补足帧数
        if (newFrameIndex + 1 > this.data.frameCount) {
            this.data.ensureFrames(newFrameIndex + 1);
        }
        int position = y + ((x % columns) * rows);
        this.data.setPixelColour(position, newFrameIndex, c);
    }

    /**
     * Uses the same LED mapping as setPixel, but the frame is given, and x is still taken modulo
     * columns.
     */
    public void setPixelInFrame(int f, int x, int y, int c) {

        //补足帧数
        if (f + 1 > this.data.frameCount) {
            this.data.ensureFrames(f + 1);
        }
        int position = y + ((x % columns) * rows);
        this.data.setPixelColour(position, f, c);

    }

    public void fillAll(int colour) {
        for (int i=0; i<data.leds.size(); i++) {
            setLedColour(i, colour);
        }
    }

    /**
     * Raises both counters by one, so the gap between them stays the same.
     */
    public void markStep() {
        stepCount += 1;
        lastStepCount++;

        Log.d("步进","Step:"+stepCount);
    }

    /**
     * When dirty is set, the next edit opens step stepCount+1 and removes every LED's overrides
     * from that step up to lastStepCount, so later recorded steps are discarded. For example,
     * stepCount 3 and lastStepCount 5 give step 4, remove steps 4 and 5, and set lastStepCount to
     * 4.
     */
    public void setLedColour(int position, int colour) {
        if (dirty) {
            dirty = false;
            int currentStep = stepCount + 1;
            stepCount = currentStep;

            DrawingData data = this.data;
            int lastStepCount = this.lastStepCount;

            for (int i=0; i<data.leds.size(); i++) {
                LedState led = data.leds.get(i);
                for (int j=currentStep; j<=lastStepCount; j++) {
                    led.frameOverrides.remove(j);
                }
            }
            this.lastStepCount = stepCount;
        }

        data.setLedColourAt(position, colour, stepCount);
    }

    /**
     * Emits frames in order, each row by row from left to right, unlike the column-major list.
     * Each LED becomes red, green and blue bytes with alpha dropped, so 0xFF336699 gives 0x33,
     * 0x66, 0x99. Length = LEDs * 3 * frameCount.
     */
    public byte[] toRgbBytes() {

        byte[] rgb = new byte[3];
        byte[] ret = new byte[data.leds.size() * 3 * data.frameCount];
        int idx = 0;

        for (int f=0; f<data.frameCount; f++) {
            for (int y=0; y<rows; y++) {
                for (int x = 0; x < columns; x++) {
                    int index = (x * rows) + y;
                    int c = data.getColourAt(index, f);

                    rgb[0] = (byte) ((c & 0x00FF0000) >> 16);
                    rgb[1] = (byte) ((c & 0x0000FF00) >> 8);
                    rgb[2] = (byte) ((c & 0x000000FF));

                    for (int j = 0; j < 3; j++) {
                        ret[idx++] = rgb[j];
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Every row writes to LEDs 0..n-1 at the same step, so later rows overwrite earlier ones.
     * setLedColourAt skips indexes past the LED count.
     */
    public void loadFrame(int[][] screenArray, boolean advanceStep) {
        DrawingData data = this.data;
        int stepCount = this.stepCount;

        // 每一行的第 j 个值写入第 j 个灯
        for (int i=0; i<screenArray.length; i++) {
            for (int j=0; j<screenArray[i].length; j++) {
                data.setLedColourAt(j, screenArray[i][j], stepCount);
            }
        }

        if (advanceStep) {
            markStep();
        }
    }

    /**
     * Shows the frame at readIndex, then advances with wrap-around: with frameCount 3, it goes 0,
     * 1, 2, 0.
     */
    public void showNextFrame() {
        if (data.frameCount == 0) {
            return;
        }
        showFrame(data.readIndex);

        int position = (data.readIndex + 1) % data.frameCount;

        if (position < data.frameCount) {
            data.readIndex = position;
        }
    }

    /**
     * Copies each LED's current drawingColour into frame index. frameCount grows by at most one,
     * and only when index is at or past it: with count 2, both index 2 and index 5 give 3.
     */
    public void copyFrameTo(int index) {
        DrawingData data = this.data;

        int currentFrame = data.frameCount;
        int newFrame = currentFrame < index + 1 ? currentFrame + 1 : currentFrame;

        data.frameCount = newFrame;

        for (int i=0; i<data.leds.size(); i++) {
            int c = data.getLedColour(i);
            data.setPixelColour(i, index, c);
        }
    }

    /**
     * Sets readIndex first, which showNextFrame relies on, then loads each LED's drawingColour
     * from that frame.
     */
    public void showFrame(int index) {
        DrawingData data = this.data;
        data.readIndex = index;

        for (int i=0; i<data.leds.size(); i++) {
            int c = data.getColourAt(i, index);
            LedState led = data.leds.get(i);
            led.drawingColour = c;
        }
    }
}
