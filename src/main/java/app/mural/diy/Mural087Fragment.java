/*
 * Mural page for layout 087 with a slot count of 5. ImageView5 gets string-lights handling and
 * four image views get LampLevelListeners with values 2 to 5.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 *
 * 壁画-087
 */
public class Mural087Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_087;
    }

    @Override
    public int getSlotCount() {
        return 5;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView imageView5 = rootView.findViewById(R.id.ImageView5);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);
        ImageView imageView4 = rootView.findViewById(R.id.ImageView4);
        ImageView imageView1 = rootView.findViewById(R.id.ImageView1);

        // Only one view here takes the string-lights path, and every other view found below gets a
        // LampLevelListener.
        imageView5.setOnClickListener(new StringLightsClickListener(this));

        // ImageView2 to ImageView4 pass values that match their numbers, but ImageView1 passes 5
        // and no view passes 1.
        imageView2.setOnClickListener(new LampLevelListener(this, 2));
        imageView3.setOnClickListener(new LampLevelListener(this, 3));
        imageView4.setOnClickListener(new LampLevelListener(this, 4));
        imageView1.setOnClickListener(new LampLevelListener(this, 5));
    }

}
