package app.gif.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * State and building blocks of a GIF89a encoder; BitmapUtils.encodeGif writes the blocks in
 * order. Each frame is quantized to 256 colours with ColorQuantizer and LZW-coded with LzwEncoder.
 */
public class GifEncoder {
    public ByteArrayOutputStream output;
    public boolean started = false;
    public boolean sizeSet = false;
    public boolean firstFrame = true;
    public int width;
    public int height;
    public Bitmap image;
    /**
     * Pixels of the current frame as BGR byte triples.
     */
    public byte[] pixelBuffer;
    /**
     * Palette index of every pixel of the current frame.
     */
    public byte[] indexedPixels;
    /**
     * RGB palette of the current frame, 256 entries.
     */
    public byte[] colorTable;
    /**
     * Size field of the colour tables: the table holds 2^(colorDepth+1) entries.
     */
    public int colorDepth;

    /**
     * Extracts the image pixels into pixelBuffer as BGR bytes. A frame of another size than the
     * canvas is drawn at 0,0 onto a canvas-sized bitmap first.
     */
    public void getPixels() {
        int w = image.getWidth();
        int h = image.getHeight();
        if (w != width || h != height) {
            Bitmap temp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(temp).drawBitmap(image, 0, 0, null);
            image = temp;
        }
        int[] data = new int[width * height];
        image.getPixels(data, 0, width, 0, 0, width, height);
        pixelBuffer = new byte[data.length * 3];
        int k = 0;
        for (int pixel : data) {
            pixelBuffer[k++] = (byte) (pixel & 0xff);         // blue
            pixelBuffer[k++] = (byte) ((pixel >> 8) & 0xff);  // green
            pixelBuffer[k++] = (byte) ((pixel >> 16) & 0xff); // red
        }
    }

    /**
     * Builds the colour table and maps every pixel to its palette index.
     */
    public void analyzePixels() {
        int len = pixelBuffer.length;
        int nPix = len / 3;
        indexedPixels = new byte[nPix];
        // sample interval 10: a fair trade-off between palette quality and speed (1 is best)
        ColorQuantizer quantizer = new ColorQuantizer(pixelBuffer, len, 10);
        colorTable = quantizer.process();
        // the quantizer returns BGR; the GIF table is RGB
        for (int i = 0; i < colorTable.length; i += 3) {
            byte temp = colorTable[i];
            colorTable[i] = colorTable[i + 2];
            colorTable[i + 2] = temp;
        }
        int k = 0;
        for (int i = 0; i < nPix; i++) {
            int index = quantizer.map(pixelBuffer[k++] & 0xff, pixelBuffer[k++] & 0xff, pixelBuffer[k++] & 0xff);
            indexedPixels[i] = (byte) index;
        }
        pixelBuffer = null;
        colorDepth = 7;
    }

    /**
     * Writes the colour table, padded with zeros to 256 entries.
     */
    public void writeColorTable() throws IOException {
        output.write(colorTable, 0, colorTable.length);
        int n = (3 * 256) - colorTable.length;
        for (int i = 0; i < n; i++) {
            output.write(0);
        }
    }

    /**
     * Writes the LZW-coded image data of the current frame (8 bits per pixel index).
     */
    public void writeImagePixels() throws IOException {
        LzwEncoder encoder = new LzwEncoder(width, height, indexedPixels, colorDepth + 1);
        encoder.encode(output);
    }

    /**
     * Writes a 16-bit value, least significant byte first.
     */
    public void writeShort(int value) throws IOException {
        output.write(value & 0xff);
        output.write((value >> 8) & 0xff);
    }

    public void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            output.write((byte) s.charAt(i));
        }
    }
}
