/*
 * Runnable that copies the view's current size into its fields, lays out the attached board to
 * match and requests a redraw if a board is set, and then enables drawing.
 */
package app.drawing;

import com.welrelor.sslight.model.drawingBoard.drawingShowDrive_View;

public class ViewSizeTask implements Runnable
{
    public final drawingShowDrive_View v;

    public ViewSizeTask(drawingShowDrive_View v) {
        this.v=v;
    }

    @Override
    public void run()
    {
        v.viewHeight = v.getHeight();
        v.viewWidth = v.getWidth();
        if(v.drawingShow!=null) {
            v.drawingShow.layoutLeds(v.viewWidth,v.viewHeight);
            v.invalidate();
        }
        v.drawEnabled = true;
    }

}
