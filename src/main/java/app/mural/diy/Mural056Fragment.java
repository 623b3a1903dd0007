/*
 * A two-slot mural scene on fragment_scene__mural_056. A tap on View_main goes to the
 * string-lights listener, and a tap on View_1 goes to a lamp-level listener built with 2.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;

public class Mural056Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 2;
    }

    @Override
    public void bindViews(View rootView) {
        View oilLmp = rootView.findViewById(R.id.View_1);
        View moon = rootView.findViewById(R.id.View_main);

        moon.setOnClickListener(new StringLightsClickListener(this));

        oilLmp.setOnClickListener(new LampLevelListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_056;
    }


}
