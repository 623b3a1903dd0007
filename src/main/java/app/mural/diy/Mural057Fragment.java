/*
 * Mural page for layout 057 with a slot count of 2. The main view opens string-lights handling and
 * View_1 gets a LampLevelListener with value 2, each given this fragment.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;

/**
 * 壁画-057
 */
public class Mural057Fragment extends MuralFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_057;
    }

    @Override
    public int getSlotCount() {
        return 2;
    }

    @Override
    public void bindViews(View rootView) {
        View view1 = rootView.findViewById(R.id.View_1);
        View viewMain = rootView.findViewById(R.id.View_main);

        viewMain.setOnClickListener(new StringLightsClickListener(this));

        view1.setOnClickListener(new LampLevelListener(this, 2));
    }

}
