/*
 * Rotation angles in degrees, looked up by exact value.
 */
package app.ixvemex.protocol;

public enum ScreenAngle {
    Angle_0(0),
    Angle_90(90),
    Angle_180(180),
    Angle_270(270);
    
    private int Angle;

    ScreenAngle(int i) {
        this.Angle = i;
    }

    /**
     * A value that matches no angle, such as 45, returns Angle_0. BroadcastData passes one
     * unsigned byte (0 to 255), so from there only 0, 90 and 180 can match.
     */
    public static ScreenAngle get(int i) {
        for (ScreenAngle screenAngle : values()) {
            if (screenAngle.get() == i) {
                return screenAngle;
            }
        }
        return Angle_0;
    }

    public int get() {
        return this.Angle;
    }

    @Override
    public String toString() {
        return "ixveMex_ScreenRotationAngle_enum{Angle=" + this.Angle + '}';
    }
}
