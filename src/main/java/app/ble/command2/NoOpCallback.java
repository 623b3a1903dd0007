package app.ble.command2;

/**
 * Accepts every callback and ignores it, so callers can pass a non-null callback.
 */
public class NoOpCallback implements e.i.a.a.m.k.c_2 {
    @Override
    public void a(int i, Object obj) {
        // Empty implementation
    }
}
