/*
 * Shared click listener whose tap calls Scene8Activity.showComingSoon with the tapped view's
 * context.
 */
package app.scene.listeners2;

import android.view.View;

import com.welrelor.sslight.ui.scene.Scene8Activity;

public final class Scene8StartClickListener implements View.OnClickListener {
    public static final Scene8StartClickListener instance = new Scene8StartClickListener();

    @Override
    public final void onClick(View it) {
        Scene8Activity.showComingSoon(it.getContext());
    }

}
