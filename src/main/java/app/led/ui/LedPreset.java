/*
 * Lists the festival colour presets, each with a number, a tile drawable and its colours as ARGB
 * ints. Named colours and the hex literals carry full alpha, so they are negative ints.
 * RRRFestival instead holds 0 and 359, a non-negative start that ColourPatternGenerator treats as
 * a hue sweep and FestivalColourPanel filters out.
 */
package app.led.ui;

import android.graphics.Color;

import com.welrelor.hellofairy.R;

public enum LedPreset {
    GreenRed(1, R.drawable.greenred, Color.GREEN, Color.RED),
    FuchsiaTransparent(2, R.drawable.fuchsiatransparent, Color.MAGENTA, Color.WHITE),
    DeepPinkGreen(3, R.drawable.deeppinkgreen, 0xFFFF0082, Color.GREEN),
    DarkOrangeDarkViolet(4, R.drawable.darkorangedarkviolet, 0xFFFF4600, 0xFF9600FF),
    DeepPinkTransparent(5, R.drawable.deeppinktransparent, 0xFFFF0082, Color.WHITE),
    WhiteGold(6, R.drawable.whitegold, Color.WHITE, 0xFFFFB400),
    RedYellow(7, R.drawable.redyellow, Color.RED, Color.YELLOW),
    BWFestival(8, R.drawable.bwfestival, Color.BLUE, Color.WHITE),
    RWGFestival(9, R.drawable.rwgfestival, Color.RED,  Color.WHITE, Color.GREEN),
    YGWFestival(10, R.drawable.ygwfestival, Color.YELLOW,  Color.GREEN, Color.WHITE),
    RWBFestival(11, R.drawable.rwbfestival, Color.RED,  Color.WHITE, Color.BLUE),
    RYCFestival(12, R.drawable.rycfestival, Color.RED,  Color.YELLOW,  0xFFFF4600),
    BWBFestival(13, R.drawable.bwbfestival, Color.BLUE,  Color.WHITE,  Color.CYAN),
    DWRFestival(14, R.drawable.dwrfestival, 0xFFFF0082,  Color.WHITE, Color.RED),
    YGDeepPink(15, R.drawable.ygdeeppink, Color.YELLOW,   Color.GREEN,  0xFFFF0082),
    ZYGFestival(16, R.drawable.zygfestival, 0xFF9600FF,  Color.YELLOW, Color.GREEN),
    RYG_BBP(17, R.drawable.rygbbp, Color.RED,  Color.YELLOW,   Color.GREEN,  Color.CYAN,  Color.BLUE, Color.MAGENTA),
    RRRFestival(18, R.drawable.rrrfestival ,0, 359)

    ;


    private final int resImage;
    private int value;
    private int[] Colour;
    /**
     * Varargs lets presets carry two, three or six colours.
     */
    LedPreset(int v, int img, int... colour) {
        this.value = v;
        this.resImage = img;
        this.Colour = colour;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getColour() {
        return Colour;
    }

    public int getResImage() {
        return resImage;
    }

    /**
     * Numbers run 1 to 18 in declaration order, equal to ordinal() + 1.
     */
    public int getValue() {
        return value;
    }
}
