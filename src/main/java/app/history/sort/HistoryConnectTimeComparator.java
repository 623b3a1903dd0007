/*
 * Sorts connection-history devices by connect time in milliseconds, newest first.
 */
package app.history.sort;

import com.welrelor.sslight.ble.model.IHistoryConnectDevice;

import java.util.Comparator;

public final class HistoryConnectTimeComparator implements Comparator {
    public static final HistoryConnectTimeComparator INSTANCE = new HistoryConnectTimeComparator();

    // Newest connection first
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped to get descending order: times 100 and 200 give
        // Long.compare(200, 100) = 1, so 200 sorts first.
        return Long.compare(((IHistoryConnectDevice) second).getConnectTimeMs(), ((IHistoryConnectDevice) first).getConnectTimeMs());
    }
}
