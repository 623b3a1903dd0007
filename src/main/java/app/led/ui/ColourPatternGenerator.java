/*
 * Turns a LedPreset into per-LED colour arrays in colourLists, either for a single strip (mode 1,
 * one-argument constructor) or for a grid (mode 2, two-argument constructor, backed by a
 * LedMatrix). applyPreset replaces the list with one static frame, and buildDynamicColours
 * replaces it with several frames. Both branch on the preset's first colour: a non-negative value
 * gives a hue sweep, and a negative one uses the preset's own colours.
 */
package app.led.ui;

import android.graphics.Color;
import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;

import app.led.matrix.LedMatrix;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ColourPatternGenerator {
    public List<int[]> colourLists = null;
    public int ledCount = 0;

    /**
     * applyPreset does work only for 1 and 2; with the default 0 it does nothing.
     */
    public int mode = 0; //0, 1, 2
    public int matrixX = 0;
    public int matrixY = 0;
    public LedMatrix matrix;

    public ColourPatternGenerator(int led) {
        new ArrayList<>();
        ledCount = led;
        mode = 1;
        matrix = new LedMatrix(1,led);
    }

    public ColourPatternGenerator(int x, int y) {
        new ArrayList<>();
        mode = 2;
        matrixX = x;
        matrixY = y;
        ledCount = matrixX * matrixY;

        // Rows are matrixX and columns are matrixY, so cell (r, c) lands at pixels[r * matrixY +
        // c].
        matrix = new LedMatrix(matrixX,matrixY);

        LogUtils.appendAndLog(LogUtils.appendLogAndNext(LogUtils.newBuilder("Matrix_x:"), matrixX, "主题颜色", "Matrix_y:"), matrixY, "主题颜色");
    }

    public void applyPreset(LedPreset preset, int colorBlockSize) {

        if(mode == 1){
            int led = ledCount; //led number
            // Each call replaces earlier frames; an empty preset colour array leaves the list
            // empty.
            colourLists.clear();
            int[] cs = new int[ledCount];

            if(preset.getColour().length > 0){
                //判断colour是否是映射值
                Log.d("主题颜色", LogUtils.newBuilder("getColour:").append(preset.getColour()[0]).toString());
                // Named colours such as Color.RED carry full alpha in the top byte and so are
                // negative ints; only a preset starting with a non-negative number, like
                // RRRFestival's 0, takes the rainbow branch.
                if(preset.getColour()[0] >= 0){
                    // With 7 LEDs this integer step is 51, giving hues 0, 51, ..., 306. Above 360
                    // LEDs it is 0, so every LED gets hue 0, and 0 LEDs throws
                    // ArithmeticException.
                    int step = 360/led;
                    int start = 0;
                    float[] colors = new float[3];
                    colors[0] = 0;
                    colors[1] = 1f;
                    colors[2] = 1f;
                    for(int k = 0; k < led; k++){
                        colors[0] = start;
                        cs[k] = Color.HSVToColor(colors);
                        start = start + step;
                    }
                }
                else{
                    int colourIndex = 0;
                    int temp = 0;
                    for (int i = 0; i < led; i++) {
                        cs[i] = preset.getColour()[colourIndex];

                        // Moves to the next preset colour after every colorBlockSize LEDs and
                        // wraps at the end. For example, {R, G} with block size 2 gives R, R, G,
                        // G, R, R. A block size of 0 throws ArithmeticException.
                        temp++;
                        if (temp % colorBlockSize == 0) {
                            colourIndex++;
                            colourIndex %= preset.getColour().length;
                        }
                    }
                }

                colourLists.add(cs);
            }

        }
        else if(mode == 2){
           colourLists.clear();
           int[] colors = new int[ledCount];
           // The matrix writes into this same array, so the fillColumn calls below fill the frame
           // that is later added to colourLists.
           matrix.pixels = colors;
           Log.d("画板工具", LogUtils.newBuilder("ledNum:").append(ledCount).toString());

           if(preset.getColour().length > 0){
               //判断colour是否是映射值
               Log.d("主题颜色", LogUtils.newBuilder("getColour:").append(preset.getColour()[0]).toString());
               if(preset.getColour()[0] >= 0) {

                   // Hues are spread over columns, and every row of a column shares one colour;
                   // for example, matrixY 6 gives column hues 0, 60, ..., 300.
                   int step = 360 / matrixY;
                   int start = 0;
                   float[] colorMap = new float[3];
                   colorMap[0] = 0;
                   colorMap[1] = 1f;
                   colorMap[2] = 1f;
                   for(int k = 0; k < matrixY; k++){
                       colorMap[0] = start;
                       // fillColumn paints with matrix.color, so the colour must be set before
                       // each call.
                       matrix.color = Color.HSVToColor(colorMap);
                       //填充2D矩阵
                       matrix.fillColumn(k);
                       start = start + step;
                   }
               }
               else{
                   int colourIndex = 0;
                   int temp = 0;
                   for(int i = 0; i < matrixY; i++){
                       matrix.color = preset.getColour()[colourIndex];
                       //填充2D矩阵
                       matrix.fillColumn(i);

                       temp++;
                       if (temp % colorBlockSize == 0) {
                           colourIndex++;
                           colourIndex %= preset.getColour().length;
                       }
                   }
               }

               colourLists.add(colors);
           }
        }
    }

    public void buildDynamicColours(LedPreset preset) {
        colourLists.clear();
        if(preset.getColour().length > 0){
            Log.d("主题颜色", LogUtils.newBuilder("getColour:").append(preset.getColour()[0]).toString());
            if(preset.getColour()[0] >= 0) {

                // The hue step is an eighth of an even split, so each frame covers 45 degrees.
                // Because start is never reset, each frame continues where the last ended: with 10
                // LEDs the step is 4.5 and frame n starts at hue 45n.
                float count = 360f/ledCount/8;
                float start = 0f;
                float[] colorMap = new float[3];
                colorMap[0] = 0f;
                colorMap[1] = 1f;
                colorMap[2] = 1f;
                for(int n = 0; n < AssemblyUnitDiyUtil.DynamicMAXNum; n++){
                    int[] c = new int[ledCount];
                    for(int k = 0; k < ledCount; k++){
                        colorMap[0] = start;
                        c[k] = Color.HSVToColor(colorMap);
                        start = start + count;
                    }
                    colourLists.add(c);
                }


            }
            else {
                // Builds one solid frame per preset colour, so a three-colour preset yields three
                // frames, each with every LED the same colour.
                for(int n = 0; n < preset.getColour().length; n++){
                    int[] c = new int[ledCount];
                    for(int k = 0; k < ledCount; k++){
                        c[k] = preset.getColour()[n];
                    }
                    colourLists.add(c);
                }
            }
        }

    }
}
