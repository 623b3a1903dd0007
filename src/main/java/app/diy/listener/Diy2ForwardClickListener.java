/*
 * Passes a click on to whatever listener the activity holds in its click listener field at the
 * moment of the click.
 */
package app.diy.listener;

import android.view.View;

import com.welrelor.sslight.ui.diy.Diy2Activity;

public final class Diy2ForwardClickListener implements View.OnClickListener {
    public final Diy2Activity activity;

    public Diy2ForwardClickListener(Diy2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The field is read on each click, so a listener assigned later is still used; if it is
        // null the click does nothing.
        View.OnClickListener onClickListener = this.activity.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

}
