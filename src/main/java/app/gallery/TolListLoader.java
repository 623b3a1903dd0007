/*
 * Loads the TOL file list into tolList.tolFiles, typically on a background thread. If loading
 * throws, the exception is printed and tolFiles keeps its earlier value. It sends no message
 * itself, so the UI refresh must be posted separately.
 */
package app.gallery;

import com.welrelor.sslight.ui.module.ResourceLibrary.TolList;

public class TolListLoader implements Runnable {
    public final TolList tolList;

    public TolListLoader(TolList tolList) {
        this.tolList = tolList;
    }

    @Override
    public void run() {
        try {
            tolList.tolFiles = TolList.loadTolFiles(tolList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
