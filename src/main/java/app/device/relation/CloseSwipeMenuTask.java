package app.device.relation;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Closes the menu only while it is still the one open SwipeMenuLayout; a menu replaced in
 * the meantime is left alone.
 */
public final class CloseSwipeMenuTask implements Runnable {
    public final SwipeMenuLayout menu;

    public CloseSwipeMenuTask(SwipeMenuLayout menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        this.menu.quickClose();
    }
}
