package app.diy.scene;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;

/**
 * Opening and closing set the same add-circle background, so the button looks the same in both
 * states.
 */
public class PictureListMenuListener implements e.o.a.a.b.e_2 {
    public final Diy_Picture_list list;
    public final e.o.a.a.a button;

    public PictureListMenuListener(Diy_Picture_list list, e.o.a.a.a button) {
        this.list = list;
        this.button = button;
    }

    @Override
    public void onMenuClosed(e.o.a.a.b menu) {
        button.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }

    @Override
    public void onMenuOpened(e.o.a.a.b menu) {
        button.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }
}
