/*
 * Logs the opcode of each command reported with a checksum error; a value that is not a
 * BaseCommand makes the cast throw.
 */
package app.ble.command2;

import timber.log.Timber;

public final class ChecksumErrorObserver implements androidx.lifecycle.Observer {
    public static final ChecksumErrorObserver INSTANCE = new ChecksumErrorObserver();

    public ChecksumErrorObserver() {
    }

    @Override
    public final void onChanged(Object object) {
        // The opcode is a signed byte, so 0xB0 is printed as -80.
        Timber.i("checksum error cmdType=%s", new Object[]{((BaseCommand) object).getOpcode()});
    }
}
