package app.device.relation;

/**
 * Holds only the owning fragment. RemoveDeviceClickListener reaches its adapter through it.
 */
public class GroupItemBinder implements com.chad.library.adapter.base.listener.OnItemChildClickListener {
  public final GroupDeviceListFragment owner;

  public GroupItemBinder(GroupDeviceListFragment fragment) {
    this.owner = fragment;
  }


}
