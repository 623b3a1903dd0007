/*
 * Deletes a group once the user confirms: removes it from GroupDatabase by its width key, then
 * removes its row from the owner's adapter if the captured position is still inside the list.
 */
package app.device.relation;

import android.content.DialogInterface;

import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;
import app.ui.adapter.ItemAdapter;

public class RemoveDeviceClickListener implements DialogInterface.OnClickListener {
    public final GroupItemBinder holder;
    public final LanleRioData device;
    public final int position;

    public RemoveDeviceClickListener(GroupItemBinder holder, LanleRioData device, int position) {
        this.holder = holder;
        this.device = device;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GroupDatabase.getInstance().deleteGroup(device.width);
        ItemAdapter vo = holder.owner.adapter;
        int position = this.position;

        // The position was captured when the dialog opened, so it is checked again in case the
        // list shrank since.
        if (position < vo.getData().size()) {
            vo.getData().remove(position);
            int startItem = 0;
            position += startItem;
            vo.notifyItemRemoved(position);
            if (vo.getData().size() == 0) {
                vo.notifyDataSetChanged();
            }

            // Rebinds the rows that shifted up; removing position 1 of five leaves four, so rows 1
            // to 3 are refreshed.
            vo.notifyItemRangeChanged(position, vo.getData().size() - position);
        }
    }
}
