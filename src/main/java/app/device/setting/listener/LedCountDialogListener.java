/*
 * Opens a single-choice dialog that lists the LED counts from the activity's lampList, with
 * lampCount as the preselected index. A pick goes to LedCountSelectListener and cancel goes to
 * DialogCancelListener.
 */
package app.device.setting.listener;

import androidx.appcompat.app.AlertDialog;
import android.view.View;


import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.settings.DeviceInSeriesActivity;


import java.util.ArrayList;
import java.util.Iterator;

public final class LedCountDialogListener implements View.OnClickListener {
    public final DeviceInSeriesActivity activity;

    @Override
    public final void onClick(View view) {

        DeviceInSeriesActivity act = this.activity;

        ArrayList list = new ArrayList();
        for (Iterator i = act.lampList.iterator(); i.hasNext(); ) {
            Integer number = (Integer) i.next();
            // Labels are built in lampList order, so dialog position i matches lampList index i.
            list.add( number + "LEDs" + "("+ act.getResources().getString(R.string.one_side) + ")");
        }

        Integer lampCount = act.lampCount;
        // lampCount holds a list index, not an LED count; null becomes -1, which leaves no item
        // checked.
        int checkedItem = lampCount != null ? lampCount : -1;
        AlertDialog.Builder builder = new AlertDialog.Builder(act.getCtx());
        builder.setTitle(R.string.set_the_number_of_lamp_beads);
        String[] array = (String[]) list.toArray(new String[0]);
        LedCountSelectListener listener = LedCountSelectListener.INSTANCE;
        builder.setSingleChoiceItems(array, checkedItem, listener);
        builder.setNegativeButton(R.string.cancel, DialogCancelListener.INSTANCE);
        builder.show();
    }

    public LedCountDialogListener(DeviceInSeriesActivity activity){
        this.activity = activity;
    }
}
