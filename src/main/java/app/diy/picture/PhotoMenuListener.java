package app.diy.picture;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

/**
 * Opening and closing the menu both set the same add-circle background, so the button looks the
 * same in either state.
 */
public class PhotoMenuListener implements e.o.a.a.b.e_2 {
    public final Picture_photograph_list list;
    public final e.o.a.a.a menuButton;

    public PhotoMenuListener(Picture_photograph_list list, e.o.a.a.a menuButton) {
        this.list = list;
        this.menuButton = menuButton;
    }

    @Override
    public void onMenuClosed(e.o.a.a.b menu) {
        menuButton.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }

    @Override
    public void onMenuOpened(e.o.a.a.b menu) {
        menuButton.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }
}
