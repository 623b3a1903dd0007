package app.melnelin;

import com.welrelor.sslight.ui.module.melneLin_module.melneLin_surfaceView_layout;

/**
 * Sets the view's running flag to true on whatever thread runs it, which lets its redraw loop run.
 */
public class ViewEnableRunnable implements Runnable {

    public final melneLin_surfaceView_layout view;

    public ViewEnableRunnable(melneLin_surfaceView_layout view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.running = true;
    }
}
