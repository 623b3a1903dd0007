/*
 * A five-slot mural scene on fragment_scene__mural_071, built from five image views. ImageView5
 * gets the string-lights listener, and each of the other four gets a lamp-level listener with its
 * own value.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural071Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 5;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView clickLayout4 = rootView.findViewById(R.id.ImageView5);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView1);
        ImageView moon = rootView.findViewById(R.id.ImageView2);
        ImageView main = rootView.findViewById(R.id.ImageView3);
        ImageView oilLmp = rootView.findViewById(R.id.ImageView4);
        clickLayout4.setOnClickListener(new StringLightsClickListener(this));
        // The values do not follow the id order. ImageView3 gets 2, ImageView4 gets 3, ImageView2
        // gets 4 and ImageView1 gets 5.
        main.setOnClickListener(new LampLevelListener(this, 2));
        oilLmp.setOnClickListener(new LampLevelListener(this, 3));
        moon.setOnClickListener(new LampLevelListener(this, 4));
        lampStandard.setOnClickListener(new LampLevelListener(this, 5));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_071;
    }
}
