package app.device.relation;

import android.animation.ValueAnimator;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * Closes the menu only while it is still the one recorded in SwipeMenuLayout.s; a menu replaced in
 * the meantime is left alone.
 */
public final class CloseSwipeMenuTask implements Runnable {
    public final SwipeMenuLayout menu;

    public CloseSwipeMenuTask(SwipeMenuLayout menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        SwipeMenuLayout menuLayout = this.menu;
        if (menuLayout == SwipeMenuLayout.s) {
            ValueAnimator valueAnimator = menuLayout.q;
            // A running animation is cancelled first so it cannot move the menu again after the
            // reset.
            if (valueAnimator != null && valueAnimator.isRunning()) {
                menuLayout.q.cancel();
            }
            SwipeMenuLayout.s.scrollTo(0, 0);
            SwipeMenuLayout.s = null;
        }
    }
}
