/*
 * Maps weekday numbers 1 to 7 onto MONDAY to SUNDAY and back, so of(3) gives WEDNESDAY and
 * SUNDAY.getValue() gives 7.
 */
package app.ble.command2;

public enum DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /**
     * Cached because values() returns a fresh array on every call.
     */
    private static final DayOfWeek[] ENUMS = DayOfWeek.values();

    public static DayOfWeek of(int dayOfWeek) {
        // Values outside 1..7, such as 0 or 8, throw rather than wrap.
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            throw new RuntimeException("Invalid value for DayOfWeek: " + dayOfWeek);
        }
        return ENUMS[dayOfWeek - 1];
    }

    public int getValue() {
        return ordinal() + 1;
    }

}
