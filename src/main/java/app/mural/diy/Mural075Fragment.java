/*
 * A three-slot mural scene on fragment_scene__mural_075 that binds five image views. ImageView3
 * gets the string-lights listener and the other four get lamp-level listeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural075Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 3;
    }

    @Override
    public void bindViews(View rootView) {


        ImageView clickLayout4 = rootView.findViewById(R.id.ImageView3);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView2);
        ImageView moon = rootView.findViewById(R.id.ImageView4);
        ImageView oilLmp = rootView.findViewById(R.id.ImageView5);
        ImageView oilLmp2 = rootView.findViewById(R.id.ImageView6);
        clickLayout4.setOnClickListener(new StringLightsClickListener(this));
        // ImageView2, ImageView4 and ImageView5 are all built with 2, so their listeners receive
        // the same arguments. ImageView6 alone is built with 3.
        lampStandard.setOnClickListener(new LampLevelListener(this, 2));
        moon.setOnClickListener(new LampLevelListener(this, 2));
        oilLmp2.setOnClickListener(new LampLevelListener(this, 3));
        oilLmp.setOnClickListener(new LampLevelListener(this, 2));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_075;
    }

}
