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

    /**
     * Each id must be present in the layout, or the null result makes setOnClickListener throw.
     */
    @Override
    public void bindViews(View rootView) {
        ImageView dialog5 = rootView.findViewById(R.id.ImageView5);
        ImageView dialog2 = rootView.findViewById(R.id.ImageView2);
        ImageView dialog3 = rootView.findViewById(R.id.ImageView3);
        ImageView dialog4 = rootView.findViewById(R.id.ImageView4);
        ImageView dialog1 = rootView.findViewById(R.id.ImageView1);

        dialog5.setOnClickListener(new StringLightsClickListener(this));

        // ImageView2 to ImageView4 pass their own number as the index. ImageView1 passes 5, which
        // equals the slot count, and ImageView5 is the background.
        dialog2.setOnClickListener(new LampLevelListener(this, 2));
        dialog3.setOnClickListener(new LampLevelListener(this, 3));
        dialog4.setOnClickListener(new LampLevelListener(this, 4));
        dialog1.setOnClickListener(new LampLevelListener(this, 5));
    }

}
