/*
 * Holds a public, reassignable default ModeObserver, initially its Default instance.
 */
package app.config;

import app.mode.ModeObserver;

public class Defaults {
    public static ModeObserver defaults = ModeObserver.Default.INSTANCE;
}
