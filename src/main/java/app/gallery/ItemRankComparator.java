/*
 * Compares by subtracting obj1's rank from obj2's, so the result is positive when obj2 ranks
 * higher; non-VideoItem arguments throw ClassCastException.
 */
package app.gallery;

import gif.locality.ui.VideoItem;

import java.util.Comparator;

/**
 * 根据 VideoItem 中的 rank 字段从高到低
 */
public final class ItemRankComparator implements Comparator {
    public static final ItemRankComparator instance = new ItemRankComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        return ((VideoItem) obj2).rank - ((VideoItem) obj1).rank;
    }
}
