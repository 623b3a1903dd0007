/*
 * Opens the camera from the first fragment of the list's adapter when the add-photo button is
 * tapped.
 */
package app.diy.picture;

import android.view.View;

import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;
import app.diy.scene.LanleRioFragment;

public class PhotoEditClickListener implements View.OnClickListener {
    public final Picture_photograph_list list;

    public PhotoEditClickListener(Picture_photograph_list list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Any exception, including a failed cast when fragment 0 is not a LanleRioFragment, is
        // caught and ignored, so the tap then does nothing.
        try {
            LanleRioFragment fragment = (LanleRioFragment) list.adapter.getFragment(0);

            fragment.openCamera();
        } catch (Exception e) {

        }
    }
}
