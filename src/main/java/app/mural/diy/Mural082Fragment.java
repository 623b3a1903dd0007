/*
 * Mural page for layout 082 with a slot count of 3. Two image views share string-lights handling
 * and three get LampLevelListeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 * 壁画-082
 */
public class Mural082Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_082;
    }

    @Override
    public int getSlotCount() {
        return 3;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView imageView1 = rootView.findViewById(R.id.ImageView1);
        ImageView imageView5 = rootView.findViewById(R.id.ImageView5);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);
        ImageView imageView4 = rootView.findViewById(R.id.ImageView4);

        // ImageView1 and ImageView5 each get a separate StringLightsClickListener for this
        // fragment.
        imageView1.setOnClickListener(new StringLightsClickListener(this));
        imageView5.setOnClickListener(new StringLightsClickListener(this));

        // ImageView2 and ImageView3 both pass 2, so tapping either one gives the same call.
        // ImageView4 passes 3, and 1 is not passed by any view.
        imageView2.setOnClickListener(new LampLevelListener(this, 2));
        imageView3.setOnClickListener(new LampLevelListener(this, 2));
        imageView4.setOnClickListener(new LampLevelListener(this, 3));
    }

}
