/*
 * Closes the host activity of the given scene fragment when the view is tapped.
 */
package app.scene.listeners2;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final SceneBaseFragment fragment;

    public BackClickListener(SceneBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().finish();
    }
}
