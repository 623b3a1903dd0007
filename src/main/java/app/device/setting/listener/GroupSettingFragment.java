/*
 * Settings screen for one light group, hosted by MainGroupActivity. onInitView looks up six rows
 * and sends all their clicks to onClick, and lazyloadData later reads the group model from the
 * host and shows or hides rows. onInitView must run before lazyloadData, because lazyloadData sets
 * visibility on the rows it found. The sort, device, status and dissolve actions use groupInfo, so
 * they depend on lazyloadData having run with a MainGroupActivity host. The group's width value
 * serves as its database id, both for the DBId extra given to the opened screens and for deletion.
 */
package app.device.setting.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;
import app.ui.base.BaseFragment;
import app.ui.base.CommonConfirmDialog;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.group.GroupConnectStatusActivity;
import com.welrelor.sslight.ui.group.GroupDeviceManagerActivity;
import com.welrelor.sslight.ui.group.GroupSortActivity;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class GroupSettingFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Set only in lazyloadData from a MainGroupActivity host; until then it is null, and the sort,
     * device, status and dissolve clicks read its width.
     */
    public LanleRioData groupInfo;

    public View groupNameView;
    public View groupSortView;
    public View connectStatusView;
    public View groupDeviceView;
    public View dissolveView;
    public View timingView;


    @Override
    public void lazyloadData() {
        super.lazyloadData();
        // With any other host, groupInfo and the row visibility are left as they were.
        if(getActivity() instanceof MainGroupActivity) {
            groupInfo = ((MainGroupActivity) getActivity()).groupDbModel;
            // height picks which row is shown: 1 shows the sort row, 0 shows the device-manager
            // row, and any other value hides both.
            groupSortView.setVisibility(groupInfo.height == 1 ? View.VISIBLE : View.GONE);

            groupDeviceView.setVisibility(groupInfo.height == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_setting_groupname:
                // The name row has no handling of its own here; it simulates a click on the title
                // view and reuses whatever that view does.
                title.performClick();
                break;
            case R.id.view_setting_groupsort: {
                Context activity = getActivity();
                // groupInfo.width is the group's database id, sent to the next screen as the DBId
                // extra.
                int dbId = groupInfo.width;
                int flag = GroupSortActivity.FLAG;
                Intent intent = new Intent(activity, GroupSortActivity.class);
                intent.putExtra("DBId", dbId);
                activity.startActivity(intent);
                break;
            }
            case R.id.view_setting_groupdevice: {
                Context activity = getActivity();
                int dbId = groupInfo.width;
                int flag = GroupDeviceManagerActivity.FLAG;
                Intent intent = new Intent(activity, GroupDeviceManagerActivity.class);
                intent.putExtra("DBId", dbId);
                activity.startActivity(intent);
                break;
            }
            case R.id.view_connected_status: {
                Context activity = getActivity();
                int dbId = groupInfo.width;
                int flag = GroupConnectStatusActivity.FLAG;
                Intent intent = new Intent(activity, GroupConnectStatusActivity.class);
                intent.putExtra("DBId", dbId);
                activity.startActivity(intent);
                break;
            }
            case R.id.view_dissolve_group:
                // Dissolving needs confirmation; only the dialog's right button deletes anything.
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                builder.title = getString(R.string.confirm_the_dissolution_group);
                builder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Order matters: the group row is deleted by its width id, the host screen
                        // closes, then refresh_group_list is posted so list observers reload
                        // without the removed group.
                        GroupDatabase.getInstance().deleteGroup(groupInfo.width);
                        getActivity().finish();
                        LiveEventBus.get("refresh_group_list").post("1");
                    }
                };
                builder.create().show();
                break;
            case R.id.view_tine:
                // The timing screen is opened with no extras, so it receives no group id.
                startActivity(new Intent(getActivity(), SettingTimingActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_group;
    }

    /**
     * Every row shares this fragment as its listener, so onClick tells the rows apart by view id.
     */
    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        groupNameView = findViewById(R.id.view_setting_groupname);
        groupSortView = findViewById(R.id.view_setting_groupsort);
        connectStatusView = findViewById(R.id.view_connected_status);
        groupDeviceView = findViewById(R.id.view_setting_groupdevice);
        dissolveView = findViewById(R.id.view_dissolve_group);
        timingView = findViewById(R.id.view_tine);
        groupNameView.setOnClickListener(this);
        groupSortView.setOnClickListener(this);
        connectStatusView.setOnClickListener(this);
        groupDeviceView.setOnClickListener(this);
        dissolveView.setOnClickListener(this);
        timingView.setOnClickListener(this);
    }
}
