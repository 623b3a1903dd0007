/*
 * Lays out a tapering grid of lamp cells from one of three fixed layout tables, maps touches and
 * offsets to cell positions, and turns cell colours into per-LED device commands. A position is
 * column-major: the column is position / yNum and the row counts down from the top, so row 0 is
 * the bottom row, drawn at the largest Y. The table gives each cell's LED count, with 0 marking an
 * unused cell, and StripSerialBifurcateDrive turns a cell into strip addresses for sendCmd and
 * sendDiyCmds. Call initRadius first and then getViewSize, which fills xStart, xSpace,
 * circleCountLine and totalWidth; getCirclePoint, updateView and the offset callback read those
 * arrays.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.graphics.Color;
import android.graphics.PointF;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.MultiValueCmd;
import app.diy.text.DiyTextConfig;

import java.util.Arrays;

public class ChristmasCanvasHelp extends CanvasImpl {


    /**
     * Colours one cell: every LED id of the cell gets the same device value, with transparent sent
     * as black, and the command goes to ble.macList with null callbacks.
     */
    @Override
    public void sendCmd(int position, int color) {
        int i = 0;
        if (position != 0) {
            i = position / yNum;
        }

        // With yNum 18, position 19 gives column 1 and row 18 - 1 - 1 = 16.
        int k = yNum - position % yNum - 1;
        int[] ids = impl.StripSerialBifurcateDrive(k, i);
        color = DiyTextConfig.colorToDeviceValue(color == Color.TRANSPARENT ? Color.BLACK : color);
        int[] values = new int[ids.length];
        for (int j = 0; j < ids.length; j++) {
            values[j] = color;
        }
        MultiValueCmd cmdData = new MultiValueCmd();
        cmdData.ids = ids;
        cmdData.values = values;

        int send_time = MyApp.DEFAULT_INT;

        MyApp myApp = (MyApp) BaseApplication.instance;
        BleModel ble = myApp.getBleModel();
        ble.sendCommandWithCallback(ble.macList, cmdData, null, null);
    }

    /**
     * Layout table picked by the constructor; every cell lookup goes through it.
     */
    private AImpl impl;
    /**
     * Leading non-zero cell count per row, filled by initXStart; stays null until getViewSize
     * runs, and the offset callback indexes it.
     */
    private int[] circleCountLine = null;
    /**
     * Sum of circleCountLine over all rows, reset on each initXStart.
     */
    private int circleCount = 0;
    private int totalWidth;
    private int totalHeight;
    private float[] xStart;
    private float[] xSpace;
    private int xNum, yNum;
    private String TAG = getClass().getSimpleName();

    /**
     * yNum is the table's row count and xNum the length of its first row; in all three tables
     * every row has that same length.
     */
    public ChristmasCanvasHelp(int type) {
        if (type == 21021) {
            impl = new A21021();
        } else if (type == 19019) {
            impl = new A19019();
        } else if (type == 20020) {
            impl = new A20020();
        }

        this.yNum = this.impl.row_origin_num2().length;
        xNum = this.impl.row_origin_num2()[0].length;
        xStart = new float[yNum];
        xSpace = new float[yNum];
    }

    /**
     * Finds the gradient entries around row y and scales the interpolated width factor by the
     * radius; getRowWidth(5) in A19019 lies between {0, 30} and {15, 11}, giving 23.67 radii.
     */
    private int getRowWidth(int y) {
        float column[][] = impl.gradient();
        float[] smallColumn = null, bigColumn = null;
        for (float[] column2 : column) {
            if (y < column2[0]) {
                bigColumn = column2;
                break;
            } else if (y == column2[0]) {
                bigColumn = column2;
                smallColumn = bigColumn;
                break;
            }
            smallColumn = column2;
        }

        float col_radio = 0;
        // An exact match sets both references to the same entry, and using its factor directly
        // avoids map dividing by zero; past the last entry only smallColumn is set, so the last
        // factor is kept.
        if (smallColumn != null && bigColumn != null) {
            if (smallColumn[0] == bigColumn[0]) {
                col_radio = smallColumn[1];
            } else {
                col_radio = map(y, smallColumn[0], bigColumn[0], smallColumn[1], bigColumn[1]);
            }

        } else if (smallColumn != null) {
            col_radio = smallColumn[1];
        }

        return (int) (col_radio * getRadius());
    }


    /**
     * @param y
     * @return 同一行两个球的X轴间距
     */
    private float getXSpace(int y) {
        // Row 0 is spaced one diameter apart instead of using xSpace[0].
        if (y == 0) {
            return getRadius() * 2;
        }
        return xSpace[y];
    }


    /**
     * @return 行间距
     */
    private float getYSpace() {
        // With a diameter of 2r this makes the row pitch 2.5r, the figure initRadius divides by.
        return getRadius() * 1 / 2;
    }


    /**
     * Row 0 must be set before any other row because it fixes totalWidth, which later rows are
     * centred against.
     */
    private void initXSpace(int y) {
        //该行从头开始连续的有效位置数量
        int[] circles = impl.row_origin_num2()[y];
        int circleCount = 0;
        for (int x = 0; x < circles.length && circles[x] != 0; x++) {
            circleCount++;
        }
        this.circleCount += circleCount;
        circleCountLine[y] = circleCount;
        if (y == 0) {//第一行特殊处理
            xStart[y] = 0;
            totalWidth = getRowWidth(y);
            // A19019 row 0 has 8 circles over 30r, so each of the 7 gaps is (30r - 16r) / 7 = 2r.
            xSpace[y] = (totalWidth - getRadius() * 2 * circleCount) / (circleCount - 1);
        } else {
            int rowWidth = getRowWidth(y);
            // Centres the narrower row under row 0; both widths are ints, so the half difference
            // rounds down.
            xStart[y] = (totalWidth - rowWidth) / 2;
            int spaceCount = circleCount - 1;
            // A one-circle row has no gaps, so its spacing is 0.
            if (spaceCount != 0) {
                xSpace[y] = (rowWidth - getRadius() * 2 * circleCount) / (spaceCount);
            }else {
                xSpace[y] = 0;
            }
           
        }
    }

    /**
     * Rebuilds every row in order from row 0; circleCount is zeroed first so repeated calls do not
     * add up.
     */
    private void initXStart() {
        circleCount = 0;
        circleCountLine = new int[yNum];
        for (int y = 0; y < xStart.length; y++) {
            initXSpace(y);
        }

    }

    /**
     * Linear interpolation: map(5, 0, 15, 30, 11) = 5 * -19 / 15 + 30 = 23.67.
     */
    public static float map(float x, float in_min, float in_max, float out_min, float out_max) {
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }


    /**
     * Unused cells are counted too, so this is the full table size.
     */
    @Override
    public int getDataSize() {
        return xNum * yNum;
    }

    @Override
    public PointF getCirclePoint(int pos) {
        int x = 0;
        if (pos != 0) {
            x = pos / yNum;
        }

        int y = yNum - pos % yNum - 1;
        if (impl.row_origin_num2()[y][x] == 0) {
            return null;
        }

        float startX = xStart[y];
        // Centre X is the row start plus one radius and one diameter for each earlier circle, plus
        // one gap for each earlier circle.
        startX += getRadius() * (x * 2 + 1);
        startX += getXSpace(y) * x;

        float startY = totalHeight - getRadius() * (y * 2 + 1);
        startY -= getYSpace() * y;
        return new PointF(startX, startY);
    }

    @Override
    public int[] getRectConfig() {
        return new int[]{xNum, yNum};
    }


    @Override
    public int[] getViewSize() {
        // Runs the layout as a side effect, so the size reflects the current radius.
        initXStart();
        return new int[]{totalWidth, totalHeight};
    }

    @Override
    public void initRadius(int w, int h) {
        totalHeight = h;
        // Fits yNum rows of pitch 2.5r into h: h 900 with 18 rows gives radius 20 and pitch 50.
        float radius = h / (yNum * 2.5f);
        setRadius(radius);
    }

    @Override
    public void setView(DiyLampBeadsCanvasView view) {
        super.setView(view);
        view.setOnOffsetCallBack(offsetCallBack);
    }

    @Override
    public int getDefaultApartCount() {
        return 1;
    }

    @Override
    public int getMaxOffsetY(int offsetX, int config_MaxX) {
        // Returns the total of valid cells whatever the arguments.
        return circleCount;
    }

    @Override
    public boolean isEnable(int position) {
        int x = 0;
        if (position != 0) {
            x = position / yNum;
        }

        int y = yNum - position % yNum - 1;
        // A cell is enabled when its LED count is non-zero.
        return impl.row_origin_num2()[y][x] != 0;
    }

    @Override
    public void updateView(float x, float y) {
        // Row pitch from the bottom edge: one diameter plus the row gap.
        float ysize = getYSpace() + 2.0f * getRadius();

        int line = (int) ((totalHeight - y) / ysize);
        float p = (totalHeight - y) / ysize - line;
        // Touches whose fraction within a row pitch is 0.8 or more fall in the gap and are ignored.
        if (!(p < 0.8f)) {
            return;
        }
        x -= xStart[line];
        // Column width is one diameter plus the row's gap, measured from the row's start.
        int column = (int) (x / (2.0f * getRadius() + getXSpace(line)));
        if (line >= 0 && line < yNum && column >= 0 && column < xNum && impl.row_origin_num2()[line][column] != 0) {
            // Inverse of the position split: with yNum 18, row 0 and column 2 give 17 + 36 = 53.
            getView().updateDataOrSendCmd(yNum - line - 1 + column * yNum);
        }


    }


    /**
     * Layout table: row_origin_num2 holds LED counts per [row][column], and
     * StripSerialBifurcateDrive turns a cell into device ids from the other arrays.
     */
    public static abstract class AImpl {
        public abstract int[] row_origin_num();

        public abstract int[][] row_origin_num2();

        public abstract int[] row_sum_led();

        public abstract float[][] gradient();

        /**
         * Takes the row as y and the column as x. In A19019 row 0, with origin 18 and 48 LEDs,
         * column 0 maps to ids 30 to 35 and column 3 to ids 0 to 5.
         */
        public int[] StripSerialBifurcateDrive(int y, int x) {

            int cnt = 0;
            // cnt is this cell's first index within its row, the sum of the LED counts of earlier
            // columns.
            for (int row = 0; row < x; row++) {
                cnt += row_origin_num2()[y][row];//x为列 y为行
            }
            int result[] = new int[row_origin_num2()[y][x]];
            for (int i = 0; i < row_origin_num2()[y][x]; i++) {
                int temp_data = cnt + i;
                int address = 0;
                // The row's base address is the sum of the LED totals of all lower rows.
                for (int row = 0; row < y; row++) {
                    address += row_sum_led()[row];
                }
                // Indexes below the row's origin wrap to the row's end, so counting within the row
                // starts at the origin; ids stay within the row's range when its cells sum to
                // row_sum_led[y].
                if (temp_data < row_origin_num()[y]) {
                    result[i] = (temp_data + row_sum_led()[y] - row_origin_num()[y]) + address;
                } else {
                    result[i] = (temp_data - row_origin_num()[y]) + address;
                }
            }
            return result;
        }
    }

    /**
     * 18 rows by 8 columns.
     */
    public static class A19019 extends AImpl {
        //每行各位置的LED数量，0为无效
        private int[][] row_origin_num2 = {{6, 6, 6, 6, 6, 6, 6, 6},
                {6, 6, 6, 6, 6, 6, 6, 6},
                {5, 5, 6, 6, 6, 6, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {4, 4, 4, 4, 4, 4, 0, 0},
                {4, 4, 4, 4, 4, 4, 0, 0},
                {4, 4, 4, 4, 4, 0, 0, 0},
                {4, 4, 4, 4, 4, 0, 0, 0},
                {4, 4, 4, 4, 0, 0, 0, 0},
                {4, 4, 3, 3, 0, 0, 0, 0},
                {3, 3, 3, 3, 0, 0, 0, 0},
                {7, 0, 0, 0, 0, 0, 0, 0},
                {7, 0, 0, 0, 0, 0, 0, 0}};
        //每一行地址的起始偏移
        private int[] row_origin_num = {18, 18, 10, 15, 10, 10, 5, 5, 10, 8, 4, 4, 0, 0, 0, 0, 0, 0};

        //每一行带信号的LED数量
        private int[] row_sum_led = {48, 48, 34, 30, 30, 30, 30, 30, 30, 24, 20, 20, 20, 16, 14, 12, 7, 7};

        //宽度渐变：{行号, 宽度倍数}
        private float[][] gradient = {{0, 30}, {15, 11}, {16, 2}};

        @Override
        public int[] row_origin_num() {
            return row_origin_num;
        }

        @Override
        public int[][] row_origin_num2() {
            return row_origin_num2;
        }

        @Override
        public int[] row_sum_led() {
            return row_sum_led;
        }

        @Override
        public float[][] gradient() {
            return gradient;
        }
    }


    /**
     * Every row origin is 0, so each row's first cell starts at its base address.
     */
    public static class A21021 extends AImpl {
        private int[][] row_origin_num2 = {{8, 8, 8, 8, 8, 8, 8, 8},
                {6, 6, 6, 6, 6, 6, 6, 6},
                {6, 6, 6, 6, 6, 6, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {5, 5, 5, 5, 5, 5, 0, 0},
                {4, 4, 4, 4, 4, 4, 0, 0},
                {4, 4, 4, 4, 4, 4, 0, 0},
                {3, 3, 3, 3, 3, 3, 0, 0},
                {3, 3, 3, 3, 3, 3, 0, 0},
                {2, 2, 2, 2, 2, 2, 0, 0},
                {2, 2, 2, 2, 2, 0, 0, 0},
                {14, 0, 0, 0, 0, 0, 0, 0}};
        //每一行地址的起始偏移
        private int[] row_origin_num = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        //每一行带信号的LED数量
        private int[] row_sum_led = {64, 48, 36, 36, 36, 30, 30, 24, 24, 18, 18, 12, 10, 14};

        //宽度渐变：{行号, 宽度倍数}
        private float[][] gradient = {{0, 30}, {12, 14}, {13, 2}};

        @Override
        public int[] row_origin_num() {
            return row_origin_num;
        }

        @Override
        public int[][] row_origin_num2() {
            return row_origin_num2;
        }

        @Override
        public int[] row_sum_led() {
            return row_sum_led;
        }

        @Override
        public float[][] gradient() {
            return gradient;
        }
    }

    /**
     * 19 rows by 10 columns.
     */
    public static class A20020 extends AImpl {
        private int[][] row_origin_num2 = {{6, 5, 5, 5, 6, 6, 6, 6, 6, 6},
                {6, 6, 6, 6, 6, 6, 6, 6, 0, 0},
                {6, 6, 6, 6, 6, 6, 6, 6, 0, 0},
                {6, 6, 6, 6, 6, 6, 6, 6, 0, 0},
                {7, 7, 7, 7, 7, 7, 7, 7, 0, 0},
                {7, 7, 7, 7, 7, 7, 0, 0, 0, 0},
                {7, 7, 7, 7, 7, 7, 0, 0, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0, 0, 0},
                {6, 6, 6, 6, 6, 6, 0, 0, 0, 0},
                {6, 6, 6, 6, 6, 0, 0, 0, 0, 0},
                {5, 5, 5, 5, 5, 0, 0, 0, 0, 0},
                {4, 5, 5, 5, 5, 0, 0, 0, 0, 0},
                {4, 4, 4, 4, 4, 0, 0, 0, 0, 0},
                {4, 4, 4, 4, 0, 0, 0, 0, 0, 0},
                {7, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {7, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        };
        //每一行地址的起始偏移
        private int[] row_origin_num = {21, 12, 12, 6, 28, 14, 14, 6, 6, 0, 18, 12, 12, 5, 4, 0, 0, 0, 0};

        //每一行带信号的LED数量
        private int[] row_sum_led = {57, 48, 48, 48, 56, 42, 42, 36, 36, 36, 36, 36, 30, 25, 24, 20, 16, 7, 7};

        //宽度渐变：{行号, 宽度倍数}
        private float[][] gradient = {{0, 38}, {16, 11}, {13, 2}};

        @Override
        public int[] row_origin_num() {
            return row_origin_num;
        }

        @Override
        public int[][] row_origin_num2() {
            return row_origin_num2;
        }

        @Override
        public int[] row_sum_led() {
            return row_sum_led;
        }

        @Override
        public float[][] gradient() {
            return gradient;
        }
    }

    /**
     * 分批发送给Led
     */
    public int sendDiyCmds(int time, int sendCount, int colors[], onSendDiyCmds onSendDiyCmds) {
        // colors is indexed by position; unused cells are skipped, and each used cell adds all its
        // LED ids with one shared value.
        int ids[] = new int[sendCount];
        int values[] = new int[sendCount];
        int position = -1;
        int count = 0;
        int color = 0;
        int x = 0;
        int k = 0;
        for (int i = 0; i < colors.length; i++) {
            color = colors[i];
            x = 0;
            if (i != 0) {
                x = i / yNum;
            }
            k = yNum - i % yNum - 1;
            if (impl.row_origin_num2()[k][x] == 0) {
                continue;
            }
            // Converted as given, without the transparent-to-black substitution that sendCmd
            // applies.
            color = DiyTextConfig.colorToDeviceValue(color);
            int[] addrIds = impl.StripSerialBifurcateDrive(k, x);
            for (int id : addrIds) {
                ids[count] = id;
                values[count] = color;
                count++;
                if (count == sendCount) {
                    position++;
                    onSendDiyCmds.send(time, ids, values);
                    // Fresh arrays are made because the full ones were handed to the callback.
                    ids = new int[sendCount];
                    values = new int[sendCount];
                    count = 0;
                }
            }
        }
        // The last partial batch is trimmed to its filled length.
        if (count != 0) {
            position++;
            onSendDiyCmds.send(time, Arrays.copyOfRange(ids, 0, count), Arrays.copyOfRange(values, 0, count));
        }
        // Returns the number of batches sent: 100 ids with sendCount 40 go out as 40, 40 and 20,
        // position ends at 2, and 3 is returned; no ids returns 0.
        return ++position;
    }

    public interface onSendDiyCmds {
        void send(int time, int ids[], int values[]);
    }


    /**
     * Moves a position by offsetY steps along a chain that runs through rows in alternate
     * directions, then by offsetX whole columns.
     */
    private DiyLampBeadsCanvasView.onOffsetCallBack offsetCallBack = new DiyLampBeadsCanvasView.onOffsetCallBack() {

        @Override
        public int onHandler(int position, int offsetX, int offsetY) {
            if (offsetY != 0) {
                int x = 0;
                if (position != 0) {
                    x = position / yNum;
                }

                int y = yNum - position % yNum - 1;
                // Odd rows are counted from their right end, so the step count runs on
                // continuously from the row below.
                if (y % 2 != 0) {
                    x = circleCountLine[y] - x - 1;
                }
                // On an odd row, a column beyond the row's valid count yields -1.
                if (x < 0) {
                    return -1;
                }
                x -= offsetY;
                // A negative offsetY moves forward: overflow carries into the next row, and past
                // the top it wraps to row 0. A19019 row 0, column 7 moved by -1 becomes row 1,
                // table column 7, position 142.
                if (offsetY < 0) {

                    while (x > circleCountLine[y] - 1) {
                        x -= circleCountLine[y];
                        y++;
                        y %= yNum;
                    }
                } else {
                    // Moving back borrows from earlier rows, wrapping from row 0 to the top row.
                    while (x < 0) {
                        y--;
                        if (y < 0) {
                            y += yNum;
                        }
                        x += circleCountLine[y];
                    }

                }

                // On odd rows the counted column is turned back into a table column.
                if (y % 2 != 0) {
                    x = circleCountLine[y] - x - 1;
                }
                position = x * yNum + (yNum - y - 1);

            }

            if (offsetX != 0) {
                // Each column is yNum positions. With size 144 and yNum 18, position 5 moved by
                // offsetX -1 gives -13 + 144 = 131, which is column 7 in the same row.
                int moved = getRectConfig()[1] * offsetX + position;
                if (moved < 0) {
                    moved += getDefaultApartCount() * getDataSize();
                }
                position = moved % (getDefaultApartCount() * getDataSize());
            }


            return position;
        }
    };
}
