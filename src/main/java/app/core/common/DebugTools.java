package app.core.common;

/**
 * Switches for developer diagnostics. debug_Toast_shou shows short toasts for background results
 * (e.g. the scene list download); it is off unless a developer or test turns it on.
 */
public final class DebugTools {
    public static volatile boolean debug_Toast_shou = false;

    private DebugTools() {
    }
}
