/*
 * Three-slot mural variant with three string-light images, each given its own
 * StringLightsClickListener. It also has a brightness-only dialog for effect 1 and one
 * LampLevelListener with value 3.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class ThreeSlotMuralFragmentB extends MuralFragment{

    @Override
    public void bindViews(View view) {

        //初始化组件
        ImageView stringLights0 = view.findViewById(R.id.ImageView2);
        ImageView stringLights1 = view.findViewById(R.id.ImageView3);
        ImageView stringLights2 = view.findViewById(R.id.ImageView5);
        ImageView slot0 = view.findViewById(R.id.ImageView4);
        ImageView slot1 = view.findViewById(R.id.ImageView6);

        //注册各灯位点击操作
        stringLights0.setOnClickListener(new StringLightsClickListener(this));
        stringLights1.setOnClickListener(new StringLightsClickListener(this));
        stringLights2.setOnClickListener(new StringLightsClickListener(this));
        // Effect 1 is the only slot opened through createLampListener here, and its dialog shows
        // only brightness.
        slot0.setOnClickListener(createLampListener(1, false, true, false, false));
        slot1.setOnClickListener(new LampLevelListener(this, 3));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_065;
    }

    /**
     * New projects get three default effects, numbered 1 to 3.
     */
    @Override
    public int getSlotCount(){return 3;}

}
