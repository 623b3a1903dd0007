/*
 * Mural page for layout 089 with a slot count of 5. ImageView8 and ImageView9 get string-lights
 * handling, and seven image views get LampLevelListeners with values 1 to 5.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 *
 * 壁画-089
 */
public class Mural089Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_089;
    }

    @Override
    public int getSlotCount() {
        return 5;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView imageView8 = rootView.findViewById(R.id.ImageView8);
        ImageView imageView9 = rootView.findViewById(R.id.ImageView9);
        ImageView imageView7 = rootView.findViewById(R.id.ImageView7);
        ImageView imageView6 = rootView.findViewById(R.id.ImageView6);
        ImageView imageView5 = rootView.findViewById(R.id.ImageView5);
        ImageView imageView4 = rootView.findViewById(R.id.ImageView4);
        ImageView imageView1 = rootView.findViewById(R.id.ImageView1);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);

        // Both views get their own StringLightsClickListener for this fragment, so either one
        // starts the same handling.
        imageView8.setOnClickListener(new StringLightsClickListener(this));
        imageView9.setOnClickListener(new StringLightsClickListener(this));

        // ImageView7 to ImageView4 pass 1 to 4, which counts down by id while the value goes up.
        imageView7.setOnClickListener(new LampLevelListener(this, 1));
        imageView6.setOnClickListener(new LampLevelListener(this, 2));
        imageView5.setOnClickListener(new LampLevelListener(this, 3));
        imageView4.setOnClickListener(new LampLevelListener(this, 4));
        // ImageView1, ImageView2 and ImageView3 all pass 5, so three views share that value and a
        // tap on any of them gives the same call.
        imageView1.setOnClickListener(new LampLevelListener(this, 5));
        imageView2.setOnClickListener(new LampLevelListener(this, 5));
        imageView3.setOnClickListener(new LampLevelListener(this, 5));
    }

}
