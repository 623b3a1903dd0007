/*
 * Handles a tap that adds a picture by asking for permission: it takes the adapter's first
 * fragment as the picture fragment and shows a long toast once 50 pictures are reached. Otherwise
 * it asks the list to request permission.
 */
package app.diy.picture;

import android.view.View;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

public class AddPermissionClickListener implements View.OnClickListener {
    public final Picture_photograph_list list;

    public AddPermissionClickListener(Picture_photograph_list list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The cast has no check, so fragment 0 must be a DiyScenePictureFragment or the tap throws
        // ClassCastException.
        DiyScenePictureFragment lanleRioFragment = (DiyScenePictureFragment) list.adapter.getFragment(0);
        if (lanleRioFragment.isPictureLimitReached(50)) {
            Toast.makeText(list, R.string.DIYReachesItsLimit, Toast.LENGTH_LONG).show();
            return;
        }
        list.applyForPermission();
    }
}
