/*
 * Border styles with numeric codes 0 to 4.
 */
package app.ixvemex.protocol;

public enum RingBorderType {
    NO_frame(0),
    annular_1_frame(1),
    annular_2_frame(2),
    annular_3_frame(3),
    annular_4_frame(4);
    
    private int type;

    RingBorderType(int i) {
        this.type = i;
    }

    /**
     * An unmatched code, such as 5, falls back to NO_frame, which also holds code 0, so get(0) and
     * get(9) give the same result.
     */
    public static RingBorderType get(int i) {
        for (RingBorderType ringBorderType : values()) {
            if (ringBorderType.get() == i) {
                return ringBorderType;
            }
        }
        return NO_frame;
    }

    public int get() {
        return this.type;
    }

    @Override
    public String toString() {
        return "ixveMex_RingBorder_enum{type=" + this.type + '}';
    }
}
