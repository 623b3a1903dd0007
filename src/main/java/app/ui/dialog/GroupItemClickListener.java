/*
 * Item click handler for the group-creation device list. It toggles devices in the dialog's shared
 * selectedList and their selected flags, keeping every chosen device on the same state value. The
 * first pick sets maxCount to that device's state and refreshes every row; later picks with a
 * different state are ignored, and emptying the list puts maxCount back to 100. Type 1 caps the
 * selection at four devices and, for state 1, a flag sum of 500; type 0 caps it at eight; type 3
 * toggles without limits; any other type ignores clicks.
 */
package app.ui.dialog;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.device.relation.DeviceAdapter;

/**
 * 创建分组 ItemClick 事件.
 */
public class GroupItemClickListener implements OnItemClickListener {
    public final CreateGroupBottomDialog dialog;

    public GroupItemClickListener(CreateGroupBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The device is looked up by position in the adapter's data, so position must lie inside
        // that list.
        DeviceAdapter.DeviceVO device = dialog.adapter.getData().get(position);
        Log.d("455", " mAdapter.getItemCount():" + dialog.adapter.getItemCount());
        Log.e("灯串串联", "type:" + dialog.currentType);
        Log.e("灯串串联", " item.getLed_Num():" + device.flag);

        if (dialog.currentType == 1) {
            // With nothing selected yet, this click fixes the state every later pick must share.
            if (dialog.selectedList.size() == 0) {
                // 选择第一个设备
                if (!device.selected) {
                    // maxCount takes the first device's state; it is 100 whenever the selection is
                    // empty.
                    dialog.maxCount = device.state;
                    dialog.selectedList.add(device);
                    device.selected = true;
                } else {
                    // This path runs when the list is empty but the device's flag is still set,
                    // and clears the flag.
                    dialog.selectedList.remove(device);
                    device.selected = false;
                    dialog.maxCount = 100;
                }

                // 点击之后，每个都要变化
                for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
                    // Every row is refreshed, not only the clicked one, because maxCount has
                    // changed.
                    dialog.adapter.notifyItemChanged(i);
                }
                // The early return skips the single-row refresh at the end.
                return;
            } else {
                // A device whose state differs from the first pick is ignored without any message.
                if (dialog.maxCount != device.state) {
                    return;
                }

                if (device.selected) {
                    dialog.selectedList.remove(device);
                    device.selected = false;
                    // Removing the last device clears the restriction and refreshes all rows, as
                    // on the first pick.
                    if (dialog.selectedList.size() == 0) {
                        dialog.maxCount = 100;
                        for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
                            dialog.adapter.notifyItemChanged(i);
                        }
                    }
                } else {
                    // With filterClassNumber above -1, deviceCount is taken off the cap. For
                    // example, with deviceCount 1 a pick is refused once three are selected.
                    if (dialog.filterClassNumber > -1) {
                        if (dialog.selectedList.size() >= 4-dialog.deviceCount) {
                            ToastUtils.showLong(dialog.getResources().getString(R.string.group_add_exceeded_limit_1));
                            return;
                        }
                    } else {
                        // Without a filter the cap is four. The check runs before adding, so a
                        // fifth click is refused.
                        if (dialog.selectedList.size() >= 4) {
                            ToastUtils.showLong(dialog.getResources().getString(R.string.group_add_exceeded_limit));
                            return;
                        }

                        // This check runs only without a filter. For state-1 devices, the flags of
                        // the new device and all selected ones are summed: selected 200 and 250
                        // plus a new 100 gives 550, which is above 500, so the pick is refused.
                        if (device.state == 1) {
                            int led_num = device.flag;
                            for (int i = 0; i < dialog.selectedList.size(); i++) {
                                led_num += dialog.selectedList.get(i).flag;
                            }

                            if (led_num > 500) {
                                ToastUtils.showLong(dialog.getResources().getString(R.string.group_add_exceeded_limit));
                                return;
                            }
                        }
                    }

                    dialog.selectedList.add(device);
                    device.selected = true;
                }
            }
        } else if (dialog.currentType == 0) {
            // Type 0 follows the type 1 rules, with eight in place of four and no flag sum check.
            if (dialog.selectedList.size() == 0) {
                // 选择第一个设备
                if (!device.selected) {
                    dialog.maxCount = device.state;
                    dialog.selectedList.add(device);
                    device.selected = true;
                } else {
                    dialog.selectedList.remove(device);
                    device.selected = false;
                    dialog.maxCount = 100;
                }

                // 点击之后，每个都要变化
                for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
                    dialog.adapter.notifyItemChanged(i);
                }
                return;
            } else {
                if (dialog.maxCount != device.state) {
                    return;
                }

                if (device.selected) {
                    dialog.selectedList.remove(device);
                    device.selected = false;
                    if (dialog.selectedList.size() == 0) {
                        dialog.maxCount = 100;
                        for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
                            dialog.adapter.notifyItemChanged(i);
                        }
                    }
                } else {
                    if (dialog.filterClassNumber > -1) {
                        // With deviceCount 3, the cap is 8 - 3 = 5 selected devices.
                        if (dialog.selectedList.size() >= 8-dialog.deviceCount) {
                            ToastUtils.showLong(dialog.getResources().getString(R.string.group_add_exceeded_limit_1));
                            return;
                        }
                    } else {
                        if (dialog.selectedList.size() >= 8) {
                            ToastUtils.showLong(dialog.getResources().getString(R.string.group_add_exceeded_limit));
                            return;
                        }
                    }

                    dialog.selectedList.add(device);
                    device.selected = true;
                }
            }
        } else if (dialog.currentType == 3) {
            // Type 3 has no cap and no state match; each toggle resets maxCount and refreshes all
            // rows.
            if (!device.selected) {
                dialog.maxCount = device.state;
                dialog.selectedList.add(device);
                device.selected = true;
            } else {
                dialog.selectedList.remove(device);
                device.selected = false;
                dialog.maxCount = 100;
            }

            // 点击之后，每个都要变化
            for (int i = 0; i < dialog.adapter.getItemCount(); i++) {
                dialog.adapter.notifyItemChanged(i);
            }
            return;
        } else {
            // Any other type ignores the click.
            return;
        }

        // Only type 1 and type 0 clicks made after the first pick reach this point, so only the
        // clicked row is redrawn here.
        dialog.adapter.notifyItemChanged(position);
    }
}
