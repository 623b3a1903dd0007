/*
 * A six-slot mural scene on fragment_scene__mural_081 that binds nine image views. ImageView1 gets
 * the string-lights listener, and each of the other eight gets a lamp-level listener.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural081Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 6;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView clickLayout4 = rootView.findViewById(R.id.ImageView1);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView9);
        ImageView lampStandard2 = rootView.findViewById(R.id.ImageView8);
        ImageView lampStandard3 = rootView.findViewById(R.id.ImageView3);
        ImageView lampStandard4 = rootView.findViewById(R.id.ImageView2);
        ImageView moon = rootView.findViewById(R.id.ImageView5);
        ImageView moon1 = rootView.findViewById(R.id.ImageView6);
        ImageView oilLmp = rootView.findViewById(R.id.ImageView7);
        ImageView oilLmp1 = rootView.findViewById(R.id.ImageView4);
        clickLayout4.setOnClickListener(new StringLightsClickListener(this));
        // The lamp values by id are as follows. ImageView9 gets 1 and ImageView8 gets 2.
        // ImageView3, ImageView2, ImageView5 and ImageView6 all get 4. ImageView7 gets 5 and
        // ImageView4 gets 6.
        lampStandard.setOnClickListener(new LampLevelListener(this, 1));
        lampStandard2.setOnClickListener(new LampLevelListener(this, 2));
        lampStandard3.setOnClickListener(new LampLevelListener(this, 4));
        lampStandard4.setOnClickListener(new LampLevelListener(this, 4));
        moon.setOnClickListener(new LampLevelListener(this, 4));
        moon1.setOnClickListener(new LampLevelListener(this, 4));
        oilLmp.setOnClickListener(new LampLevelListener(this, 5));
        oilLmp1.setOnClickListener(new LampLevelListener(this, 6));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_081;
    }

}
