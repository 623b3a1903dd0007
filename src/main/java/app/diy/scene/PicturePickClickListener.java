package app.diy.scene;

import android.view.View;

import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;

public class PicturePickClickListener implements View.OnClickListener {
    public final Diy_Picture_list list;

    public PicturePickClickListener(Diy_Picture_list list) {
        this.list = list;
    }

    /**
     * Expects pager fragment 0 to be a LanleRioFragment; otherwise the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((LanleRioFragment) list.pagerAdapter.getFragment(0)).openCamera();
    }
}
