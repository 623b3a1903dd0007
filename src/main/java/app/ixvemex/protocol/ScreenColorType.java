/*
 * Screen color formats with numeric codes 1 to 5.
 */
package app.ixvemex.protocol;

public enum ScreenColorType {
    monochrome(1),
    sevenColors(2),
    fullColor888(3),
    fullColor565(4),
    fullColor332(5);
    
    private int Screen;

    ScreenColorType(int i) {
        this.Screen = i;
    }

    /**
     * A code outside 1 to 5, including 0, returns fullColor888, the same default that
     * BroadcastData starts with.
     */
    public static ScreenColorType get(int i) {
        for (ScreenColorType screenColorType : values()) {
            if (screenColorType.get() == i) {
                return screenColorType;
            }
        }
        return fullColor888;
    }

    public int get() {
        return this.Screen;
    }

    @Override
    public String toString() {
        return "ixveMex_ScreenColorType_enum{Screen=" + this.Screen + '}';
    }
}
