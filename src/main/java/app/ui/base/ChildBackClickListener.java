/*
 * Click listener that closes the given activity. configTitle puts it on the left bar's first
 * child.
 */
package app.ui.base;

import android.view.View;

public final class ChildBackClickListener implements View.OnClickListener {
    public ChildBackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
    public final BaseActivity activity;
}
