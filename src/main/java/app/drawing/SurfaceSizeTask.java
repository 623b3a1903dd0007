/*
 * Runnable that copies the surface view's current size into its draw fields, lays out the attached
 * board's LEDs to that size if a board is set, and then marks the view ready.
 */
package app.drawing;

import com.welrelor.sslight.model.drawingBoard.drawingShowDrive_SurfaceView;

public class SurfaceSizeTask implements Runnable
{
    public final drawingShowDrive_SurfaceView v;

    public SurfaceSizeTask(drawingShowDrive_SurfaceView v) {
        this.v=v;
    }

    @Override
    public void run()
    {
        v.drawHeight = v.getHeight();
        v.drawWidth = v.getWidth();
        if(v.drawingShow!=null) {
            v.drawingShow.layoutLeds(v.drawWidth,v.drawHeight);
        }
        v.ready = true;
    }

}
