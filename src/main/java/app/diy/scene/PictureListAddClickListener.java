package app.diy.scene;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;

public class PictureListAddClickListener implements View.OnClickListener {
    public final Diy_Picture_list list;

    public PictureListAddClickListener(Diy_Picture_list list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Any exception, such as fragment 0 not being a LanleRioFragment, is caught and logged,
        // and the click does nothing.
        try {
            ((LanleRioFragment) list.pagerAdapter.getFragment(0)).openCamera();
        } catch (Exception e) {
            Log.e("PictureListAdd", "Could not open camera", e);
        }
    }
}
