/*
 * Handles taps on a child view of a group row by asking for confirmation before deleting;
 * RemoveDeviceClickListener does the deletion and reaches the list through owner.
 */
package app.device.relation;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrelor.hellofairy.R;

import app.diy.model.LanleRioData;
import app.ui.base.CommonConfirmDialog;

public class GroupItemBinder implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
  public final GroupDeviceListFragment owner;

  public GroupItemBinder(GroupDeviceListFragment fragment) {
    this.owner = fragment;
  }

  /**
   * Asks before the tapped group is deleted; RemoveDeviceClickListener deletes it on confirm.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(owner.getContext());
    builder.content = owner.getString(R.string.diy_detele_tips);
    // The item and its position are captured when the dialog opens; the listener checks that
    // position against the list size again on confirm.
    builder.rightListener = new RemoveDeviceClickListener(this, (LanleRioData) adapter.getItem(position), position);
    builder.create().show();
  }
}
