/*
 * Drops text inserted at the start of a field when it begins with a space; " 12" at position 0 is
 * rejected whole, while a space typed after the first character is kept.
 */
package device.ui;

import android.text.InputFilter;
import android.text.Spanned;

public final class SpaceInputFilter implements InputFilter {
    public static final SpaceInputFilter INSTANCE = new SpaceInputFilter();

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return (dstart == 0
                && source != null
                && source.length() >= 1
                && source.charAt(0) == ' ') ? "" : source;
    }
}
