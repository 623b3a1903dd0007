/*
 * Mural page for layout 059 with a slot count of 6. Two image views share string-lights handling
 * and five get LampLevelListeners with values 2 to 6.
 */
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

    @Override
    public void bindViews(View rootView) {
        // Every id looked up here must exist in the layout: findViewById returns null for a
        // missing id, and the setOnClickListener call below then throws.
        ImageView imageView7 = rootView.findViewById(R.id.ImageView7);
        ImageView imageView6 = rootView.findViewById(R.id.ImageView6);
        ImageView imageView5 = rootView.findViewById(R.id.ImageView5);
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);
        ImageView imageView4 = rootView.findViewById(R.id.ImageView4);
        ImageView imageView1 = rootView.findViewById(R.id.ImageView1);

        // ImageView4 and ImageView1 each get their own StringLightsClickListener for the same
        // fragment, so a tap on either one takes the same path.
        imageView4.setOnClickListener(new StringLightsClickListener(this));
        imageView1.setOnClickListener(new StringLightsClickListener(this));

        // Values run from 7 down to 2 by view id, so ImageView7 passes 2 and ImageView2 passes 6.
        // ImageView1 and ImageView4 are left out of this list.
        imageView7.setOnClickListener(new LampLevelListener(this, 2));
        imageView6.setOnClickListener(new LampLevelListener(this, 3));
        imageView5.setOnClickListener(new LampLevelListener(this, 4));
        imageView3.setOnClickListener(new LampLevelListener(this, 5));
        imageView2.setOnClickListener(new LampLevelListener(this, 6));
    }

}
