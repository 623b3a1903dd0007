package app.melnelin;

import com.welrelor.sslight.ui.module.melneLin_module.melneLin_surfaceView_layout;

/**
 * Sets the view's enabled flag to true on whatever thread runs it.
 */
public class ViewEnableRunnable implements Runnable {

    public final melneLin_surfaceView_layout view;

    public ViewEnableRunnable(melneLin_surfaceView_layout view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.enabled = true;
    }
}
