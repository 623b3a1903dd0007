/*
 * Four fixed arrays of integer attribute ids, kept in named groups and used exactly as stored.
 */
package app.core;

public final class ThemeAttrs {

    public static final int[] attrsTheme = {2130968920, 2130968921};

    public static final int[] attrsPrimary = {2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433};

    public static final int[] attrsSecondary = {2130969686};

    public static final int[] attrsExtra = {2130968576};
}
