/*
 * Renders a string onto a dot-matrix LED board from a bitmap font in raw resources, one fixed-size
 * glyph per code point. renderText loads each character with loadGlyph and sizes it with
 * measureWidth. In ordinal-0 mode it packs glyphs into TextFrame screens, centres them with
 * layoutFrame, then paints each frame's pixels. In ordinal-1 mode it paints glyphs straight onto
 * the board. onStep then advances frames once the counter passes frameInterval.
 */
package dotmatrix.text;

import android.util.Log;

import app.diy.model.IndexHolder;
import app.diy.model.IntPair;
import app.drawing.LedMatrixBoard;
import app.ixvemex.protocol.EffectMode;
import app.ui.base.BaseApplication;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import app.util.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class DotMatrixText extends LedMatrixBoard {
    public static final int DEFAULT_FONT_SIZE = 256;
    private static final int UNICODE12_FONT_SIZE = 72;

    public byte[][] glyphBitmaps;
    /**
     * Bytes per glyph, bytesPerRow × charHeight = 2 × 16 = 32 by default; also the record stride
     * used to seek into the font resource.
     */
    public int glyphByteSize;
    /**
     * Bytes that hold charHeight bits, ceil(16 / 8) = 2; one glyph column (one line in ordinal-1
     * mode) spans this many bytes.
     */
    public int bytesPerRow;
    public int charHeight = 16;
    public int lineHeight;
    /**
     * Only 72 selects the unicode6_12 resource; any other value, including the default 256,
     * selects unicode16.
     */
    public int fontSize;

    // Text content
    public String text = "";
    public int color = -65536; // ARGB red
    public EffectMode mode;
    public ArrayList<TextFrame> frames = new ArrayList<>();

    // Animation timing
    public int frameInterval;
    public int frameCounter;

    public DotMatrixText(int w, int h) {
        super(w, h);
        fontSize = DEFAULT_FONT_SIZE;
        mode = EffectMode.Static;
        bytesPerRow = (int) Math.ceil(charHeight / 8.0);
        glyphByteSize = bytesPerRow * charHeight;
        frameInterval = 20;
        frameCounter = 0;
        lineHeight = charHeight;
        LogUtils.logValue(LogUtils.messageBuilder("fontHighByte:"), bytesPerRow, "文字显示");
    }

    @Override
    public int getStepDelay() {
        return 100;
    }

    @Override
    public void onStep() {
        // Counting from 0, the counter reaches 21 on the 21st step, passes the interval of 20,
        // resets and shows the next frame.
        frameCounter++;
        if (frameCounter > frameInterval) {
            frameCounter = 0;
            showNextFrame();
        }
    }

    /**
     * Build glyph bitmaps from unicode font data and lay them into positioned frames.
     */
    public void renderText() {
        // Ordinal 0 lays the text out in frames, ordinal 1 paints straight onto the board, and any
        // other ordinal changes nothing.
        int mode_index = mode.ordinal();

        if (mode_index != 0) {
            if (mode_index == 1) {
                glyphBitmaps = new byte[text.length()][glyphByteSize];
                fillAll(-16777216); // black background

                int yPos = 0;
                int glyphIndex = 0;
                for (int i = 0; i < text.length(); i++) {
                    // Each character starts at yPos, which advances by the measured width, so
                    // glyphs sit side by side along that axis.
                    byte[] glyph = loadGlyph(text.substring(i, i + 1));
                    int row = yPos;
                    int byteIdx = 0;
                    // For each of charHeight lines the glyph gives bytesPerRow bytes, read most
                    // significant bit first, so bitOffset runs 0 to 15 across the line.
                    for (int rowBlock = 0; rowBlock < charHeight; rowBlock++) {
                        int bitOffset = 0;
                        for (int col = 0; col < bytesPerRow; col++) {
                            byte bits = glyph[byteIdx++];
                            for (int bit = 0; bit < 8; bit++) {
                                int currentBit = (bits >> (7 - bit)) & 1;
                                if (currentBit == 1) {
                                    setLedColour(rows * row + bitOffset, -65536); // red
                                    setPixel(row, bitOffset, -65536);
                                } else {
                                    setLedColour(rows * row + bitOffset, -16777216); // black
                                    setPixel(row, bitOffset, -16777216);
                                }
                                bitOffset++;
                            }
                        }
                        row++;
                    }
                    glyphBitmaps[glyphIndex++] = glyph;
                    yPos += measureWidth(glyph);
                }
            }
        } else {
            // Clearing first keeps frames from an earlier render out of the new layout.
            frames.clear();
            glyphBitmaps = new byte[text.length()][glyphByteSize];
            fillAll(-16777216); // black background

            int countOnLine = 0;
            int lineWidth = 0;
            int lineHeightAccum = lineHeight;
            int currentFrame = 0;

            for (int i = 0; i < text.length(); i++) {
                LogUtils.logNumber("i:", i, "点阵屏文字");
                String s = text.substring(i, i + 1);
                Log.d("点阵屏文字","CountString1:" + s);

                byte[] glyph = loadGlyph(s);
                glyphBitmaps[i] = glyph;

                // The width includes a one-column gap, e.g. 12 for a glyph whose last 10 bytes are
                // blank.
                int glyphWidth = measureWidth(glyph);
                lineWidth += glyphWidth;

                // With 32 columns, widths 12 and 12 give 24; a third glyph of 12 makes 36 > 32, so
                // the frame closes at width 24 and the next frame begins.
                if (lineWidth > columns) {
                    // Wrap to next frame; the character is read again there
                    layoutFrame(0, countOnLine, lineWidth - glyphWidth, lineHeightAccum, currentFrame);
                    if (i > 0) i--;
                    currentFrame++;
                    countOnLine = 0;
                    lineWidth = 0;
                } else {
                    // Append glyph to current frame metadata
                    if (currentFrame >= frames.size()) {
                        frames.add(new TextFrame());
                    }
                    frames.get(currentFrame).sizes.add(new IndexHolder(measureWidth(glyph), lineHeight));
                    frames.get(currentFrame).texts.add(s);
                    frames.get(currentFrame).colors.add(color);
                    frames.get(currentFrame).glyphs.add(glyph);
                    Log.d("点阵屏文字","CountString2:" + s);
                    countOnLine++;
                }
            }

            Log.d("点阵屏文字",LogUtils.messageBuilder("text_Parameter.size():")
                    .append(frames.size())
                    .toString());

            Log.d("点阵屏文字","width:" + lineWidth);

            for (int i = 0; i < frames.size(); i++) {
                Log.d("点阵屏文字",LogUtils.messageBuilder("text_Parameter.size():")
                        .append(frames.get(i).sizes.size())
                        .toString());
            }

            // The last frame never overflowed, so it is laid out here; empty text leaves lineWidth
            // 0 and frames empty.
            if (lineWidth > 0) {
                layoutFrame(0, countOnLine, lineWidth, lineHeightAccum, currentFrame);
            }

            // Resets the inherited frame data before per-frame pixels are written; the read index
            // is rewound only when frames exist.
            data.clearFrames();
            data.ensureFrames(0);
            if (data.frameCount > 0) {
                data.readIndex = 0;
            }

            for (int fIdx = 0; fIdx < frames.size(); fIdx++) {
                for (int gIdx = 0; gIdx < frames.get(fIdx).points.size(); gIdx++) {
                    int startX = frames.get(fIdx).points.get(gIdx).first;
                    int startY = frames.get(fIdx).points.get(gIdx).second;
                    int glyphW = frames.get(fIdx).sizes.get(gIdx).index;
                    int byteStride = bytesPerRow;

                    byte[] glyph = frames.get(fIdx).glyphs.get(gIdx);
                    int glyphColor = frames.get(fIdx).colors.get(gIdx);
                    int byteIdx = 0;

                    // Glyph bytes are column-major here: each column takes bytesPerRow bytes whose
                    // bits run downward, so a 16-high column fills rows startY to startY + 15.
                    for (int col = 0; col < glyphW; col++) {
                        int row = startY;
                        for (int rb = 0; rb < byteStride; rb++) {
                            // the spacing column past a glyph that fills all its columns is blank
                            byte bits = byteIdx < glyph.length ? glyph[byteIdx++] : 0;
                            for (int bit = 0; bit < 8; bit++) {
                                int bitVal = (bits >> (7 - bit)) & 1;
                                if (bitVal == 1) {
                                    setPixelInFrame(fIdx, startX, row, glyphColor);
                                } else {
                                    setPixelInFrame(fIdx, startX, row, -16777216);
                                }
                                row++;
                            }
                        }
                        startX++;
                    }
                }
            }
        }
    }

    /**
     * Position glyphs within a frame and emit x/y coordinates.
     */
    public void layoutFrame(int startIdx, int endIdx, int totalWidth, int totalHeight, int frameIdx) {
        Log.d("点阵屏文字","startCount:" + startIdx);
        Log.d("点阵屏文字","endCount:" + endIdx);
        Log.d("点阵屏文字","width:" + totalWidth);
        Log.d("点阵屏文字","frame:" + frameIdx);

        // Expects the frame to hold at least one glyph; the leading-zero count below feeds only
        // the log.
        byte[] firstGlyph = frames.get(frameIdx).glyphs.get(0);

        int leadingZeros = 0;
        for (int i = 0; i < firstGlyph.length && firstGlyph[i] == 0; i++) {
            leadingZeros++;
        }
        int leadingRows = leadingZeros / bytesPerRow;
        LogUtils.logNumber("frontX:", leadingRows, "点阵屏文字");
        // Centres the line: 32 columns and width 24 give startX = 4; 16 rows and height 16 give
        // startY = 0; integer division drops an odd pixel.
        int startX = (columns - totalWidth) / 2;
        int startY = (rows - totalHeight) / 2;

        LogUtils.logPair("x:", startX, "点阵屏文字", "y:", startY, "点阵屏文字");

        for (int i = startIdx; i < endIdx; i++) {
            // Each glyph takes the current pen position, then the pen moves right by that glyph's
            // width, so points match sizes by index.
            frames.get(frameIdx).points.add(new IntPair(startX, startY));
            startX += frames.get(frameIdx).sizes.get(i).index;
        }
    }

    /**
     * Load glyph bitmap from the appropriate unicode bitmap font resource.
     */
    public byte[] loadGlyph(String str) {
        byte[] buffer = null;
        try {
            // The font file is a flat array of glyphByteSize-byte records, so 'A' (65) starts at
            // 65 × 32 = 2080 bytes.
            int codePoint = Character.codePointAt(str, 0);
            int glyphIndex = MyApp.DEFAULT_INT;
            InputStream stream = ((MyApp) BaseApplication.instance).getResources()
                    .openRawResource(fontSize == UNICODE12_FONT_SIZE ? R.raw.unicode6_12 : R.raw.unicode16);
            stream.skip(glyphByteSize * codePoint);
            buffer = new byte[glyphByteSize];
            stream.read(buffer, 0, glyphByteSize);
            stream.close();
        } catch (Exception e) {
            // a failed read leaves the buffer as it is
        }
        // Null comes back if opening or skipping throws, since the buffer is allocated only after
        // the skip.
        return buffer;
    }

    /**
     * Measure the width of a glyph by scanning its trailing blank bytes.
     */
    public int measureWidth(byte[] glyph) {
        int trailingBlanks = 0;
        // Counts zero bytes backwards from the end, stopping at index 1, so byte 0 is never
        // counted.
        for (int i = glyph.length - 1; i > 0 && glyph[i] == 0; i--) {
            trailingBlanks++;
        }

        // At least 31 of 32 bytes blank counts as a space-like glyph, given the fixed width
        // charHeight / 3 = 5.
        if (trailingBlanks >= glyphByteSize - 1) {
            return charHeight / 3;
        }

        LogUtils.logNumber("space:", trailingBlanks, "点阵屏");
        // Whole blank columns at the end: 10 trailing zero bytes / 2 bytes per column = 5.
        int inkCols = trailingBlanks / bytesPerRow;
        // Drawn columns plus one for spacing: 16 − 5 + 1 = 12; a glyph with no blank column gets
        // 17.
        int width = (charHeight - inkCols) + 1;
        LogUtils.logNumber("space:", width, "点阵屏");

        if (width <= 0) {
            width = charHeight;
        }
        LogUtils.logNumber("space:", width, "点阵屏");
        return width;
    }
}
