/*
 * Keeps the floating menu's main button drawable in step with the menu's state; both opening and
 * closing set the same add-circle image.
 */
package app.diy.picture;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

public class PhotoMenuListener implements com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.MenuStateChangeListener {
    public final Picture_photograph_list list;
    public final com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton menuButton;

    public PhotoMenuListener(Picture_photograph_list list, com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton menuButton) {
        this.list = list;
        this.menuButton = menuButton;
    }

    @Override
    public void onMenuClosed(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu) {
        menuButton.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }

    @Override
    public void onMenuOpened(com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu menu) {
        menuButton.setBackgroundDrawable(list.getResources().getDrawable(R.drawable.outline_add_circle_white_48));
    }
}
