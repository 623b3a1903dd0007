/*
 * Mural page for layout 084 with a slot count of 3. ImageView3 gets string-lights handling, and
 * the other two views get LampLevelListeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 * 壁画-084
 */
public class Mural084Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_084;
    }

    @Override
    public int getSlotCount() {
        return 3;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);
        ImageView imageView1 = rootView.findViewById(R.id.ImageView1);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);

        imageView3.setOnClickListener(new StringLightsClickListener(this));
        // The values run opposite to the ids: ImageView1 passes 3 and ImageView2 passes 2.
        imageView1.setOnClickListener(new LampLevelListener(this, 3));
        imageView2.setOnClickListener(new LampLevelListener(this, 2));
    }

}
