/*
 * Sets ready to true on each observed PatternCmd; another type makes the cast throw.
 */
package app.ble.command2;

public final class PatternEnabledObserver implements androidx.lifecycle.Observer {
    public static final PatternEnabledObserver INSTANCE = new PatternEnabledObserver();

    public PatternEnabledObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        ((PatternCmd) object).ready = true;
    }
}
