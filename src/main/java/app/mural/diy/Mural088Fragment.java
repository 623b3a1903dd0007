/*
 * Mural page for layout 088 with a slot count of 5. It wires three image views: one gets
 * string-lights handling and two get LampLevelListeners.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

/**
 *
 * 壁画-088
 */
public class Mural088Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_088;
    }

    @Override
    public int getSlotCount() {
        return 5;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView imageView4 = rootView.findViewById(R.id.ImageView4);
        ImageView imageView3 = rootView.findViewById(R.id.ImageView3);
        ImageView imageView2 = rootView.findViewById(R.id.ImageView2);

        imageView4.setOnClickListener(new StringLightsClickListener(this));
        // Only the values 1 and 3 are passed here: ImageView3 passes 1 and ImageView2 passes 3.
        imageView3.setOnClickListener(new LampLevelListener(this, 1));
        imageView2.setOnClickListener(new LampLevelListener(this, 3));
    }
}
