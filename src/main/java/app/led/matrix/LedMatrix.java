package app.led.matrix;

/**
 * Cells are stored row-major: in a 4-column matrix, row 2, column 1 is index 9. pixels must be
 * assigned before any fill.
 */
public class LedMatrix {
    public int rows;
    public int columns;
    public int[] pixels;
    public int color;

    public LedMatrix(int row, int col) {
        this.rows = 0;
        this.columns = 0;
        this.rows = row;
        this.columns = col;
    }

    // Sets every cell of the given column to the current color.
    public void fillColumn(int col) {
        for (int i = 0; i < this.rows; i++) {
            // Out-of-range columns write nothing.
            if (i >= 0 && i < this.rows && col >= 0 && col < this.columns)
                this.pixels[i * this.columns + col] = this.color;
        }
    }
}
