/*
 * Maps the power source codes 0, 1 and 2 to the default, solar and battery box constants, and back
 * from each constant to its code.
 */
package app.device.power;

public enum PowerType {
    default_power(0),
    Solar_Energy(1),
    Battery_Box(2);

    private int value;

    PowerType(int value) {
        this.value = value;
    }

    /**
     * Looks up a constant by code with a linear search; for example, Get(2) gives Battery_Box, and
     * any other code such as 3 throws IllegalArgumentException.
     */
    public static PowerType Get(int value) {
        PowerType[] enumArr = PowerType.values();
        for (int i = 0, len = enumArr.length; i < len; i++) {
            if (enumArr[i].get() == value) {
                return enumArr[i];
            }
        }
        throw new IllegalArgumentException("value is not support");
    }

    public int get() {
        return this.value;
    }

    /**
     * Performs the same lookup as Get, but can only be reached through an existing constant.
     */
    public PowerType get(int value) {
        PowerType[] enumArr = PowerType.values();
        for (int i = 0, len = enumArr.length; i < len; i++) {
            if (enumArr[i].get() == value) {
                return enumArr[i];
            }
        }
        throw new IllegalArgumentException("value is not support");
    }
}
