/*
 * Static helpers that read Android bitmaps into int pixel arrays (mostly in column-major order) or
 * into packed RGB bytes. They adjust colors through HSV saturation scaling, gamma lookup tables,
 * brightness thresholding and snapping to black, white or full hues. They also encode bitmap
 * frames into GIF89a bytes in memory. The GIF path drives a GifEncoder by setting its fields and
 * calling its steps directly. The color helpers chain: binarizeBrightness calls adjustSaturation,
 * which calls applyGamma.
 */
package app.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;

import app.diy.text.DiyTextConfig;
import app.gif.listeners.GifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {
    /**
     * Writes the header, then for each non-null frame a graphic control extension, an image
     * descriptor and the pixel data, and finally the trailer byte. All output goes to an in-memory
     * stream whose bytes are returned. The first frame written fixes the canvas size and supplies
     * the global color table; later frames carry a local one. An IOException while writing a frame
     * ends only that frame.
     */
    public static byte[] encodeGif(Bitmap[] frames) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GifEncoder gifEncoder = new GifEncoder();
        gifEncoder.output = bos;
        gifEncoder.started = false;
        try {
            gifEncoder.writeString("GIF89a");
            // If the header write fails, started stays false, so every frame and the trailer are
            // skipped.
            gifEncoder.started = true;
        } catch (IOException e) {
        }
        for (Bitmap frame : frames) {
            if (frame != null && gifEncoder.started) {
                try {
                    // The canvas size comes from the first non-null frame; a width or height below
                    // 1 falls back to 320 or 240.
                    if (!gifEncoder.sizeSet) {
                        int width = frame.getWidth();
                        int height = frame.getHeight();
                        gifEncoder.width = width;
                        gifEncoder.height = height;
                        if (width < 1)
                            gifEncoder.width = 320;
                        if (height < 1)
                            gifEncoder.height = 240;
                        gifEncoder.sizeSet = true;
                    }
                    // The previous frame is recycled before the next one is taken. After encoding,
                    // every non-null frame in the caller's array except the last has been recycled
                    // and cannot be drawn again.
                    if (gifEncoder.image != null)
                        gifEncoder.image.recycle();
                    gifEncoder.image = frame;
                    // Pixels are read and analysed before anything for this frame is written,
                    // because the packed bytes below use colorDepth.
                    gifEncoder.getPixels();
                    gifEncoder.analyzePixels();
                    if (gifEncoder.firstFrame) {
                        // Logical screen descriptor, written once: canvas size, then a packed byte
                        // with the global color table flag and color resolution bits set (0xF0)
                        // plus colorDepth as the table size, background index 0 and aspect ratio
                        // 0, followed by the global color table.
                        gifEncoder.writeShort(gifEncoder.width);
                        gifEncoder.writeShort(gifEncoder.height);
                        gifEncoder.output.write(0xF0 | gifEncoder.colorDepth);
                        gifEncoder.output.write(0);
                        gifEncoder.output.write(0);
                        gifEncoder.writeColorTable();
                    }
                    // Graphic control extension: introducer 0x21, label 0xF9, block size 4, packed
                    // flags 0, delay 0, transparent index 0 and the block terminator.
                    gifEncoder.output.write(33);
                    gifEncoder.output.write(249);
                    gifEncoder.output.write(4);
                    gifEncoder.output.write(0);
                    gifEncoder.writeShort(0);
                    gifEncoder.output.write(0);
                    gifEncoder.output.write(0);
                    // Image descriptor (0x2C) placing the frame at 0,0 over the whole canvas.
                    gifEncoder.output.write(44);
                    gifEncoder.writeShort(0);
                    gifEncoder.writeShort(0);
                    gifEncoder.writeShort(gifEncoder.width);
                    gifEncoder.writeShort(gifEncoder.height);
                    // The first frame's packed byte is 0, so it uses the global table. Later
                    // frames set the local color table flag (0x80) with colorDepth as its size and
                    // write that table right after.
                    if (gifEncoder.firstFrame) {
                        gifEncoder.output.write(0);
                    } else {
                        gifEncoder.output.write(0x80 | gifEncoder.colorDepth);
                    }
                    if (!gifEncoder.firstFrame)
                        gifEncoder.writeColorTable();
                    gifEncoder.writeImagePixels();
                    gifEncoder.firstFrame = false;
                } catch (IOException e) {
                }
            }
        }
        // Writes the trailer byte 0x3B, then drops the encoder's buffers and its reference to the
        // last frame, which is left unrecycled.
        if (gifEncoder.started) {
            gifEncoder.started = false;
            try {
                gifEncoder.output.write(59);
                gifEncoder.output.flush();
            } catch (IOException e) {
            }
            gifEncoder.output = null;
            gifEncoder.image = null;
            gifEncoder.pixelBuffer = null;
            gifEncoder.indexedPixels = null;
            gifEncoder.colorTable = null;
            gifEncoder.firstFrame = true;
        }
        return bos.toByteArray();
    }

    /**
     * Uses only the first array in pixelsList, so an empty list throws, and returns a new
     * one-element list. gamma and saturation are percentages where 100 means unchanged. Values up
     * to 100 are divided by 100 directly; values above 100 first go through DiyTextConfig.mapRange
     * from 101..200 to 101..500. For example, saturation 50 halves each pixel's HSV saturation,
     * capped at 1, before the gamma table is applied; input alpha is lost.
     */
    public static List<int[]> adjustSaturation(List<int[]> pixelsList, int gamma, int saturation) {
        ArrayList<int[]> result = new ArrayList<>();
        int length = (pixelsList.get(0)).length;
        int[] saturated = new int[length];
        float gammaValue = (gamma == 100) ? 1.0F : (((gamma <= 100) ? gamma : DiyTextConfig.mapRange(gamma, 101, 200, 101, 500)) / 100.0F);
        float saturationValue = (saturation == 100) ? 1.0F : (((saturation <= 100) ? saturation : DiyTextConfig.mapRange(saturation, 101, 200, 101, 500)) / 100.0F);
        for (int i = 0; i < (pixelsList.get(0)).length; i++) {
            float[] hsv = {0.0F, 0.0F, 1.0F};
            Color.colorToHSV((pixelsList.get(0))[i], hsv);
            hsv[1] = hsv[1] * saturationValue;
            if (hsv[1] > 1.0F)
                hsv[1] = 1.0F;
            saturated[i] = Color.HSVToColor(hsv);
        }
        int[] corrected = new int[length];
        corrected = applyGamma(saturated, gammaValue);
        result.add(corrected);
        return result;
    }

    /**
     * Runs adjustSaturation on the first array with saturation left at 100 and gamma passed
     * through mapRange from 0..200 to 0..100. It then pushes every pixel's HSV value to 0 or 1
     * against a threshold, keeping hue and saturation.
     */
    public static List<int[]> binarizeBrightness(List<int[]> pixelsList, int gamma, int brightness) {
        float threshold, mapped;
        ArrayList<int[]> result = new ArrayList<>();
        int[] binarized = new int[(pixelsList.get(0)).length];
        int[] adjusted = adjustSaturation(pixelsList, DiyTextConfig.mapRange(gamma, 0, 200, 0, 100), 100).get(0);
        // brightness 100 gives threshold 0.5. Otherwise brightness goes through mapRange, with
        // ranges 100..0 to 50..100 when at or below 100 and 101..200 to 49..0 above it. The result
        // is truncated to a whole percent before dividing by 100.
        if (brightness == 100) {
            threshold = 0.5F;
        } else {
            mapped = (brightness <= 100) ? DiyTextConfig.mapRange(brightness, 100, 0, 50, 100) : DiyTextConfig.mapRange(brightness, 101, 200, 49, 0);
            brightness = (int)mapped;
            threshold = brightness / 100.0F;
        }
        Log.d("Amend_G_S_H", "V_value_f:" + threshold);
        int i = 0;
        while (true) {
            if (i < adjusted.length) {
                float[] hsv = {0.0F, 0.0F, 1.0F};
                Color.colorToHSV(adjusted[i], hsv);
                // Example: with threshold 0.5, a pixel of value 0.4 becomes value 0 (black), and
                // one of value 0.6 becomes full value with its hue and saturation kept.
                if (hsv[2] < threshold) {
                    hsv[2] = 0.0F;
                    binarized[i] = Color.HSVToColor(hsv);
                } else {
                    hsv[2] = 1.0F;
                    binarized[i] = Color.HSVToColor(hsv);
                }
                i++;
                continue;
            }
            result.add(binarized);
            return result;
        }
    }

    /**
     * Returns null when the file cannot be opened or read. A file that opens but cannot be decoded
     * also yields null from BitmapFactory.decodeStream.
     */
    public static Bitmap loadBitmap(String path) {
        FileInputStream fileInputStream = null;
        try {
            File file = new File(path);
            fileInputStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reorders a row-major array into column-major order: column 0 top to bottom, then column 1,
     * and so on. For width 3 and height 2, rows [a b c] and [d e f] become [a d b e c f]. pixels
     * must hold at least width*height entries.
     */
    public static int[] transposePixels(int[] pixels, int width, int height) {
        int[] transposed = new int[width * height];
        int index = 0;
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                transposed[index] = pixels[width * y + x];
                index++;
            }
        }
        return transposed;
    }

    /**
     * Packs the bitmap as R, G, B bytes per pixel in column-major order, dropping alpha, so
     * 0xFF102030 becomes 0x10, 0x20, 0x30. The result holds width*height*3 bytes.
     */
    public static byte[] toRgbBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.d("gifdiy问题", "height" + height + "width" + width);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        int[] columns = transposePixels(pixels, width, height);
        Log.d("gifdiy问题", "intValues" + width * height);
        for (int i = 0; i < columns.length; i++) {
            int color = columns[i];
            rgb[i * 3] = (byte)(color >> 16 & 0xFF);
            rgb[i * 3 + 1] = (byte)(color >> 8 & 0xFF);
            rgb[i * 3 + 2] = (byte)(color & 0xFF);
        }
        return rgb;
    }

    /**
     * Reads the bitmap in column-major order, darkens it with gamma 0.5 through applyGamma, then
     * snaps each pixel exactly as normalizeColors does.
     */
    public static int[] applyGammaAndNormalize(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.d("gifdiy", "height" + height + "width" + width);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = transposePixels(pixels, width, height);
        int[] normalized = new int[pixels.length];
        pixels = applyGamma(pixels, 0.5F);
        for (int i = 0; i < normalized.length; i++) {
            float[] hsv = {0.0F, 0.0F, 1.0F};
            Color.colorToHSV(pixels[i], hsv);
            if ((double)hsv[2] < 0.1D) {
                normalized[i] = -16777216;
            } else if ((double)hsv[1] < 0.1D) {
                normalized[i] = -1;
            } else {
                normalized[i] = Color.HSVToColor(new float[]{hsv[0], 1.0F, 1.0F});
            }
        }
        return normalized;
    }

    /**
     * Same column-major read as toRgbBytes and applyGammaAndNormalize, with no color change.
     */
    public static int[] readPixelsColumnMajor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Log.d("gifdiy", "height" + height + "width" + width);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return transposePixels(pixels, width, height);
    }

    /**
     * Multiplies the high nibble by 16 and adds the low nibble, which yields the byte read as
     * unsigned: 0x95 gives 9*16+5 = 149. The mask after the shift keeps a negative byte's sign
     * bits out of the high nibble.
     */
    public static int bcdToInt(byte value) {
        byte low = (byte)(value & 0xF);
        return ((byte)(value >> 4 & 0xF)) * 16 + low;
    }

    /**
     * Copies encodeGif's output into a second stream, so the returned bytes equal encodeGif's.
     */
    public static byte[] encodeGifBytes(Bitmap[] frames) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byte[] gifBytes = encodeGif(frames);
            int length = gifBytes.length;
            byteArrayOutputStream.write(gifBytes, 0, length);
            Log.d("gifdiy1", "off:0");
            byteArrayOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Snaps each color to one of three outcomes. HSV value below 0.1 becomes opaque black
     * (0xFF000000); otherwise saturation below 0.1 becomes opaque white; anything else keeps its
     * hue at full saturation and value. Because value is checked first, a very dark red becomes
     * black, while a dull red becomes pure red.
     */
    public static int[] normalizeColors(int[] colors) {
        int[] normalized = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            float[] hsv = {0.0F, 0.0F, 1.0F};
            Color.colorToHSV(colors[i], hsv);
            if ((double)hsv[2] < 0.1D) {
                normalized[i] = -16777216;
            } else if ((double)hsv[1] < 0.1D) {
                normalized[i] = -1;
            } else {
                normalized[i] = Color.HSVToColor(new float[]{hsv[0], 1.0F, 1.0F});
            }
        }
        return normalized;
    }

    /**
     * Builds a 256-entry table holding the integer part of ((level+0.5)/256)^(1/gammaValue)*256 -
     * 0.5, then maps each channel through it. gammaValue 1 leaves levels unchanged and values
     * below 1 darken; for example, with 0.5, level 128 gives (128.5/256)^2*256 - 0.5 = 64. Output
     * comes from Color.rgb, so alpha is 255, and each call logs all 256 table entries.
     */
    public static int[] applyGamma(int[] pixels, float gammaValue) {
        int[] result = new int[pixels.length];
        int[] table = new int[256];
        for (int level = 0; level < 256; level++) {
            table[level] = (int)((float)Math.pow((level + 0.5F) / 256.0F, 1.0D / gammaValue) * 256.0F - 0.5F);
            StringBuilder stringBuilder = (new StringBuilder()).append("Gamma:");
            String message = stringBuilder.append(table[level]).toString();
            Log.d("Gamma", message);
        }
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int red = color & 0xFF0000;
            int green = color & 0xFF00;
            int blue = color & 0xFF;
            result[i] = Color.rgb(table[red >> 16], table[green >> 8], table[blue]);
        }
        return result;
    }

    /**
     * The source bitmap is recycled unless it is itself returned, so callers must use only the
     * returned one.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null)
            return null;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        Matrix matrix = new Matrix();
        // Scale factors are target over source size in float, so a bitmap 100 pixels wide with
        // targetWidth 50 gets 0.5.
        float scaleX = (float) targetWidth / width;
        float scaleY = (float) targetHeight / height;
        matrix.postScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (scaled != bitmap && !bitmap.isRecycled())
            bitmap.recycle();
        return scaled;
    }
}
