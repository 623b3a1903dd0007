/*
 * Passes a click on to whatever title listener the activity holds at the moment of the click.
 */
package app.diy.listener;

import android.view.View;

import com.welrelor.sslight.ui.diy.Diy1Activity;

public final class Diy1ForwardClickListener implements View.OnClickListener {
    public final Diy1Activity activity;

    public Diy1ForwardClickListener(Diy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on each click, not stored, so one assigned later is still used; if
        // it is null the click does nothing.
        View.OnClickListener onClickListener = this.activity.titleClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

}
