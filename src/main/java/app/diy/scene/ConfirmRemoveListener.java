/*
 * Runs when the user confirms removing a favorite scene. It drops the entry from the chosen-number
 * list and from scene_loop_this, shows the unselected collect icon, and then saves the settings.
 */
package app.diy.scene;

import android.content.DialogInterface;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;

import java.util.ArrayList;

public class ConfirmRemoveListener implements DialogInterface.OnClickListener {
    public final Curtain_light_scene_select activity;
    public final int index;
    public final ArrayList list;
    public final appPSave save;
    public final int position;

    public ConfirmRemoveListener(Curtain_light_scene_select activity, int index, ArrayList list, appPSave save, int position) {
        this.activity = activity;
        this.index = index;
        this.list = list;
        this.save = save;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // index is -1 when the entry was not found in the chosen-number list, so nothing is
        // removed from it.
        if (index > -1)
            list.remove(index);
        // position is an int, so this removes by index rather than by value.
        save.scene_loop_this.remove(position);
        activity.collectImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_unselect));
        save.Save_APP_SYS_Parameter();
    }
}
