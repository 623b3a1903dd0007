/*
 * Renders user text as a grid of dots on a SurfaceView and pushes the same text to connected LED
 * devices over BLE. A self-rescheduling run loop on a main-thread Handler draws one frame per
 * tick. It draws either from a prebuilt FontBitmap (when glyphs is set) or from a matrix rebuilt
 * each frame through FontBitmapLoader, then picks a static, horizontal, vertical or blinking
 * animation by DiyTextConfig.direction. Scroll offsets, cursor, canvas size and character matrix
 * are fields that every draw method overwrites, while DiyTextConfig supplies the shared colours,
 * speed and mode. The loop starts in surfaceCreated and continues only while drawing is true;
 * setCharSequence supplies the text.
 */
package com.welrelor.sslight.ui.diy_text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.LedEntryCmd;
import app.ble.command2.LightCmd;
import app.ble.command2.MtuNegotiator;
import app.diy.text.BitGrid;
import app.diy.text.DiyTextConfig;
import app.diy.text.FontBitmap;
import app.diy.text.FontBitmapLoader;
import app.diy.text.SizeUpdater;
import app.util.LogUtils;

import java.util.ArrayList;

/**
 * Implements Runnable so the instance itself is the posted frame task; handler.post(this) and
 * removeCallbacks(this) depend on that identity to start and stop the pending frame.
 */
public class SurfaceViewHandWriting extends SurfaceView  implements SurfaceHolder.Callback, Runnable {

    /**
     * Bound to the main looper in the constructor, so every frame, all drawing and the BLE sends
     * in run execute on the UI thread.
     */
    public Handler handler;
    public SurfaceHolder surfaceHolder;
    public Paint paint;
    public Canvas lockedCanvas;
    public Context context;
    /**
     * Gate for the frame loop: while false, run does nothing and does not post itself again, so
     * setting it back to true does not restart a loop that has already ended; a new surfaceCreated
     * does.
     */
    public boolean drawing ;
    public CharSequence text;
    /**
     * Dot geometry in pixels: a dot cell is 2 * circleRadius + spacing wide and tall, and baseX is
     * added both as the left margin and as the gap after every character. All four are 0 until
     * assigned.
     */
    public float spacing,baseX,baseY,circleRadius;
    public Path path;
    //设置文字的横向卷动
    public int scrollX = 0;
    /**
     * Vertical offset read only by scrollVerticalUp and scrollVerticalDown; like scrollX it is
     * zeroed whenever the direction changes.
     */
    public int scrollY = 0;

    /**
     * Holds the per-character cells, marks and the size count that every draw loop iterates over;
     * rebuilt each frame in the rasterising paths, or replaced by the glyph table in
     * setCharSequence.
     */
    public BitGrid charMatrix = new BitGrid(); // 定义16x16点阵
    /**
     * When non-null, run draws from its packed column bytes on a 50 ms tick and skips its own BLE
     * sending; setCharSequence sends the font data instead.
     */
    public FontBitmap glyphs;
    /**
     * Running x position of the next character within a frame; reset to 0 at the start of each
     * frame, afterwards it holds the total text width used by the overflow checks.
     */
    public int cursorX = 0;
    /**
     * Character count for which scrollX was last end-aligned, so alignment happens once per count
     * change instead of pinning the text on every frame.
     */
    public int wrapCharCount = 0;
    /**
     * Character count seen by the previous BLE tick; a difference restarts the send sequence.
     */
    public int prevCharCount = 0;
    /**
     * Start of the current show/quiet cycle in drawTimedScroll, in System.currentTimeMillis units;
     * its initial 0 makes the first call start a new cycle.
     */
    public long lastDirectionTime = 0;
    /**
     * Base pixels per frame added to the speed-derived step in every scroll mode.
     */
    public int scrollStep = 5;
    /**
     * Re-read from each locked canvas, so a size change reaches the next frame without any work in
     * surfaceChanged.
     */
    public int canvasWidth = 0;
    public int canvasHeight = 0;
    /**
     * How far the text extends past the visible width, 0 when it fits; used as the end-aligned
     * scrollX and in the horizontal wrap bounds.
     */
    public int overflowX;
    /**
     * BLE progress counter: 0 means the header command is next, 1 to size are character positions,
     * and size + 1 marks the sequence as complete.
     */
    public int drawIndex = 0;


    /**
     * Direction seen on the previous frame; starting at -1 makes the first frame with a direction
     * of 0 or more count as a change.
     */
    public int lastMode = -1;


//    锁存上一次的surfaceView的颜色
    public ArrayList<Integer> surfaceTextColors = new ArrayList<>();

    /**
     * The constructor's context goes only to super and is not stored; the rasterising paths use
     * the one given to set_mContext. drawing stays false until set_startDrawing(true).
     */
    public SurfaceViewHandWriting(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Field paint; run and the scroll methods each build their own local Paint per frame.
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);

        // 初始化 Path 对象
        path = new Path();
        // 设置 Path 的起始坐标点
        path.moveTo(0, 100);


        handler = new Handler(Looper.getMainLooper());
        text = "";

