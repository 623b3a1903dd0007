/*
 * Click listener that closes the given activity. BaseActivity puts it on the top bar's left
 * container.
 */
package app.ui.base;

import android.view.View;

public final class LeftBarClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public LeftBarClickListener(BaseActivity activity) {
        this.activity = activity;
    }
}
