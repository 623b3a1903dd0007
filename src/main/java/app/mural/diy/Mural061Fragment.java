/*
 * Mural page for layout 061 with a slot count of 1. It wires a single main view to a
 * StringLightsClickListener and sets up no LampLevelListener.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 * 壁画-061
 */
public class Mural061Fragment extends MuralFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_061;
    }

    @Override
    public int getSlotCount() {
        return 1;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView viewMain = rootView.findViewById(R.id.View_main);

        viewMain.setOnClickListener(new StringLightsClickListener(this));
    }
}
