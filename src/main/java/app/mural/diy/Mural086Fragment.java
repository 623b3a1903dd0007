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
        ImageView dialog1 = rootView.findViewById(R.id.ImageView1);
        ImageView dialog5 = rootView.findViewById(R.id.ImageView5);
        ImageView dialog2 = rootView.findViewById(R.id.ImageView2);
        ImageView dialog4 = rootView.findViewById(R.id.ImageView4);
        ImageView dialog3 = rootView.findViewById(R.id.ImageView3);
        ImageView dialog6 = rootView.findViewById(R.id.ImageView6);

        // ImageView1 alone gets the background handler, and ImageView5 passes index 1.
        dialog1.setOnClickListener(new StringLightsClickListener(this));
        dialog5.setOnClickListener(new LampLevelListener(this, 1));
        dialog2.setOnClickListener(new LampLevelListener(this, 2));
        // ImageView4, ImageView3 and ImageView6 all pass index 4, and no view passes 3. The
        // highest index, 4, equals the slot count.
        dialog4.setOnClickListener(new LampLevelListener(this, 4));
        dialog3.setOnClickListener(new LampLevelListener(this, 4));
        dialog6.setOnClickListener(new LampLevelListener(this, 4));
    }

}
