/*
 * Applies a color adjustment in place to packed RGB byte arrays, three bytes per pixel, using
 * settings read once from a ColourAdjustProperty. The constructor turns the gamma percentage into
 * a 256-entry lookup table. adjust then either turns pixels black or white when discoloration is
 * 1, or optionally rescales saturation through an integer HSV conversion and then runs every byte
 * through the gamma table.
 */
package app.gif;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ColourAdjustProperty;

public class ColourAdjuster {
    /**
     * Indexed by a byte read as unsigned; stays all zeros when gamma is 0.
     */
    public int[] gammaTable;

    /**
     * Percentage applied to HSV saturation; 100 skips the saturation pass.
     */
    public int saturation;

    /**
     * When 1, adjust only swaps pixels to black or white and skips both saturation and gamma.
     */
    public int discoloration;

    public ColourAdjuster(ColourAdjustProperty property) {
        int gamma = property.getGamma();
        int saturation = property.getS();
        int discoloration = property.getDiscoloration();
        this.gammaTable = new int[256];
        this.saturation = saturation;
        this.discoloration = discoloration;
        float gammaValue = 0.0F;
        // 100 means gamma 1. Values above 100 map 101..200 onto 101..500 in integer math, so 150
        // gives 49*399/99 = 197, plus 101 = 298, a gamma of 2.98. Values below 100 are divided by
        // 100 directly.
        if (gamma == 100) {
            gammaValue = 1.0F;
        } else if (gamma > 100) {
            gamma -= 101;
            gamma = gamma * 399 / 99 + 101;
            gammaValue = (float)(gamma / 100.0D);
        } else {
            gammaValue = (float)(gamma / 100.0D);
        }
        // With gamma 0 the table stays all zeros, so adjust would set every byte to 0.
        if (gammaValue == 0.0F)
            return;
        // Same curve as BitmapUtils.applyGamma: the integer part of
        // ((level+0.5)/256)^(1/gamma)*256 - 0.5, so gamma 1 maps each level to itself.
        for (int level = 0; level < 256; level++) {
            float normalized = (float)Math.pow(((level + 0.5F) / 256.0F), 1.0D / gammaValue);
            float scaled = normalized * 256.0F;
            this.gammaTable[level] = (int)(scaled - 0.5F);
        }
    }

