/*
 * Warm-white light parameters: brightness, color temperature, an effect code, and a speed stored
 * inverted from the UI index. getWarmWhiteType maps codes 0 to 2 to effect types and any other
 * code to UNKNOWN; toModeCode maps in the other direction using the effect's ordinal.
 */
package app.ble.command2;

public class LightModeParam extends LightMode {

    public int brightness;

    public int colorTemperature;

    /** @see #toModeCode(EffectType) */
    public int warmWhiteMode;

    /** 6 - speedIndex  eg. 6-1=5    6-5=1 */
    public int speed;

    public EffectType getWarmWhiteType() {
        switch (warmWhiteMode) {
            case 0:
                return EffectType.STATIC;
            case 1:
                return EffectType.GRADIENT;
            case 2:
                return EffectType.STROBE;
        }
        return EffectType.UNKNOWN;
    }

    public LightModeParam(int brightness, int colorTemperature, int warmWhiteMode, int speedIndex) {
        super(null);
        this.brightness = brightness;
        this.colorTemperature = colorTemperature;
        this.warmWhiteMode = warmWhiteMode;
        this.speed = 6 - speedIndex;
    }


    public static int toModeCode(EffectType effectType) {
        // Switches on ordinal, so the codes follow EffectType's declaration order. Ordinal 1 gives
        // 1 and ordinal 2 gives 2; any other ordinal gives 0. A null effectType throws
        // NullPointerException.
        switch (effectType.ordinal()) {
            case 1:
                return 1;

            case 2:
                return 2;
        }
        return 0;
    }


    @Override
    public String toString() {
        return "WarmWhiteMode{" +
                "brightness=" + brightness +
                ", colorTemperature=" + colorTemperature +
                ", warmWhiteMode=" + warmWhiteMode +
                ", speed=" + speed +
                "} " + super.toString();
    }
}
