/*
 * Mural page for layout 086 with a slot count of 4. ImageView1 gets string-lights handling and
 * five image views get LampLevelListeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 *
 * 壁画-086
 */
public class Mural086Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_086;
    }

    @Override
    public int getSlotCount() {
        return 4;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView imageView1 = rootView.findViewById(R.id.ImageView1);
        ImageView imageView5 = rootView.findViewById(R.id.ImageView5);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);
        ImageView imageView4 = rootView.findViewById(R.id.ImageView4);
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);
        ImageView imageView6 = rootView.findViewById(R.id.ImageView6);

        imageView1.setOnClickListener(new StringLightsClickListener(this));
        // ImageView5 passes 1 and ImageView2 passes 2, so the value does not follow the view's
        // number.
        imageView5.setOnClickListener(new LampLevelListener(this, 1));
        imageView2.setOnClickListener(new LampLevelListener(this, 2));
        // ImageView4, ImageView3 and ImageView6 all pass 4, so a tap on any of them gives the same
        // call. Value 3 is not passed by any view.
        imageView4.setOnClickListener(new LampLevelListener(this, 4));
        imageView3.setOnClickListener(new LampLevelListener(this, 4));
        imageView6.setOnClickListener(new LampLevelListener(this, 4));
    }

}
