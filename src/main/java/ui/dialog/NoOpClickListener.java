/*
 * Click listener that does nothing; ButtonClickWrapper recognises it and skips calling it.
 */
package ui.dialog;

import android.view.View;

public class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
