/*
 * Shows the saved device groups in a list and lets the user start creating a new group. loadGroups
 * runs a GroupListLoader on a cached thread pool and then fills the adapter and toggles the empty
 * view and create controls. Reloads come from the LiveEventBus key refresh_group_list. The
 * observer built in onInitView is registered in onStart and removed in onStop, so reloads only
 * happen while the fragment is started.
 */
package app.device.relation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;
import com.welrelor.sslight.ui.dialog.GroupSortBottomDialog;

import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.base.ResultCallback;
import app.ui.adapter.ItemAdapter;
import app.gif.GroupDatabase;
import app.gif.GroupListLoader;
import app.ble.debug.DebugViewModel;
import app.diy.model.LanleRioData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class GroupDeviceListFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public ItemAdapter<LanleRioData> adapter;
    public View emptyView;
    public TextView createText;
    public ImageView addImage;
    public DebugViewModel viewModel;

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        viewModel = buildViewModel(DebugViewModel.class);
        emptyView = view.findViewById(R.id.view_empty);
        createText = view.findViewById(R.id.tv_create);
        recyclerView = view.findViewById(R.id.recyclerView);
        addImage = view.findViewById(R.id.iv_add);
        // 连接监听
        AllDeviceFragment deviceFragment = AllDeviceFragment.instance;
        ((MyApp) BaseApplication.instance).bleCallback.connectionHelper.addCallback(deviceFragment.scanListener);
        // The create text and the add icon share this listener. It opens the create-group sheet,
        // fills it with the devices held by the view model's listener, and sends the user's device
        // selections back to that same listener.
        View.OnClickListener createListener = v -> {
            CreateGroupBottomDialog bottomDialog = new CreateGroupBottomDialog(getContext());
            // 将列表传入
            bottomDialog.updateDeviceList(((ConnectCallback) viewModel.listener).getDevices());
            // 设置监听
            bottomDialog.selectListener = viewModel.listener;
            // The sheet reports a type and the groups. Only type 1 opens the sort sheet; any other
            // type is ignored here.
            bottomDialog.groupCallback = (type, groups) -> {
                if (type == 1) {
                    GroupSortBottomDialog groupSortBottomDialog = new GroupSortBottomDialog(getContext());
                    groupSortBottomDialog.groups = groups;
                    groupSortBottomDialog.getContext();
                    // 弹窗配置
                    com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                    // Both flags get Boolean.FALSE, so the back key and a touch outside the sort
                    // sheet do not close it.
                    popupInfo.isDismissOnBackPressed = popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                    groupSortBottomDialog.popupInfo = popupInfo;
                    groupSortBottomDialog.show();
                }
            };
            bottomDialog.showBottom();
        };
        createText.setOnClickListener(createListener);
        addImage.setOnClickListener(createListener);

        adapter = new GroupItemAdapter(this, R.layout.item_group_device);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Each of these handlers gets this fragment, so it can act on the fragment's views and
        // adapter.
        adapter.setOnItemClickListener(new GroupItemClickListener(this));
        adapter.setOnItemChildClickListener(new GroupItemBinder(this));
        adapter.registerAdapterDataObserver(new ListEmptyObserver(this));
        loadGroups();
        Log.d("测试退出", "start");
        // Any event on refresh_group_list reloads the list, and the posted string is not read.
        // onStart registers this field, so it must be set here first.
        refreshObserver = new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String changed) {
                loadGroups();
            }
        };

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_device_list;
    }

    public final void loadGroups() {
        // onSuccess expects data to be a List of LanleRioData. With 0 groups the empty view shows
        // along with both create controls. With 999 groups the controls stay visible. With 1000 or
        // more the controls are hidden. onFail changes nothing, so the previous list stays on
        // screen.
        GroupListLoader groupListLoader = new GroupListLoader(GroupDatabase.getInstance(), new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                List<LanleRioData> list = (List<LanleRioData>) data;
                adapter.setList(list);
                emptyView.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                addImage.setVisibility(list.size() < 1000 ? View.VISIBLE : View.GONE);
                createText.setVisibility(list.size() < 1000 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
        // 在缓存线程池中执行，同一任务只能执行一次
        com.blankj.utilcode.util.ThreadUtils.executeByCached(groupListLoader);
    }

    public androidx.lifecycle.Observer<String> refreshObserver;

    @Override
    public void onStart() {
        Log.d("测试退出", "onStart");
        // The observer is registered before the post below, so that post reaches it and reloads
        // the list on every start. observeForever is not tied to a lifecycle, which is why onStop
        // removes the observer again.
        LiveEventBus.get("refresh_group_list", String.class).observeForever(refreshObserver);
        LiveEventBus.get("refresh_group_list").post("1");
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.d("测试退出", "onStop");
        LiveEventBus.get("refresh_group_list", String.class).removeObserver(refreshObserver);
        super.onStop();
    }
}
