/*
 * Lets the user reorder the devices of one stored group by dragging, beside a separate column of
 * position numbers. onInitView loads the group named by the "DBId" extra and uses its parts list
 * directly as devices, so a drag reorders the group's own list. setupSortList binds that list to a
 * drag-enabled adapter. Each move shifts an entry in the list and, if no save is pending, posts a
 * GroupSortSaveTask to run 1.5 seconds later on the main-thread handler. Any exception during
 * setup is caught inside onInitView.
 */
package com.welrelor.sslight.ui.group;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;


import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ble.command2.DeviceNameResolver;
import app.scene.listeners.GroupSortSaveTask;
import app.scene.listeners.GroupSortAdapter;
import app.device.relation.DeviceAdapter;
import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;

import java.util.List;

public class GroupSortActivity extends BaseActivity {
    public static final int FLAG = 0;
    public LanleRioData groupModel;
    public List<DeviceAdapter.DeviceVO> devices;
    public RecyclerView numberRecyclerView;
    public RecyclerView recyclerView;
    public ItemAdapter<DeviceAdapter.DeviceVO> sortAdapter;
    public ItemTouchHelper touchHelper;
    /**
     * Set to true when a save is posted; while it stays true, further moves post no new save.
     */
    public boolean saveScheduled = false;
    /**
     * The handler is bound to the main looper, so the delayed save runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_sort;//群组排序界面
    }

    @Override
    public void onInitView() {
        try {
            right.setVisibility(View.GONE);
            String groupSort = getResources().getString(R.string.set_sorting);
            barTitle.setText(groupSort);
            barTitle.setOnClickListener(null);
            numberRecyclerView = findViewById(R.id.numberRecycler);
            recyclerView = findViewById(R.id.recyclerView);
            if (getIntent() != null) {
                int groupDbId = getIntent().getIntExtra("DBId", 0);
                groupModel = GroupDatabase.getInstance().queryGroup(groupDbId);
                devices = groupModel.parts;
            }
            setupSortList();
            // The number column is given the same devices list as the drag list.
            GroupSortAdapter groupSortAdapter = new GroupSortAdapter(this, R.layout.item_group_sort_number, devices);
            numberRecyclerView.setLayoutManager(new LinearLayoutManager(getCtx()));
            numberRecyclerView.setAdapter(groupSortAdapter);

        } catch (Exception e) {
            Log.d("", "");
        }
    }

    public final void setupSortList() {
        sortAdapter = new ItemAdapter<DeviceAdapter.DeviceVO>(R.layout.item_group_sort, devices) {
            @Override
            public void convert(ItemViewHolder helper, DeviceAdapter.DeviceVO device) {
                String macAddress = device.macAddress;
                // The product image is fetched on the first bind and cached on the device object,
                // so later binds reuse it.
                if (device.image == null) {
                    int groupSortNumber = MyApp.DEFAULT_INT;
                    device.image = ((MyApp) BaseApplication.instance).productInfo.provide(macAddress).getMainImage();
                }
                helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.white));
                helper.textOf(R.id.tv_name, DeviceNameResolver.getInstance().lookupDeviceName(macAddress));
                helper.setImageBitmap(R.id.iv_icon, device.image);
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getCtx()));
        recyclerView.setAdapter(sortAdapter);
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPos = viewHolder.getLayoutPosition();
                int toPos = target.getLayoutPosition();
                if (fromPos != toPos) {
                    // Removing and reinserting moves a single entry. For example, with [A,B,C],
                    // moving from 0 to 2 gives [B,C] and then [B,C,A], which matches what
                    // notifyItemMoved reports.
                    devices.add(toPos, devices.remove(fromPos));
                    sortAdapter.notifyItemMoved(fromPos, toPos);
                    if (!saveScheduled) {
                        saveScheduled = true;
                        // The save runs 1500 ms after the first move of a burst, and moves made
                        // while it is pending are included in that one save.
                        handler.postDelayed(new GroupSortSaveTask(GroupSortActivity.this), 1500);
                    }
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //no op
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drag flags 3 combine UP (1) and DOWN (2), and swipe flags 0 turn swiping off, so
                // onSwiped is never triggered.
                return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
            }
        });

        touchHelper.attachToRecyclerView(recyclerView);
    }

}
