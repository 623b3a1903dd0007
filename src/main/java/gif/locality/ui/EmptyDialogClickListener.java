/*
 * Dialog button listener whose click does nothing; the list screen passed in is ignored.
 */
package gif.locality.ui;

import android.content.DialogInterface;

import com.welrelor.sslight.ui.gif_locality.gif_Local_list;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    public EmptyDialogClickListener(gif_Local_list localList) {
    }
}
