/*
 * A four-slot mural scene on fragment_scene__mural_054. Two views, View_main and View_main_1, each
 * get their own string-lights listener. Three other views get lamp-level listeners.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;

public class Mural054Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 4;
    }

    @Override
    public void bindViews(View rootView) {
        View oilLmp1 = rootView.findViewById(R.id.View_1);
        View oilLmp2 = rootView.findViewById(R.id.View_2);
        View oilLmp3 = rootView.findViewById(R.id.View_3);
        View moon = rootView.findViewById(R.id.View_main);
        View moon2 = rootView.findViewById(R.id.View_main_1);

        moon.setOnClickListener(new StringLightsClickListener(this));
        moon2.setOnClickListener(new StringLightsClickListener(this));

        // The lamp views receive the values 1, 2 and 3, in the order of their ids View_1 to
        // View_3.
        oilLmp1.setOnClickListener(new LampLevelListener(this, 1));
        oilLmp2.setOnClickListener(new LampLevelListener(this, 2));
        oilLmp3.setOnClickListener(new LampLevelListener(this, 3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_054;
    }

}
