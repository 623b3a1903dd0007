package app.ble.command2;

/**
 * Holds no state, so one INSTANCE is shared. Values must be FileCommand or the cast throws.
 */
public final class FileInfoObserver implements d.p.q {
    public static final FileInfoObserver INSTANCE = new FileInfoObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(FileCommand) obj};
        m.a.a.d.a("Set_file_information=%s", args);
    }
}
