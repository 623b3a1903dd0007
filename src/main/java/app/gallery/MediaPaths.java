/*
 * Builds the TOL folder path once, when the class loads, from the app's package name.
 * BaseApplication.instance must already be set, and be a MyApp, before the first access.
 */
package app.gallery;

import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public class MediaPaths {
    /**
     * Tol 媒体文件夹路径（完整路径）。
     */
    public static final String TOL_PATH = new StringBuilder(
            "/storage/emulated/0/Android/media/")
            .append(((MyApp) BaseApplication.instance).getPackageName())
            .append("/TOL")
            .toString();
}
