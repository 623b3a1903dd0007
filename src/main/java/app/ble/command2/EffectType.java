package app.ble.command2;

/**
 * The declaration order fixes each constant's ordinal(). Add new values at the end.
 */
public enum EffectType {
    STATIC,     // 固定色彩
    GRADIENT,   // 渐变
    STROBE,     // 闪烁
    UNKNOWN

}
