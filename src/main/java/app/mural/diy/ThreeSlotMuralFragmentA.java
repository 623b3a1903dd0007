/*
 * Three-slot mural layout with one string-light image, one slot whose dialog shows only
 * brightness, and two images bound to LampLevelListener with the same value 2.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class ThreeSlotMuralFragmentA extends MuralFragment{

    @Override
    public void bindViews(View view) {

        //初始化组件
        ImageView stringLights = view.findViewById(R.id.ImageView4);
        ImageView slot0 = view.findViewById(R.id.ImageView2);
        ImageView slot1 = view.findViewById(R.id.ImageView3);
        ImageView slot2 = view.findViewById(R.id.ImageView5);

        StringLightsClickListener stringListener = new StringLightsClickListener(this);

        //注册各灯位点击操作
        stringLights.setOnClickListener(stringListener);
        // The first argument is the 1-based effect slot. getSlotCount of 3 gives effects 1 to 3
        // for a new project.
        slot0.setOnClickListener(createLampListener(1, false, true, false, false));
        slot1.setOnClickListener(new LampLevelListener(this, 2));
        slot2.setOnClickListener(new LampLevelListener(this, 2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_064;
    }

    @Override
    public int getSlotCount(){return 3;}
}
