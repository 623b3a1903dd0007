/*
 * Sorts map entries whose values are HistoryConnectDevice by connect time, newest first, so a
 * keyed history map can be listed in order.
 */
package app.history.sort;

import com.welrelor.sslight.ble.model.HistoryConnectDevice;

import java.util.Comparator;
import java.util.Map;

public final class HistoryEntryTimeComparator implements Comparator {
    public static final HistoryEntryTimeComparator INSTANCE = new HistoryEntryTimeComparator();

    // Newest connection first
    @Override
    public final int compare(Object first, Object second) {
        // Comparing second before first reverses the natural order, and a value of another type
        // throws ClassCastException.
        return Long.compare(((HistoryConnectDevice) ((Map.Entry) second).getValue()).getConnectTimeMs(), ((HistoryConnectDevice) ((Map.Entry) first).getValue()).getConnectTimeMs());
    }
}
