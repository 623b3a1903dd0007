/*
 * Switches the DIY screen to pen mode. It swaps the tool icons and sets the flag the grid listener
 * reads to paint with the selected color.
 */
package app.diy.listener;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy.Diy1Activity;

public final class Diy1PenClickListener implements View.OnClickListener {
    public final Diy1Activity activity;

    public Diy1PenClickListener(Diy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Diy1Activity diy1Activity = this.activity;
        // All tool icons are reset first so only the pen shows as selected.
        diy1Activity.resetToolIcons();
        diy1Activity.penView.setImageResource(R.drawable.diy_pen_selected);
        diy1Activity.penMode = true;
    }
}
