package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 *
 * 壁画-059
 */
public class Mural059Fragment extends MuralFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_059;
    }

    @Override
    public int getSlotCount() {
        return 6;
    }

    /**
     * All seven ids must exist in this layout, or findViewById returns null and the listener call
     * throws.
     */
    @Override
    public void bindViews(View rootView) {
        ImageView dialog7 = rootView.findViewById(R.id.ImageView7);
        ImageView dialog6 = rootView.findViewById(R.id.ImageView6);
        ImageView dialog5 = rootView.findViewById(R.id.ImageView5);
        ImageView dialog3 = rootView.findViewById(R.id.ImageView3);
        ImageView dialog2 = rootView.findViewById(R.id.ImageView2);
        ImageView dialog4 = rootView.findViewById(R.id.ImageView4);
        ImageView dialog1 = rootView.findViewById(R.id.ImageView1);

        dialog4.setOnClickListener(new StringLightsClickListener(this));
        dialog1.setOnClickListener(new StringLightsClickListener(this));

        // Indices run from 2 to 6 in reverse view order: ImageView7 gets 2 and ImageView2 gets 6,
        // which matches the slot count 6.
        dialog7.setOnClickListener(new LampLevelListener(this, 2));
        dialog6.setOnClickListener(new LampLevelListener(this, 3));
        dialog5.setOnClickListener(new LampLevelListener(this, 4));
        dialog3.setOnClickListener(new LampLevelListener(this, 5));
        dialog2.setOnClickListener(new LampLevelListener(this, 6));
    }

}
