/*
 * Forwards taps on the right top-bar area to the fragment's right button, so both open one menu.
 */
package app.diy.picture;

import android.view.View;

public class MoreClickListener implements View.OnClickListener {
    public final DiyScenePictureFragment fragment;

    public MoreClickListener(DiyScenePictureFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.ibtTopBarRight.performClick();
    }
}
