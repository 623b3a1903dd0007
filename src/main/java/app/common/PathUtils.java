package app.common;

import android.content.ContentResolver;

/**
 * Tells apart the kinds of picture paths the resource screens are handed.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /**
     * True for a bundled app resource ("android.resource://..."), which has to be loaded from the
     * app's resources rather than decoded as a file.
     */
    public static boolean isResourcePath(String path) {
        return path != null && path.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + "://");
    }
}
