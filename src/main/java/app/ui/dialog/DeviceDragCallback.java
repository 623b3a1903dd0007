/*
 * Lets the user reorder devices in the group-sort dialog by dragging rows up or down, with swiping
 * turned off. Each move is applied to the dialog's groups list first and then reported to its
 * adapter, so the list and the rows stay in the same order.
 */
package app.ui.dialog;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

import app.device.relation.DeviceAdapter;

import java.util.List;

public class DeviceDragCallback extends ItemTouchHelper.Callback {
    public final GroupSortBottomDialog cD;
    public DeviceDragCallback(final GroupSortBottomDialog groupSortBottomDialog) {
        this.cD = groupSortBottomDialog;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 0x0003 joins ItemTouchHelper's UP (1) and DOWN (2) drag bits, and the swipe flags are 0.
        return makeMovementFlags(0x0003 | 0x0000, 0x0000); //上下拖动，不可滑动
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        int srcPosition = viewHolder.getLayoutPosition();
        int dstPosition = target.getLayoutPosition();
        if (srcPosition != dstPosition) {
            List<DeviceAdapter.DeviceVO> list = this.cD.groups;
            // Removing and then inserting shifts the rows in between by one: moving 0 to 2 turns
            // [A,B,C] into [B,C,A], which matches what notifyItemMoved animates.
            list.add(dstPosition, list.remove(srcPosition));
            this.cD.groupAdapter.notifyItemMoved(srcPosition, dstPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }
}
