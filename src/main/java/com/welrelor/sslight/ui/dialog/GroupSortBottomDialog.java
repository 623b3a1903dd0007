/*
 * A bottom popup covering seven eighths of the screen that lists device groups in two side-by-side
 * lists. Both adapters are given the same groups list instance. The group list is draggable
 * through an ItemTouchHelper driven by DeviceDragCallback, and the second list shows numbered
 * rows. The close button dismisses the popup, and the confirm button goes to
 * RenameGroupClickListener.
 */
package com.welrelor.sslight.ui.dialog;

import app.mural.MuralUtils;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.adapter.ItemAdapter;
import app.device.relation.DeviceAdapter;
import app.ui.dialog.DeviceDragCallback;
import app.ui.dialog.DeviceImageAdapter;
import app.ui.dialog.DismissClickListener;
import app.ui.dialog.NumberedDeviceAdapter;
import app.ui.dialog.RenameGroupClickListener;


import java.util.ArrayList;
import java.util.List;

public class GroupSortBottomDialog extends BottomPopupView {

    public List<DeviceAdapter.DeviceVO> groups = new ArrayList<>();
    public ItemAdapter<DeviceAdapter.DeviceVO> groupAdapter;
    public ItemTouchHelper itemTouchHelper;
    public static final int DEFAULT_SELECTION = 0;


    public View closeView, confirmView;
    public RecyclerView groupRecycler, numberRecycler;

    public GroupSortBottomDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_group_sort;
    }

    @Override
    public int getPopupHeight() {
        // Multiplies before dividing so that integer division loses less; for a 1920 px screen the
        // result is 1920 * 7 / 8 = 1680.
        return MuralUtils.getScreenHeight(getContext()) * 7 / 8;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        groupRecycler = findViewById(R.id.recyclerView);
        numberRecycler = findViewById(R.id.numberRecycler);
        closeView = findViewById(R.id.iv_close);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new RenameGroupClickListener(this));
        closeView.setOnClickListener(new DismissClickListener(this));
        // The adapter takes the dialog itself, so it can reach the dialog's fields, such as
        // itemTouchHelper.
        groupAdapter = new DeviceImageAdapter(this, R.layout.item_group_sort, groups);
        groupRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        groupRecycler.setAdapter(groupAdapter);
        DeviceDragCallback callback = new DeviceDragCallback(this);
        itemTouchHelper = new ItemTouchHelper(callback);
        // Dragging is attached only to the group list, not to the numbered list.
        itemTouchHelper.attachToRecyclerView(groupRecycler);

        NumberedDeviceAdapter numberAdapter = new NumberedDeviceAdapter(this, R.layout.item_group_sort_number, groups);
        numberRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        numberRecycler.setAdapter(numberAdapter);

    }
}
