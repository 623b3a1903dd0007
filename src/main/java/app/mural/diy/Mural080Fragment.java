/*
 * A five-slot mural scene on fragment_scene__mural_080 that binds seven image views. ImageView5
 * and ImageView7 each get a string-lights listener, and the remaining five get lamp-level
 * listeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural080Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 5;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView clickLayout4 = rootView.findViewById(R.id.ImageView5);
        ImageView clickLayout5 = rootView.findViewById(R.id.ImageView7);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView3);
        ImageView lampStandard2 = rootView.findViewById(R.id.ImageView4);
        ImageView moon = rootView.findViewById(R.id.ImageView6);
        ImageView oilLmp = rootView.findViewById(R.id.ImageView2);
        ImageView oilLmp1 = rootView.findViewById(R.id.ImageView1);
        clickLayout4.setOnClickListener(new StringLightsClickListener(this));
        clickLayout5.setOnClickListener(new StringLightsClickListener(this));
        // The lamp values by id are as follows. ImageView3 gets 2, ImageView4 and ImageView6 both
        // get 3, ImageView2 gets 4 and ImageView1 gets 5. As a result, two views share value 3.
        lampStandard.setOnClickListener(new LampLevelListener(this, 2));
        lampStandard2.setOnClickListener(new LampLevelListener(this, 3));
        moon.setOnClickListener(new LampLevelListener(this, 3));
        oilLmp.setOnClickListener(new LampLevelListener(this, 4));
        oilLmp1.setOnClickListener(new LampLevelListener(this, 5));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_080;
    }

}
