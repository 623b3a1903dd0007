/*
 * Dialog button handler that takes no action and keeps no state; the fragment argument is ignored.
 */
package app.velnovia;

import android.content.DialogInterface;

import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

public class VelnoViaCancelListener
        implements DialogInterface.OnClickListener {

    public VelnoViaCancelListener(scene_loop_list_Fragment fragment){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
