/*
 * A mural scene on fragment_scene__mural_077 whose getSlotCount returns 4. ImageView1 gets the
 * string-lights listener. ImageView2 and ImageView3 get lamp-level listeners built with 2 and 1.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class Mural077Fragment extends MuralFragment {


    @Override
    public int getSlotCount() {
        return 4;
    }

    @Override
    public void bindViews(View rootView) {
        ImageView clickLayout4 = rootView.findViewById(R.id.ImageView1);
        ImageView lampStandard = rootView.findViewById(R.id.ImageView2);
        ImageView moon = rootView.findViewById(R.id.ImageView3);
        clickLayout4.setOnClickListener(new StringLightsClickListener(this));
        lampStandard.setOnClickListener(new LampLevelListener(this, 2));
        moon.setOnClickListener(new LampLevelListener(this, 1));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_077;
    }

}
