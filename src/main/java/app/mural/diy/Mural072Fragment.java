/*
 * A four-slot mural scene on fragment_scene__mural_072. ImageView3 gets the string-lights
 * listener, and the three other image views get lamp-level listeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural072Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 4;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView main = rootView.findViewById(R.id.ImageView3);
        ImageView oilLmp = rootView.findViewById(R.id.ImageView1);
        ImageView moon = rootView.findViewById(R.id.ImageView2);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView4);

        main.setOnClickListener(new StringLightsClickListener(this));
        // The ids map to values as follows: ImageView4 gets 2, ImageView2 gets 3 and ImageView1
        // gets 4.
        lampStandard.setOnClickListener(new LampLevelListener(this, 2));
        moon.setOnClickListener(new LampLevelListener(this, 3));
        oilLmp.setOnClickListener(new LampLevelListener(this, 4));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_072;
    }

}
