/*
 * Click handler that leaves the phone picture list. When the list is not in picture mode, it first
 * opens gif_diy_list with start_flag 0.
 */
package app.diy.picture;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.gif.gif_diy_list;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

public class GifListClickListener implements View.OnClickListener {
    public final phone_picture_list activity;

    public GifListClickListener(phone_picture_list activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.showPicture) {
            Intent intent = new Intent(activity, gif_diy_list.class);
            intent.putExtra("start_flag", 0);
            activity.startActivity(intent);
        }
        // finish() runs in both modes, so in picture mode the click only closes the list.
        activity.finish();
    }
}
