package app.ble.command2;

import app.util.LogUtils;

/**
 * HSV light mode stored as three ints.
 */
public class HsvMode extends LightMode {
    public int hue;
    public int saturation;
    public int value;

    public HsvMode(int h, int s, int v) {
        super(null);
        this.hue = h;
        this.saturation = s;
        this.value = v;
    }

    /**
     * The float form truncates the hue and stores saturation and value scaled by 1000. For
     * example, v = 0.5f is stored as 500, and 0.4567f becomes 456.
     */
    public HsvMode(float h, float s, float v) {
        super(null);
        this.hue = (int) h;
        this.saturation = (int) (s * 1000.0f);
        this.value = (int) (v * 1000.0f);
    }

    /**
     * Undoes the scaling, so 500 gives 0.5. Values set through the int constructor are divided
     * too.
     */
    public float getValue() {
        return ((float) this.value) / 1000.0f;
    }

    @Override
    public String toString() {
        return LogUtils.appendEnd(LogUtils.builder("HsvMode{h=").append(this.hue).append(", s=").append(this.saturation).append(", v="), this.value, '}');
    }
}
