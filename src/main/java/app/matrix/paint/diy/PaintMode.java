/*
 * Lists the editor's drawing tools, ties each one to a fixed integer status, and offers a lookup
 * from a status back to its tool.
 */
package app.matrix.paint.diy;

public enum PaintMode {
    paint(0),
    ColorExtraction(1),
    erase(2),
    PaintBucket(3),
    ;
    private int status;

    PaintMode(int status) {
        this.status = status;
    }

    public int get() {
        return status;
    }

    /**
     * 根据status返回对应的枚举常量
     *
     * @param status 枚举常量对应的status
     * @return 枚举常量
     */
    public static PaintMode get(int status) {
        // Linear scan over the four constants; an unknown status such as 7 or -1 falls back to
        // paint instead of returning null.
        for (PaintMode layoutPosition : PaintMode.values()) {
            if (layoutPosition.get() == status) {
                return layoutPosition;
            }
        }
        return paint;
    }

    @Override
    public String toString() {
        return "paintBrushType_enum{" +
                "status=" + status +
                '}';
    }
}