    public void adjust(byte[] bytes) {
        int length = bytes.length;
        // Any pixel that is not pure black becomes black, and pure black becomes white (0xFF in
        // each channel). Bytes past the last full triple are untouched.
        if (this.discoloration == 1) {
            int i;
            for (i = 0; i < length / 3; i++) {
                if (bytes[0 + i * 3] != 0 || bytes[0 + i * 3 + 1] != 0 || bytes[0 + i * 3 + 2] != 0) {
                    bytes[0 + i * 3] = 0;
                    bytes[0 + i * 3 + 1] = 0;
                    bytes[0 + i * 3 + 2] = 0;
                    continue;
                }
                bytes[0 + i * 3] = -1;
                bytes[0 + i * 3 + 1] = -1;
                bytes[0 + i * 3 + 2] = -1;
            }
            return;
        }
        if (this.saturation != 100) {
            int i;
            for (i = 0; i < length / 3; i++) {
                // Convert to HSV on a 0..1000 scale, scale the saturation and convert back
                int red = bytes[0 + i * 3 + 0] & 0xFF;
                int green = bytes[0 + i * 3 + 1] & 0xFF;
                int blue = bytes[0 + i * 3 + 2] & 0xFF;
                if (red > 255)
                    red = 255;
                if (green > 255)
                    green = 255;
                if (blue > 255)
                    blue = 255;
                // Dividing by 0.255 and then by 1000 brings each channel to about the 0..1 range.
                float r = (float)(red / 0.255D) / 1000.0F;
                float g = (float)(green / 0.255D) / 1000.0F;
                float b = (float)(blue / 0.255D) / 1000.0F;
                float min = (g < b) ? g : b;
                if (r < min)
                    min = r;
                float max = (g > b) ? g : b;
                if (r > max)
                    max = r;
                float delta = max - min;
                float s = 0.0F;
                if (max != 0.0D) {
                    s = delta / max;
                } else {
                    s = 0.0F;
                }
                float hueSector = 0.0F;
                // A grey pixel gets hueSector -1, so h becomes -60 and wraps to 300. Its
                // saturation stays 0, so low equals high below and all three channels come back
                // equal.
                if (s <= 0.0D) {
                    hueSector = -1.0F;
                } else if (r == max) {
                    hueSector = (g - b) / delta;
                } else {
                    if (g == max) {
                        hueSector = (float)(2.0D + (b - r) / delta);
                    } else if (b == max) {
                        hueSector = (float)(4.0D + (r - g) / delta);
                    }
                }
                double d = 60.0D * hueSector;
                float h = (float)d;
                if (h < 0.0D)
                    h += 360.0F;
                int hue = (int)h;
                int sat = (int)(s * 1000.0F);
                int val = (int)(max * 1000.0F);
                if (hue >= 360)
                    hue = 0;
                if (sat > 1000)
                    sat = 1000;
                if (val > 1000)
                    val = 1000;
                double satDouble = sat;
                // Scales saturation by the percentage and caps it at 1000; percentages below 100
                // fade colors toward grey.
                sat = (int)((float)this.saturation / 100.0D * satDouble);
                if (sat > 1000)
                    sat = 1000;
                if (sat > 1000)
                    sat = 1000;
                // HSV back to RGB on the 0..1000 scale: high is the value, low is the value
                // reduced by saturation, and step ramps between them across the 60-degree sector.
                // Example: pure red at saturation 50 has hue 0, saturation near 1000 halved to
                // 500, and value near 1000. Sector 0 then gives roughly 1000, 500, 500, which
                // scale to about 255, 127, 127.
                float high = val * 1.0F;
                float low = (1000 - sat) * high / 1000.0F;
                int sector = hue / 60;
                float step = (high - low) * (hue % 60) / 60.0F;
                int red1;
                int green1;
                int blue1;
                switch (sector) {
                    case 0:
                        red1 = (int)high;
                        green1 = (int)(step + low);
                        blue1 = (int)low;
                        break;
                    case 1:
                        red1 = (int)(high - step);
                        green1 = (int)high;
                        blue1 = (int)low;
                        break;
                    case 2:
                        red1 = (int)low;
                        green1 = (int)high;
                        blue1 = (int)(low + step);
                        break;
                    case 3:
                        red1 = (int)low;
                        green1 = (int)(high - step);
                        blue1 = (int)high;
                        break;
                    case 4:
                        red1 = (int)(step + low);
                        green1 = (int)low;
                        blue1 = (int)high;
                        break;
                    default:
                        red1 = (int)high;
                        green1 = (int)low;
                        blue1 = (int)(high - step);
                        break;
                }
                int newRed = red1 * 255 / 1000;
                int newGreen = green1 * 255 / 1000;
                int newBlue = blue1 * 255 / 1000;
                if (newRed > 255)
                    newRed = 255;
                if (newGreen > 255)
                    newGreen = 255;
                if (newBlue > 255)
                    newBlue = 255;
                bytes[0 + i * 3 + 0] = (byte)newRed;
                bytes[0 + i * 3 + 1] = (byte)newGreen;
                bytes[0 + i * 3 + 2] = (byte)newBlue;
            }
        }
        // The gamma table runs over every byte, including any trailing bytes past the last full
        // pixel, whether or not saturation changed.
        for (int i = 0; i < length; i++) {
            int newValue = bytes[i] & 0xFF;
            bytes[i] = (byte)this.gammaTable[newValue];
        }
    }
}
