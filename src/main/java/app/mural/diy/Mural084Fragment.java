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

    /**
     * ImageView3 is the background. ImageView1 passes index 3 and ImageView2 passes index 2, so
     * view number and index differ. The highest index equals the slot count 3.
     */
    @Override
    public void bindViews(View rootView) {
        ImageView dialog3 = rootView.findViewById(R.id.ImageView3);
        ImageView dialog1 = rootView.findViewById(R.id.ImageView1);
        ImageView dialog2 = rootView.findViewById(R.id.ImageView2);

        dialog3.setOnClickListener(new StringLightsClickListener(this));
        dialog1.setOnClickListener(new LampLevelListener(this, 3));
        dialog2.setOnClickListener(new LampLevelListener(this, 2));
    }

}
