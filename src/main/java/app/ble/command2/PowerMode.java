package app.ble.command2;

/**
 * SAVING is declared first, so its ordinal is 0 and POWER's is 1.
 */
public enum PowerMode {
    //省电模式 PowerMode.SAVING
    SAVING,
    //功率模式 PowerMode.POWER
    POWER
}
