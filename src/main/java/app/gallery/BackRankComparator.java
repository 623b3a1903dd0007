/*
 * Orders VideoItem objects by rank, highest first, by subtracting the first item's rank from the
 * second's; one shared stateless instance serves all callers.
 */
package app.gallery;

import gif.locality.ui.VideoItem;

import java.util.Comparator;

public final class BackRankComparator implements Comparator {
    public static final BackRankComparator instance = new BackRankComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ((VideoItem) obj2).rank - ((VideoItem) obj1).rank;
    }
}
