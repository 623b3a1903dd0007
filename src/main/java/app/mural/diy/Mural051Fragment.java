/*
 * A three-slot mural scene whose layout is fragment_scene__mural_051. A tap on View_2 goes to the
 * string-lights listener. View_1 and View_3 get lamp-level listeners built with 2 and 1.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;

public class Mural051Fragment extends MuralFragment {

    @Override
    public int getSlotCount() {
        return 3;
    }

    @Override
    public void bindViews(View rootView) {
        View oilLmp = rootView.findViewById(R.id.View_1);
        View moon = rootView.findViewById(R.id.View_2);
        View lampStandard = rootView.findViewById(R.id.View_3);
        moon.setOnClickListener(new StringLightsClickListener(this));
        oilLmp.setOnClickListener(new LampLevelListener(this, 2));
        lampStandard.setOnClickListener(new LampLevelListener(this, 1));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_051;
    }

}
