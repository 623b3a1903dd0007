/*
 * An input filter that rejects any text inserted at the start of the field when that text begins
 * with a space.
 */
package app.device.setting;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入限制：开头空格无效，不能开头使用空格
 */
public final class NoLeadingSpaceFilter implements InputFilter
{
    public static final NoLeadingSpaceFilter INSTANCE = new NoLeadingSpaceFilter();

    @Override
    public final CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend)
    {
        // An empty result drops the whole inserted chunk, so pasting " ab" at position 0 adds
        // nothing. A space typed after "a" (dstart 1) passes through.
        return (dstart == 0 &&
                s != null &&
                s.length() >= 1 &&
                s.charAt(0) == ' ') ? "" : s;
    }
}
