/*
 * Handles a tap on one device row by making that row the adapter's selection, rebinding the
 * previously selected row so it loses its highlight, and lighting up the activity's sync button.
 * It reaches the activity through the adapter's listener, so that listener must be an
 * EmptyStateListener.
 */
package app.devicepassword;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

/**
 * 封装列表项点击逻辑的独立类
 */
public final class DeviceItemClickListener implements View.OnClickListener {
    public final DeviceListAdapter adapter;
    public final int position;
    public final DeviceListAdapter.DeviceViewHolder holder;

    public DeviceItemClickListener(DeviceListAdapter adapter, int position, DeviceListAdapter.DeviceViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // 更新选中位置
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;

        // 通知适配器更新UI
        if (previous > -1) adapter.notifyItemChanged(previous);
        // The tapped row is painted here directly; only the old row goes through
        // notifyItemChanged, and onBindViewHolder then gives it the normal background.
        holder.container.setBackground(adapter.context.getDrawable(R.drawable.bg_8_border_light));

        // 更新按钮状态
        syncPasswordUI activity = ((EmptyStateListener) adapter.listener).activity;
        if (activity.deviceAdapter.selectedPosition > -1)
            activity.syncButton.setBackground(activity.getDrawable(R.drawable.group_text_button_select));
    }
}
