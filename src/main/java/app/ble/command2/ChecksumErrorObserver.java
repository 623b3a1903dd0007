package app.ble.command2;

public final class ChecksumErrorObserver implements d.p.q {
    public static final ChecksumErrorObserver INSTANCE = new ChecksumErrorObserver();

    public ChecksumErrorObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        // The payload must be a non-null BaseCommand; only its opcode is logged.
        m.a.a.d.c("checksum error cmdType=%s", new Object[]{((BaseCommand) object).getOpcode()});
    }
}
