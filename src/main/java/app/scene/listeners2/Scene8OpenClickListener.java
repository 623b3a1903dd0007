/*
 * Shared click listener that answers a tap with Scene8Activity.showComingSoon, using the tapped
 * view's context.
 */
package app.scene.listeners2;

import android.view.View;

import com.welrelor.sslight.ui.scene.Scene8Activity;

public final class Scene8OpenClickListener implements View.OnClickListener {
    public static final Scene8OpenClickListener instance = new Scene8OpenClickListener();

    @Override
    public final void onClick(View it) {
        Scene8Activity.showComingSoon(it.getContext());
    }

}
