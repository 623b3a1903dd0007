/*
 * Five-slot mural layout. It binds the string-light image to the string-lights listener and each
 * of five slot images to a LampLevelListener given a second int argument.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class FiveSlotMuralFragment extends MuralFragment {

    @Override
    public void bindViews(View view) {

        //初始化组件
        ImageView stringLights = view.findViewById(R.id.ImageView2);
        ImageView slot0 = view.findViewById(R.id.ImageView1);
        ImageView slot1 = view.findViewById(R.id.ImageView3);
        ImageView slot2 = view.findViewById(R.id.ImageView4);
        ImageView slot3 = view.findViewById(R.id.ImageView5);
        ImageView slot4 = view.findViewById(R.id.ImageView6);

        StringLightsClickListener stringListener = new StringLightsClickListener(this);

        //注册各灯位点击操作
        stringLights.setOnClickListener(stringListener);
        // The second argument runs 4, 3, 2, 2, 1 across slot0 to slot4, so slot2 and slot3 share a
        // value. The order follows the image ids, not slot numbers.
        slot0.setOnClickListener(new LampLevelListener(this, 4));
        slot1.setOnClickListener(new LampLevelListener(this, 3));
        slot2.setOnClickListener(new LampLevelListener(this, 2));
        slot3.setOnClickListener(new LampLevelListener(this, 2));
        slot4.setOnClickListener(new LampLevelListener(this, 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_070;
    }

    @Override
    public int getSlotCount(){
        // For a new project, the base class creates this many default effects, numbered 1 to 5.
        return 5;
    }

}
