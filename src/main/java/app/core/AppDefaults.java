/*
 * DEFAULT_VALUE is set once from initDefaultValue, which returns 0.
 */
package app.core;

public interface AppDefaults {
    int DEFAULT_VALUE = initDefaultValue();

    static int initDefaultValue() { return 0; }
}
