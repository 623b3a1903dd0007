package app.device.relation;

/**
 * Holds only the owning fragment. RemoveDeviceClickListener reaches its adapter through it.
 */
public class GroupItemBinder implements e.d.a.b.a.b.b {
  public final GroupDeviceListFragment owner;

  public GroupItemBinder(GroupDeviceListFragment fragment) {
    this.owner = fragment;
  }


}
