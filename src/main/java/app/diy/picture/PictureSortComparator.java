/*
 * Singleton comparator for VideoItem lists. Every element must be a VideoItem, or the casts throw
 * ClassCastException.
 */
package app.diy.picture;

import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import gif.locality.ui.VideoItem;

import java.util.Comparator;

// Sorts items by rank, highest first
public final class PictureSortComparator implements Comparator {
    public static final PictureSortComparator INSTANCE = new PictureSortComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        VideoItem first = (VideoItem) o1;
        VideoItem second = (VideoItem) o2;
        phone_picture_list activity = phone_picture_list.instance;
        // For ranks 5 and 2 this returns 2 - 5 = -3, so the rank-5 item sorts first. Equal ranks
        // return 0 and keep no set order.
        return second.rank - first.rank;
    }
}
