/*
 * Sets the floating action button's background to the outline add-circle drawable whenever the
 * circular menu opens or closes. The drawable is loaded from the picture list activity's
 * resources.
 */
package app.diy.scene;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;

public class PictureListMenuListener implements com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.MenuStateChangeListener {
    public final Diy_Picture_list list;
    /**
     * The menu's trigger button; only its background is changed by this listener.
     */
    public final com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton button;

    public PictureListMenuListener(Diy_Picture_list list, com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton button) {
        this.list = list;
        this.button = button;
    }

    @Override
    public void onMenuClosed(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu) {
        button.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }

    @Override
    public void onMenuOpened(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu) {
        button.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }
}
