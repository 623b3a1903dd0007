/*
 * Draws the board's LEDs as filled rectangles, taking each LED's colour from the data at the
 * selected palette index.
 */
package app.matrix.paint.diy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import app.drawing.LedMatrixBoard;

public class PixelGridView extends LedMatrixBoard {

    public int paletteIndex = 0;

    //使用canvas进行显示，显示数据
    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until the view has a non-zero width and height.
        if (height != 0 && width != 0) {
            // 定义一个 RectF ，并设置 RectF 的值来指定矩形的宽和高
            RectF rect = new RectF(0, 0, 50, 50);
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setStrokeWidth(2);
            paint.setStyle(Paint.Style.FILL);

            int x = offsetX, y;
            // Data is read column by column, with i counting down each column. With 3 rows, the
            // LED at column 1, row 2 is index 5. A 2-pixel gap separates neighbouring LEDs.
            for (int i = 0, col = 0; col < columns; col++, x += ledWidth + 2) {
                y = offsetY;
                for(int row = 0; row < rows; row++, y += ledHeight + 2, i++) {
                    paint.setColor(data.getColourAt(i, paletteIndex));
                    canvas.drawRect(new RectF(x, y, x + ledWidth, y + ledHeight), paint);
                }
            }
        }
    }
}