        surfaceHolder = getHolder();
        // Registering this view as the callback is what starts and stops the frame loop through
        // surfaceCreated and surfaceDestroyed.
        surfaceHolder.addCallback(this);
        setFocusable(true);
        // Keeps the display on while this view is visible, so a scrolling preview is not cut off
        // by the screen timeout.
        setKeepScreenOn(true);

        // Every new view resets the shared direction to 0 for all readers of DiyTextConfig.
        DiyTextConfig.direction = 0;

         // Queued on the view's message queue, so SizeUpdater runs after the constructor has
         // returned rather than inside it.
         post(new SizeUpdater(this));
    }
    @Override
    public void run() {
        // With drawing false the method returns without posting itself, which ends the loop.
        if (drawing) {
            // A direction change zeroes both offsets, so the new animation starts from the
            // unscrolled position instead of where the previous mode left off.
            if (lastMode != DiyTextConfig.direction) {
                lastMode = DiyTextConfig.direction;
                scrollX = 0;
                scrollY = 0;
            }
            //时刻更新canvaas的卷动
            if (glyphs != null) {
                // Prebuilt-glyph path: charMatrix.size, set in setCharSequence, decides how many
                // glyphs are drawn, and glyphs.charCodes holds their colours by index.
                DiyTextConfig.text = text.toString();
                // A fresh Paint each frame means a shader set for gradient mode does not carry
                // into the next frame.
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                paint.setStrokeWidth(12);
                cursorX = 0;
                Canvas canvas = null;
                try {
                    // lockCanvas returns null while the surface is not available; getWidth then
                    // throws, the empty catch drops the frame, and finally skips the unlock
                    // because canvas is still null.
                    canvas = surfaceHolder.lockCanvas();
                    canvasWidth = canvas.getWidth();
                    canvasHeight = canvas.getHeight();
                    // Dots are drawn into a full-size offscreen ARGB bitmap published in
                    // DiyTextConfig.bitmaps[0] and then copied onto the surface; a new bitmap is
                    // allocated every frame.
                    DiyTextConfig.bitmaps[0] = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas_bitmap = new Canvas(DiyTextConfig.bitmaps[0]);
                    //清空画布
                    canvas.drawColor(Color.parseColor("#000000"));
                    // The offscreen bitmap gets plain black, or the background colour with its
                    // alpha masked by 0x55: 0xFFFF0000 becomes 0x55FF0000, and an alpha of 0x80
                    // becomes 0x00, fully transparent.
                    if (!DiyTextConfig.backgroundSwitch) {
                        canvas_bitmap.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas_bitmap.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
                    }

                    int index;
                    for (index = 0; index < charMatrix.size; index++) {
                        // Colour by gradientFlag: 0 takes one colour per glyph, 1 one colour for
                        // all, and 2 or more uses gradientColors[flag - 2] as a horizontal
                        // gradient across the canvas width, so a dot's colour depends on its x
                        // position, not its character.
                        if (DiyTextConfig.gradientFlag == 0) {
                            int singleColor = glyphs.charCodes.get(index);
                            paint.setColor(singleColor);
                        } else if (DiyTextConfig.gradientFlag == 1) {
                            int allColor = DiyTextConfig.allTextColor;
                            paint.setColor(allColor);
                        } else {
                            // LinearGradient requires the colour array to have as many entries as
                            // these three stops.
                            float[] position = {0f, 0.5f, 1.0f};
                            paint.setShader(new LinearGradient(
                                    0, 0, canvasWidth, 0, // 这里修改了方向
                                    DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag - 2],
                                    position,
                                    Shader.TileMode.CLAMP));
                        }
                        int effectiveWidth = 0;
                        int bitMatrixIndex = 0;
                        // Glyph bytes are column-major with the top row in the high bit. With 2
                        // bytes per column, byte 3 covers column 1, rows 8 to 15, and its 0x80 bit
                        // is row 8.
                        for (int col = 0; col < glyphs.fontWidth; col++) {
                            for (int byIndex = 0; byIndex < glyphs.bytesPerColumn; byIndex++) {
                                byte bitmap = glyphs.glyphBitmaps[index][bitMatrixIndex++];
                                for (int bit = 0; bit < 8; bit++) {
                                    int row = byIndex * 8 + bit;
                                    // bitmap is a signed byte, so the shift sign-extends; masking
                                    // with 1 keeps only the wanted bit, and a set 0x80 bit still
                                    // reads as 1.
                                    if (((bitmap >> (7 - bit)) & 1) == 1) {
                                        // Example: circleRadius 4 and spacing 2 give a 10 px
                                        // pitch, so column 3 lands at 30 + baseX + cursorX +
                                        // scrollX.
                                        float pixelX = col * (2 * circleRadius + spacing) + baseX + cursorX + scrollX;
                                        float pixelY = row * (circleRadius * 2 + spacing) + baseY;
                                        canvas_bitmap.drawCircle(pixelX, pixelY, circleRadius, paint);
                                    }
                                }
                            }
                        }

                        // 计算有效宽度，排除最右侧空白列
                        int actualWidth = glyphs.fontWidth;
                        // 从右向左扫描，找到第一个含有像素点的列
                        int columnStride = glyphs.bytesPerColumn;
                        // Trailing zero bytes are counted from the end, and byte 0 is never
                        // counted: an all-zero 16-column glyph of 32 bytes with 2 per column gives
                        // 31 / 2 = 15 empty columns and a width of 1.
                        int totalBytes = glyphs.glyphBitmaps[index].length;
                        int lastDataIndex = totalBytes - 1;

// 找到最后一个非零字节
                        int trailingZeroCount = 0;
                        while (lastDataIndex > 0 && glyphs.glyphBitmaps[index][lastDataIndex] == 0) {
                            trailingZeroCount++;
                            lastDataIndex--;
                        }

// 计算最右侧空白列的数量（每列占columnStride字节）
                        int emptyColumns = trailingZeroCount / columnStride;

// 计算实际有效宽度
                        effectiveWidth = actualWidth - emptyColumns;
                        // Only whole empty columns are trimmed: 5 trailing zero bytes with 2 bytes
                        // per column trim 2 columns. The fallback restores the full width whenever
                        // trimming reaches zero or less.
                        if (effectiveWidth <= 0) {
                            effectiveWidth = actualWidth; // 防止出现负数或零
                        }
                        // Advances by the trimmed width plus baseX as the gap, so narrow glyphs
                        // pack tightly: 13 columns at a 10 px pitch with baseX 4 move the cursor
                        // 134 px.
                        cursorX += (int) (effectiveWidth * (2 * circleRadius + spacing) + baseX);
                    }
//                        绘制的文本超出屏幕宽度就自动进行卷动
                    if (cursorX > 950) {
                        // Only text wider than 950 px scrolls, moving left by speed / 10 +
                        // scrollStep per 50 ms frame; speed 50 gives 10 px per frame, about 200 px
                        // per second. Once the offset exceeds the text width, the text restarts at
                        // x = 950.
                        scrollX -= (DiyTextConfig.speed / 10 + scrollStep);
                        if (scrollX < -cursorX) {
                            scrollX = 950;
                        }
                    }else {
                        // Text that fits stays at its unscrolled position.
                        scrollX = 0;
                    }
                    // Composited onto the surface with the frame's paint once all dots are in the
                    // bitmap.
                    canvas.drawBitmap(DiyTextConfig.bitmaps[0], 0, 0, paint);
                } catch (Exception e) {
                } finally {
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            } else if (DiyTextConfig.direction == 0) {
                // Static-mode rasterising path: charMatrix is rebuilt from text on every 100 ms
                // tick, so text set through setCharSequence shows on the next tick.
                boolean[][] dotMatrix = new boolean[16][16];
                charMatrix = new FontBitmapLoader(context).buildFontMatrix(text.toString());
                DiyTextConfig.text = text.toString();
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                paint.setStrokeWidth(12);
                cursorX = 0;
                Canvas canvas = null;
                try {
                    canvas = surfaceHolder.lockCanvas();
                    canvasWidth = canvas.getWidth();
                    canvasHeight = canvas.getHeight();
                    DiyTextConfig.bitmaps[0] = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas_bitmap = new Canvas(DiyTextConfig.bitmaps[0]);
                    //清空画布
                    canvas.drawColor(Color.parseColor("#000000"));
                    if (!DiyTextConfig.backgroundSwitch) {
                        canvas_bitmap.drawColor(Color.parseColor("#000000"));
                    } else {
                        canvas_bitmap.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
                    }
                    int index;
                    for (index = 0; index < charMatrix.size; index++) {
                        if (DiyTextConfig.gradientFlag == 0) {
                            // Colours come straight from DiyTextConfig.singleTextColors; an index
                            // past its end throws, and the catch drops the whole frame.
                            int singleColor = DiyTextConfig.singleTextColors.get(index);
                            paint.setColor(singleColor);
                        } else if (DiyTextConfig.gradientFlag == 1) {
                            int allColor = DiyTextConfig.allTextColor;
                            paint.setColor(allColor);
                        } else {
                            float[] position = {0f, 0.5f, 1.0f};
                            LinearGradient linearGradient = new LinearGradient(
                                    0, 0, canvasWidth, 0,
                                    DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag - 2],
                                    position,
                                    Shader.TileMode.CLAMP);
                            paint.setShader(linearGradient);
                        }
                        // 半角字符占8列，全角字符占16列
                        int columns = charMatrix.marks[index] ? 8 : 16;
                        // Only columns within the character's width are read; cells beyond it are
                        // ignored.
                        for (int row = 0; row < 16; row++) {
                            for (int col = 0; col < columns; col++) {
                                if (charMatrix.cells[index][row][col]) {
                                    float pixelX = col * (2 * circleRadius + spacing) + scrollX + baseX + cursorX;
                                    float pixelY = row * (2 * circleRadius + spacing) + baseY;
                                    canvas_bitmap.drawCircle(pixelX, pixelY, circleRadius, paint);
                                }
                            }
                        }
                        // The cursor advances by eight cells plus baseX for every character,
                        // whether it drew 8 or 16 columns.
                        cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                    }
                    // 文本超出画布宽度时，字数变化后对齐到文本末尾
                    if (cursorX > canvasWidth) {
                        // Example: cursorX 1300 on a 1000 px canvas gives overflowX 300 and, on a
                        // count change, scrollX -300, putting the last character against the right
                        // edge; later frames with the same count keep whatever scrollX holds.
                        overflowX = cursorX - canvasWidth;
                        if (wrapCharCount != charMatrix.size) {
                            scrollX = -overflowX;
                            wrapCharCount = charMatrix.size;
                        }
                    } else {
                        // Text that fits resets both values, so it draws from the left margin.
                        overflowX = 0;
                        scrollX = 0;
                    }
                    canvas.drawBitmap(DiyTextConfig.bitmaps[0], 0, 0, paint);
                } catch (Exception e) {
                } finally {
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            } else if (DiyTextConfig.direction == 4) {
                // Directions 1 to 5 each rebuild charMatrix and draw straight onto the surface
                // canvas without the offscreen bitmap; any other value draws no frame.
                scrollRight();
            } else if (DiyTextConfig.direction == 3) {
                scrollLeft();
            } else if (DiyTextConfig.direction == 1) {
                scrollVerticalUp();
            } else if (DiyTextConfig.direction == 2) {
                scrollVerticalDown();
            } else if (DiyTextConfig.direction == 5) {
                drawTimedScroll();
            }

            // 逐个文字发送
//        超过20个文字时分组通过Ble一次性发送
            if (glyphs == null) {
               //逐个文字发送
                LightCmd lightCmd = new LightCmd();
                // BLE sending runs only in the rasterising paths, at most one step per 100 ms
                // tick. A change in character count resets drawIndex and sends nothing this tick;
                // new text with the same count does not restart the sequence.
                if (prevCharCount != charMatrix.size) {
                    prevCharCount = charMatrix.size;
                    drawIndex = 0; // 重置
                } else if (drawIndex != charMatrix.size +1) {
                    if (charMatrix.size <= 20) {
                        if (drawIndex == 0) {
                            // Mode 0 header built from BitGrid's static sampleCount and
                            // sampleIndex, addressed with bleModel.macList.
                            lightCmd.mode = 0;
                            lightCmd.zeroA = BitGrid.sampleCount;
                            lightCmd.zeroB = BitGrid.sampleIndex;
                            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                            bleModel.sendCommandWithCallback(bleModel.macList, lightCmd, null, null);
                            Log.d("cs111","11");
                            drawIndex++;
                        } else {
                            float[] hsv = {0, 0, 1};
                            hsv[1] *= 1000;

                            // Waits without advancing until a colour exists for this position,
                            // retrying on each tick.
                            if (DiyTextConfig.singleTextColors.size() > drawIndex - 1) {
                                // colorToHSV overwrites all three slots of hsv; the hue range 0 to
                                // 360 is scaled to 0 to 180, so pure blue at 240 becomes 120.
                                Color.colorToHSV(DiyTextConfig.singleTextColors.get(drawIndex - 1), hsv);
                                int hue_level = (int) hsv[0];
                                int range = 360;
                                int hue = (hue_level - 0) * (180) / range + 0;
                                // Zero hue with zero saturation covers white, grey and black,
                                // which are sent as 255 so they differ from red's 0.
                                if (hsv[0] == 0 && hsv[1] == 0) hue = 255;

                                // Only marked (8-column) characters are sent, carrying the 1-based
                                // position, the char code and the hue; for the others drawIndex
                                // still advances, so they are passed over for this sequence.
                                if (charMatrix.marks[drawIndex - 1]) {
                                    lightCmd.mode = 1;
                                    lightCmd.channelA = drawIndex;
                                    lightCmd.channelB = text.charAt(drawIndex - 1);
                                    lightCmd.channelC = hue;
                                    BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                                    bleModel.sendCommandWithCallback(bleModel.macList, lightCmd, null, null);
                                }
                                drawIndex++;
                            }
                        }
                    }else if (DiyTextConfig.singleTextColors.size() >= charMatrix.size) {
                        // As above, nothing is sent until singleTextColors has an entry for every
                        // character; drawIndex stays, so the next tick tries again.
                        LedEntryCmd ledEntryCmd = new LedEntryCmd();
                        // Batch path for more than 20 characters: each packet holds (MTU_PAYLOAD -
                        // 1) / 3 entries of char code and device colour. With a group of 6 and 14
                        // characters, packets start at positions 1, 7 and 13 with counts 6, 6 and
                        // 2.
                        int group = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;
                        // One entries array is filled for every packet, so rows past count in a
                        // final partial packet still hold values from the previous packet.
                        int[][] entries = new int[group][2];
                        int startIndex = 1;// 本组的起始索引
                        int k = 0; // 当前组内的索引
                        for (int i = 0; i < charMatrix.size; i++) {
                            drawIndex++;
                            LogUtils.logLocation("Start_location：", k, "40个字符");
                            entries[k][0] = text.charAt(i);// 字符编码
                            entries[k][1] = DiyTextConfig.colorToDeviceValue(DiyTextConfig.singleTextColors.get(i));
                            // A full group always goes out in this branch, so when the size is an
                            // exact multiple of the group, the last character sends no extra
                            // partial packet.
                            if (k == group - 1) {
                                Log.d("40个字符", "Start_num1:" + startIndex);
                                ledEntryCmd  = new LedEntryCmd();
                                ledEntryCmd.entries = entries;
                                // mode is set to the total character count in every packet.
                                ledEntryCmd.mode = charMatrix.size;
                                ledEntryCmd.count = group;
                                ledEntryCmd.startIndex = startIndex;
                                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                                bleModel.sendCommandWithCallback(bleModel.macList, ledEntryCmd, null, null);
                                startIndex = startIndex + group;
                                k = 0;
                            } else if (i == charMatrix.size - 1) {
                                // The final partial packet reuses the last LedEntryCmd object: the
                                // one created for the previous full packet, or the one made before
                                // the loop.
                                ledEntryCmd.entries = entries;
                                ledEntryCmd.mode = charMatrix.size;
                                ledEntryCmd.count = k + 1;//发送的点字数量
                                ledEntryCmd.startIndex = startIndex;
                                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                                bleModel.sendCommandWithCallback(bleModel.macList, ledEntryCmd, null, null);
                                Log.d("40个字符", "Start_num2：" + startIndex);
                            } else {
                                k++;
                            }
                        }
                        // The size increments in the loop plus this one take drawIndex from 0 to
                        // size + 1, so the whole batch goes out in a single tick and is not
                        // repeated until the count changes.
                        drawIndex++;
                    }
                }
                // Rescheduling comes after drawing and sending, so a frame whose drawing threw
                // still keeps the loop going.
                handler.postDelayed(this, 100); // 100毫秒后重新运行
            } else {
                // The prebuilt-glyph path ticks every 50 ms, which together with speed / 10 +
                // scrollStep sets its scroll rate.
                handler.postDelayed(this, 50); // 50毫秒后重新运行
            }
        }
    }

    /**
     * Takes effect on the next tick; with false, the loop ends at that tick.
     */
    public void set_startDrawing(boolean drawing) {
        this.drawing = drawing;
    }

    /**
     * Supplies the context that every FontBitmapLoader in the rasterising paths receives.
     */
    public void set_mContext(Context context) {
        this.context = context;
    }

    /**
     * Without glyphs only the text is stored, and the frame loop rasterises and sends it; with
     * glyphs, colours and the glyph table are refreshed and data is sent at once on every call,
     * even when nothing changed.
     */
    public void setCharSequence(CharSequence text) {
        this.text = text;
        Log.d("文字显示问题", "setCharSequence");
        Log.d("文字显示问题", "Diy_Global_Parameter.text_color:" + DiyTextConfig.singleTextColors);
        if (glyphs != null) {
            // surfaceTextColors keeps a copy of the shared colour list, and glyphs.charCodes is
            // refilled from it so the prebuilt path in run finds each glyph's colour by index.
            surfaceTextColors.clear();
            surfaceTextColors.addAll(DiyTextConfig.singleTextColors);
            // The preview's colours are refreshed on every call, so a colour change alone reaches
            // it too.
            glyphs.charCodes.clear();
            glyphs.charCodes.addAll(surfaceTextColors);
            String newText = text.toString();
            // 文字未变时沿用已生成的字模表
            if (glyphs.text.equals(newText)) {
                // Reusing tableData depends on glyphs.text matching the table last built;
                // glyphs.text must be non-null for the equals call.
                charMatrix = glyphs.tableData;
            } else {
                glyphs.text = newText;
                charMatrix = glyphs.buildFontTable();
            }
            // A fontPixelCount of 72 selects the single-line sender and any other value sends full
            // font data; both receive the shared colour list, not the copy.
            if (glyphs.fontPixelCount == 72) {
                MuralUtils.sendSingleLineText(glyphs, DiyTextConfig.singleTextColors);
            }else {
                MuralUtils.sendFontData(glyphs, DiyTextConfig.singleTextColors);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Starts the frame loop. surfaceDestroyed removes the pending frame, so one chain runs.
        handler.post(this);
    }

    /**
     * Nothing is needed here: every frame reads the size from the locked canvas.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Stops the loop until surfaceCreated starts it again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        handler.removeCallbacks(this);
    }

    /**
     * Draws all characters on one row and moves that row down by scrollStep + speed per 100 ms
     * tick, clearing and drawing on the surface canvas directly.
     */
    public final void scrollVerticalDown(){
        boolean[][] dotMatrix = new boolean[16][16];
        // Rebuilt from text on every frame, so text and colour changes appear on the next tick.
        charMatrix = new FontBitmapLoader(context).buildFontMatrix(text.toString());
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(12);
        cursorX = 0;
        try {
            lockedCanvas = surfaceHolder.lockCanvas();
            canvasWidth = lockedCanvas.getWidth();
            canvasHeight = lockedCanvas.getHeight();
            //清空画布
            lockedCanvas.drawColor(Color.parseColor("#000000"));
            // The second fill repaints black, or lays the alpha-masked background over the black
            // already there.
            if (!DiyTextConfig.backgroundSwitch) {
                lockedCanvas.drawColor(Color.parseColor("#000000"));
            } else {
                lockedCanvas.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
            }
            int index;
            for(index=0;index < charMatrix.size; index++) {
                // Both branches colour alike; they differ only in drawing 8 columns for marked
                // characters and 16 for the rest, and both advance the cursor by 8 cells.
                if (charMatrix.marks[index] == true){
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    }else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    }else {
                        float[] position ={0,0.5f,1.0f};

                        LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }
                    for (int row = 0; row < 16. ; row++) {
                        for (int col = 0; col < 8; col++) {
                            if (charMatrix.cells[index][row][col]  == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX;
                                float pixelY = row * (2 * circleRadius + spacing) + (scrollY + baseX);
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);

                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }else {
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    }else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    }else {
                        float[] position ={0,0.5f,1.0f};
                        LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }
                    for (int row = 0; row < 16. ; row++) {
                        for (int col = 0; col < 16; col++) {
                            if (charMatrix.cells[index][row][col] == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX;
                                float pixelY = row * (2 * circleRadius + spacing) + (scrollY + baseX);
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);
                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }
            }
            // 添加垂直向下卷动逻辑
            int step = scrollStep + DiyTextConfig.speed;
            // With scrollStep 5 and speed 10, each tick moves 15 px; on a 400 px canvas, once
            // scrollY passes 400 it jumps to -400, so the row re-enters from above.
            scrollY += step;

            // 超出画布上下边界时重置位置
            if (scrollY > canvasHeight || scrollY < -canvasHeight) {
                scrollY = -canvasHeight;
            }
        } catch (Exception e) {
        } finally {
            if (lockedCanvas != null) {
                surfaceHolder.unlockCanvasAndPost(lockedCanvas);
            }
        }
    }

    /**
     * Blinks the text in a cycle: shown for interval ms, blank until quietEnd ms, then a new cycle
     * starts; scrollX is used only for end alignment.
     */
    public final void drawTimedScroll() {
        boolean[][] dotMatrix = new boolean[16][16];
        charMatrix = new FontBitmapLoader(context).buildFontMatrix(text.toString());
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(12);
        cursorX = 0;
        try {
            lockedCanvas = surfaceHolder.lockCanvas();
            canvasWidth = lockedCanvas.getWidth();
            canvasHeight = lockedCanvas.getHeight();
            //清空画布
            lockedCanvas.drawColor(Color.parseColor("#000000"));
            if (!DiyTextConfig.backgroundSwitch) {
                lockedCanvas.drawColor(Color.parseColor("#000000"));
            } else {
                lockedCanvas.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
            }

            int delay = 200;
            // 0 -- slow 100 -- fast
            int speedLevel = 100 - DiyTextConfig.speed;
            // Example: speed 60 gives speedLevel 40, so the text shows for 600 ms and is blank
            // until 1000 ms; speed 100 gives 200 ms shown and no blank phase, since both bounds
            // are 200.
            int interval = speedLevel * 10 + delay;
            int quietEnd = speedLevel * 20 + delay;
            long currentTime = System.currentTimeMillis();
            // lastDirectionTime starts at 0, so the first call sees a very large elapsed time,
            // draws a blank frame and starts the cycle.
            long timeSinceDirection = currentTime - lastDirectionTime;

            // 显示阶段
            if (timeSinceDirection < interval) {
                Log.d("画布", "direction_time1:" + lastDirectionTime);
                Log.d("画布", "time1:" + currentTime);
                int index;
                for(index=0;index < charMatrix.size; index++) {
                    if (charMatrix.marks[index] == true){
                        if (DiyTextConfig.gradientFlag == 0) {
                            int singleColor = DiyTextConfig.singleTextColors.get(index);
                            paint.setColor(singleColor);
                        }else if (DiyTextConfig.gradientFlag == 1) {
                            int allColor = DiyTextConfig.allTextColor;
                            paint.setColor(allColor);
                        }else {
                            float[] position ={0,0.5f,1.0f};
                            LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                            paint.setShader(linearGradient);
                        }
                        for (int row = 0; row < 16. ; row++) {
                            for (int col = 0; col < 8; col++) {
                                if (charMatrix.cells[index][row][col]  == true) {
                                    float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX + scrollX;
                                    float pixelY = baseY + row * (2 * circleRadius + spacing) ;
                                    lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);

                                }
                            }
                        }
                        cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                    }else {
                        if (DiyTextConfig.gradientFlag == 0) {
                            int singleColor = DiyTextConfig.singleTextColors.get(index);
                            paint.setColor(singleColor);
                        }else if (DiyTextConfig.gradientFlag == 1) {
                            int allColor = DiyTextConfig.allTextColor;
                            paint.setColor(allColor);
                        }else {
                            float[] position ={0,0.5f,1.0f};
                            LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                            paint.setShader(linearGradient);
                        }

                        for (int row = 0; row < 16. ; row++) {
                            for (int col = 0; col < 16; col++) {
                                if (charMatrix.cells[index][row][col] == true) {
                                    float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX + scrollX;
                                    float pixelY = baseY + row * (2 * circleRadius + spacing) ;
                                    lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);
                                }
                            }
                        }
                        cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);

                    }
                }
                // Same once-per-count end alignment as the static mode, but measured against a
                // fixed 950 px instead of the canvas width.
                if (cursorX > 950) {
                    overflowX = cursorX - 950 ;
                    if (wrapCharCount != charMatrix.size) {
                        // 字数变化后对齐到文本末尾
                        scrollX = -overflowX;
                        wrapCharCount = charMatrix.size;
                    }
                }else {
                    overflowX = 0;
                    scrollX = 0;
                }

            }
            // 沉寂阶段
            else if (timeSinceDirection > interval && timeSinceDirection < quietEnd){
                // Quiet phase: only the background painted above shows. An elapsed time exactly
                // equal to interval matches no branch and also gives a background-only frame.
                Log.d("画布", "direction_time2:" + lastDirectionTime);
                Log.d("画布", "time2:" + currentTime);

            }
            else if (timeSinceDirection >= quietEnd ) {
                Log.d("画布", "direction_time3:" + lastDirectionTime);
                Log.d("画布", "time3:" + currentTime);
                // Restarting the cycle here leaves this tick blank; the next tick begins the show
                // phase.
                lastDirectionTime = currentTime;
            }
        } catch (Exception e) {
        } finally {
            if (lockedCanvas != null) {
                surfaceHolder.unlockCanvasAndPost(lockedCanvas);
            }
        }
    }

    /**
     * Moves the row left by scrollStep + speed per tick and brings it back in from the right edge
     * once it has fully left the screen.
     */
    public final void scrollLeft() {
        boolean[][] dotMatrix = new boolean[16][16];
        charMatrix = new FontBitmapLoader(context).buildFontMatrix(text.toString());
        Log.d("测试文字显示","Diy_Global_Parameter.GradualChange_color_flag:" + DiyTextConfig.gradientFlag);
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(12);
        cursorX = 0;
        try {
            lockedCanvas = surfaceHolder.lockCanvas();
            canvasWidth = lockedCanvas.getWidth();
            canvasHeight = lockedCanvas.getHeight();

            //清空画布
            lockedCanvas.drawColor(Color.parseColor("#000000"));
            if (!DiyTextConfig.backgroundSwitch) {
                lockedCanvas.drawColor(Color.parseColor("#000000"));
            } else {
                lockedCanvas.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
            }

            int index;
            for(index=0;index < charMatrix.size; index++) {
                if (charMatrix.marks[index] == true){
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    }else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    }else {
                        float[] position ={0,0.5f,1.0f};
                        LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }
                    for (int row = 0; row < 16. ; row++) {
                        for (int col = 0; col < 8; col++) {
                            if (charMatrix.cells[index][row][col]  == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX + scrollX;
                                float pixelY = baseY + row * (2 * circleRadius + spacing) ;
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);

                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }else {
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    }else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    }else {
                        float[] position ={0,0.5f,1.0f};
                        LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }

                    for (int row = 0; row < 16. ; row++) {
                        for (int col = 0; col < 16; col++) {
                            if (charMatrix.cells[index][row][col] == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX + scrollX;
                                float pixelY = baseY + row * (2 * circleRadius + spacing) ;
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);
                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }

            }
            int step = scrollStep + DiyTextConfig.speed;
            scrollX -= step; // 向左卷动（可调整速度）
            // Both wrap bounds equal minus the text width, since overflowX + canvasWidth is
            // cursorX. Example: 600 px text on a 1000 px canvas wraps once scrollX drops below
            // -600, then re-enters at 1000.
            if (cursorX > canvasWidth)  {
                overflowX = cursorX - canvasWidth ;
                if (wrapCharCount != charMatrix.size) {
                    // Only records the count; scrollX is not end-aligned here, so the scroll
                    // continues from its current offset.
                    wrapCharCount = charMatrix.size;
                }
                if (scrollX < -overflowX  - canvasWidth) {
                    scrollX = canvasWidth;  // 向左滚动到超出边界，重置到右侧进入
                }
            } else {
                // 文字没超出屏幕
                if (scrollX < -cursorX) {
                    scrollX = canvasWidth;  // 向左滚动到超出边界，重置到右侧进入
                }
            }

        } catch (Exception e) {
        } finally {
            if (lockedCanvas != null) {
                surfaceHolder.unlockCanvasAndPost(lockedCanvas);
            }
        }
    }

    /**
     * Moves the row right by scrollStep + speed per tick and, once it passes the right edge,
     * restarts with the text's right end at the left edge.
     */
    public final void scrollRight() {
        boolean[][] dotMatrix = new boolean[16][16];
        charMatrix = new FontBitmapLoader(context).buildFontMatrix(text.toString());

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(12);
        cursorX = 0;
        try {
            lockedCanvas = surfaceHolder.lockCanvas();
            canvasWidth = lockedCanvas.getWidth();
            canvasHeight = lockedCanvas.getHeight();

            //清空画布
            lockedCanvas.drawColor(Color.parseColor("#000000"));
            if (!DiyTextConfig.backgroundSwitch) {
                lockedCanvas.drawColor(Color.parseColor("#000000"));
            } else {
                lockedCanvas.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
            }
            int index;
            for(index=0;index < charMatrix.size; index++) {
                if (charMatrix.marks[index] == true){
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    }else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    }else {
                        float[] position ={0,0.5f,1.0f};
                        LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }
                    for (int row = 0; row < 16. ; row++) {
                        for (int col = 0; col < 8; col++) {
                            if (charMatrix.cells[index][row][col]  == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX + scrollX;
                                float pixelY = baseY + row * (2 * circleRadius + spacing) ;
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);

                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }else {
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    }else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    }else {
                        float[] position ={0,0.5f,1.0f};
                        LinearGradient linearGradient  = new LinearGradient(0, 0, canvasWidth, 0,DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag-2],position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }

                    for (int row = 0; row < 16. ; row++) {
                        for (int col = 0; col < 16; col++) {
                            if (charMatrix.cells[index][row][col] == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX + scrollX;
                                float pixelY = baseY + row * (2 * circleRadius + spacing) ;
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);
                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }

            }

            int step = scrollStep + DiyTextConfig.speed;
            scrollX += step; // 向右卷动（可调整速度）
            if (cursorX > canvasWidth)  {
                overflowX = cursorX - canvasWidth ;
                if (wrapCharCount != charMatrix.size) {
                    // On a count change the text jumps to its end-aligned position before
                    // scrolling on.
                    scrollX = -overflowX;
                    wrapCharCount = charMatrix.size;
                }
                if (scrollX > canvasWidth) {
                    // -overflowX - canvasWidth equals -cursorX, so both branches put the text's
                    // right end near x = 0 before it slides back in; 1300 px text restarts at
                    // -1300.
                    scrollX = -overflowX - canvasWidth ;  // 向右滚动到超出边界，重置到左侧进入
                }
            } else {
                // 文字没超出屏幕
                if (scrollX > canvasWidth) {
                    scrollX = -cursorX;  // 向右滚动到超出边界，重置到左侧进入
                }
            }
        } catch (Exception e) {
        } finally {
            if (lockedCanvas != null) {
                surfaceHolder.unlockCanvasAndPost(lockedCanvas);
            }
        }
    }

    /**
     * Moves the row up by scrollStep + speed per tick; below -canvasHeight it jumps to
     * canvasHeight so the row re-enters from the bottom, and above canvasHeight it returns to 0.
     */
    public final void scrollVerticalUp(){
        boolean[][] dotMatrix = new boolean[16][16];
        charMatrix = new FontBitmapLoader(context).buildFontMatrix(text.toString());
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(12);
        cursorX = 0;
        try {
            lockedCanvas = surfaceHolder.lockCanvas();
            canvasWidth = lockedCanvas.getWidth();
            canvasHeight = lockedCanvas.getHeight();
            //清空画布
            lockedCanvas.drawColor(Color.parseColor("#000000"));
            if (!DiyTextConfig.backgroundSwitch) {
                lockedCanvas.drawColor(Color.parseColor("#000000"));
            } else {
                lockedCanvas.drawColor(DiyTextConfig.backgroundColor & 0x55FFFFFF); // 半透明背景色
            }
            int index;
            for (index = 0; index < charMatrix.size; index++) {
                if (charMatrix.marks[index] == true) {
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    } else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    } else {
                        float[] position = {0, 0.5f, 1.0f};
                        LinearGradient linearGradient = new LinearGradient(0, 0, canvasWidth, 0, DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag - 2], position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }
                    for (int row = 0; row < 16.; row++) {
                        for (int col = 0; col < 8; col++) {
                            if (charMatrix.cells[index][row][col] == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX;
                                float pixelY = row * (2 * circleRadius + spacing) + (scrollY + baseX);
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);

                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                } else {
                    if (DiyTextConfig.gradientFlag == 0) {
                        int singleColor = DiyTextConfig.singleTextColors.get(index);
                        paint.setColor(singleColor);
                    } else if (DiyTextConfig.gradientFlag == 1) {
                        int allColor = DiyTextConfig.allTextColor;
                        paint.setColor(allColor);
                    } else {
                        float[] position = {0, 0.5f, 1.0f};
                        LinearGradient linearGradient = new LinearGradient(0, 0, canvasWidth, 0, DiyTextConfig.gradientColors[DiyTextConfig.gradientFlag - 2], position, Shader.TileMode.CLAMP);
                        paint.setShader(linearGradient);
                    }
                    for (int row = 0; row < 16.; row++) {
                        for (int col = 0; col < 16; col++) {
                            if (charMatrix.cells[index][row][col] == true) {
                                float pixelX = baseX + col * (2 * circleRadius + spacing) + cursorX;
                                float pixelY = row * (2 * circleRadius + spacing) + (scrollY + baseX);
                                lockedCanvas.drawCircle(pixelX, pixelY, circleRadius, paint);
                            }
                        }
                    }
                    cursorX += (int) (8 * (circleRadius * 2 + spacing) + baseX);
                }
            }
            // 添加垂直向上卷动逻辑
            int step = scrollStep + DiyTextConfig.speed;
            // Example: on a 400 px canvas with a 15 px step, scrollY runs 0, -15, -30 and so on
            // until it passes -400, then restarts at 400.
            scrollY -= step;

            // 超出画布上下边界时重置位置
            if (scrollY > canvasHeight) {
                scrollY = 0;
            }else if (scrollY < -canvasHeight) {
                scrollY = canvasHeight;
            }
        } catch (Exception e) {
        } finally {
            if (lockedCanvas != null) {
                surfaceHolder.unlockCanvasAndPost(lockedCanvas);
            }
        }

    }

    public CharSequence getCharSequence(){
        return this.text;
    }


    /**
     * Returns the list itself, not a copy; setCharSequence clears and refills it on its next call
     * while glyphs is set.
     */
    public ArrayList<Integer> getSurfaceView_Text_color(){
        return this.surfaceTextColors;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the pending frame on detach too, so no posted tick runs afterwards unless
        // surfaceCreated posts a new one.
        handler.removeCallbacks(this);
    }
}
