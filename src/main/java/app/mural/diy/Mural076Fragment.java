/*
 * A four-slot mural scene on fragment_scene__mural_076 that binds five image views. ImageView1
 * gets the string-lights listener and the other four get lamp-level listeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural076Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 4;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView clickLayout4 = rootView.findViewById(R.id.ImageView1);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView2);
        ImageView moon = rootView.findViewById(R.id.ImageView3);
        ImageView oilLmp = rootView.findViewById(R.id.ImageView4);
        ImageView oilLmp2 = rootView.findViewById(R.id.ImageView5);
        clickLayout4.setOnClickListener(new StringLightsClickListener(this));
        // ImageView2 gets 2, ImageView3 and ImageView5 both get 3, and ImageView4 gets 4.
        lampStandard.setOnClickListener(new LampLevelListener(this, 2));
        moon.setOnClickListener(new LampLevelListener(this, 3));
        oilLmp.setOnClickListener(new LampLevelListener(this, 4));
        oilLmp2.setOnClickListener(new LampLevelListener(this, 3));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_076;
    }

}
