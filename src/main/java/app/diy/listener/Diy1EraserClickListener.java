/*
 * Switches the DIY screen to eraser mode. It swaps the tool icons and clears the pen flag that the
 * grid listener reads.
 */
package app.diy.listener;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy.Diy1Activity;

public final class Diy1EraserClickListener implements View.OnClickListener {
    public final Diy1Activity activity;
    public Diy1EraserClickListener(Diy1Activity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        Diy1Activity diy1Activity = this.activity;

            // All tool icons are reset first so only the eraser shows as selected.
            diy1Activity.resetToolIcons();
            diy1Activity.eraserView.setImageResource(R.drawable.diy_erased_selected);
            diy1Activity.penMode = false;
    }

}
