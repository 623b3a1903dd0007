package app.ble.command2;

/**
 * Only logs file-transfer data. Values that are not RawDataCmd throw on the cast.
 */
public final class FileTransferObserver2 implements d.p.q {
    public static final FileTransferObserver2 INSTANCE = new FileTransferObserver2();

    public FileTransferObserver2() {
    }

    @Override
    public final void onChanged(Object obj) {
        m.a.a.d.a("File_data_transmission=%s", (RawDataCmd) obj);
    }
}
