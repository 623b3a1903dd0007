/*
 * Handles a tap that adds a picture directly: once the picture fragment's limit of 50 is reached
 * it shows a toast; otherwise it opens the show activity on the fragment's save directory.
 */
package app.diy.picture;

import android.view.View;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

public class AddPictureClickListener implements View.OnClickListener {
    public final Picture_photograph_list list;

    public AddPictureClickListener(Picture_photograph_list list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {

        // Fragment 0 of the list's adapter must be a DiyScenePictureFragment, or the cast throws.
        DiyScenePictureFragment pictureFragment = (DiyScenePictureFragment) list.adapter.getFragment(0);

        if (pictureFragment.isPictureLimitReached(50)) {
            // The toast uses the fragment's getCtx(), while the activity start below uses
            // getContext().
            Toast.makeText(pictureFragment.getCtx(), R.string.DIYReachesItsLimit, Toast.LENGTH_LONG).show();
            return;
        }

        // The empty string and the values 0 and 1 are passed to start as they stand.
        LanleRioShowActivity.start(pictureFragment.getContext(), pictureFragment.saveDirPath, "",
                0, 1);
    }
}
