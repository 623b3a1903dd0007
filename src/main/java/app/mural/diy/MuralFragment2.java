/*
 * A four-slot mural scene on the base fragment_scene__mural layout. View_StringLights1 and
 * View_StringLights2 each get a string-lights listener. LampStandard, moon and oilLmp get
 * lamp-level listeners.
 */
package app.mural.diy;

import android.view.View;

import com.welrelor.hellofairy.R;

public class MuralFragment2 extends MuralFragment {

    @Override
    public int getSlotCount() {
        return 4;
    }

    @Override
    public void bindViews(View rootView) {
        View lampList1 = rootView.findViewById(R.id.View_StringLights1);
        View lampList2 = rootView.findViewById(R.id.View_StringLights2);
        View lampStandard = rootView.findViewById(R.id.LampStandard);
        View moon = rootView.findViewById(R.id.moon);
        View oilLmp = rootView.findViewById(R.id.oilLmp);
        lampList1.setOnClickListener(new StringLightsClickListener(this));
        lampList2.setOnClickListener(new StringLightsClickListener(this));
        // LampStandard gets 1, moon gets 4 and oilLmp gets 3, so the values do not follow the
        // order of the lookups.
        lampStandard.setOnClickListener(new LampLevelListener(this, 1));
        moon.setOnClickListener(new LampLevelListener(this, 4));
        oilLmp.setOnClickListener(new LampLevelListener(this, 3));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural;
    }
}
