/*
 * A two-slot mural scene on fragment_scene__mural_053. View_main gets the string-lights listener.
 * View_1 and View_2 each get a lamp-level listener built with the same value, 2.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;

public class Mural053Fragment extends MuralFragment {

    @Override
    public int getSlotCount() {
        return 2;
    }

    @Override
    public void bindViews(View rootView) {
        View oilLmp1 = rootView.findViewById(R.id.View_1);
        View oilLmp2 = rootView.findViewById(R.id.View_2);
        View moon = rootView.findViewById(R.id.View_main);

        moon.setOnClickListener(new StringLightsClickListener(this));

        oilLmp2.setOnClickListener(new LampLevelListener(this, 2));
        oilLmp1.setOnClickListener(new LampLevelListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_053;
    }
}
