/*
 * Four-slot mural layout. It binds the string-light image to the string-lights listener and each
 * of the four slot images to a dialog listener built by createLampListener, with only brightness
 * shown.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;

public class FourSlotMuralFragment extends MuralFragment{

    @Override
    public void bindViews(View view) {

        //初始化组件
        ImageView stringLights = view.findViewById(R.id.ImageView1);
        ImageView slot0 = view.findViewById(R.id.ImageView3);
        ImageView slot1 = view.findViewById(R.id.ImageView5);
        ImageView slot2 = view.findViewById(R.id.ImageView7);
        ImageView slot3 = view.findViewById(R.id.ImageView6);

        StringLightsClickListener stringListener = new StringLightsClickListener(this);

        //注册各灯位点击操作
        stringLights.setOnClickListener(stringListener);
        // The first argument is the 1-based effect slot. Here slot0 and slot1 both open effect 2,
        // slot2 opens effect 3 and slot3 opens effect 1.
        slot0.setOnClickListener(createLampListener(2, false, true, false, false));
        slot1.setOnClickListener(createLampListener(2, false, true, false, false));
        slot2.setOnClickListener(createLampListener(3, false, true, false, false));
        slot3.setOnClickListener(createLampListener(1, false, true, false, false));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_063;
    }

    @Override
    public int getSlotCount(){
        return 4;
    }

}
