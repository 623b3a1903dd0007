/*
 * Deferred setup for the edit screen that attaches the frame adapter to the list, then selects and
 * displays frame 0.
 */
package app.matrix.paint.diy;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_editActivity;

public class InitAdapterRunnable implements Runnable {
    public final ixveMex_Diy_editActivity activity;

    public InitAdapterRunnable(ixveMex_Diy_editActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //设置适配器
        activity.recyclerView.setAdapter(activity.frameAdapter);
        // Both the highlighted item and the displayed frame are set to 0, so the list selection
        // matches what the canvas shows.
        activity.frameAdapter.setSelectedPosition(0);
        activity.drawingState.showFrame(0);

    }
}
