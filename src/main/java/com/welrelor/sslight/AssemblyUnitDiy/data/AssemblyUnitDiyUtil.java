/*
 * Shared constants for the DIY editor: action codes, layout types, size limits, id pool sizes and
 * a preset colour table, plus a Drawable-to-Bitmap helper.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class AssemblyUnitDiyUtil {
    public static final int newDiy = 0;
    public static final int deleteDiy = 1;
    public static final int changeDiy = 2;
    public static final int WarmColour = 0XFFFFC56E;//暖白色
    public static final int DIYType_line = 0;
    public static final int DIYType_matrix = 1;
    public static final int Parts_MAXLEDNUM = 200;//组件显示的最大led数量
    public static final int LOGO_W = 200;
    public static final int LOGO_H = 200;
    /**
     * Sizes of the free-id pools that AssemblyUnitDiyClass and AssemblyUnitDiyProperty build when
     * converting upload data.
     */
    public static int Parts_All_Num = 8;
    public static int DynamicMAXNum = 8;
    /**
     * Eight preset colours: seven platform colours followed by WarmColour.
     */
    public static final int[] Select_Colour_Tab = new int[]{
            Color.RED ,     Color.GREEN ,   Color.BLUE , Color.WHITE,
            Color.YELLOW ,  Color.CYAN,     Color.MAGENTA,
            WarmColour,
    };
    /**
     * Casts directly, so any Drawable that is not a BitmapDrawable throws ClassCastException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }
}
