/*
 * Declares a subclass of VideoItem that adds no members.
 */
package app.diy.picture;

import gif.locality.ui.VideoItem;

public class DiySender extends VideoItem {
}
