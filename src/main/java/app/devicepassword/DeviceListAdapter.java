/*
 * Shows scanned devices from the devices list as RecyclerView rows, each with a product image, a
 * resolved name, a lock icon and a signal level. The product image and category are looked up once
 * per entry from the application's product info provider and cached on the entry. Selection is a
 * single index shared with DeviceItemClickListener, which moves it and rebinds rows; -1 means no
 * row is selected.
 */
package app.devicepassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.duangs.signalv.SignalView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.ble.command2.DeviceNameResolver;
import app.ui.base.BaseApplication;

import java.util.ArrayList;

//条目的布局adapter适配器
public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.DeviceViewHolder> {

    /**
     * The adapter itself never calls this callback. PeriodicCleanupTask invokes it after removals,
     * and both that task and DeviceItemClickListener cast it to EmptyStateListener.
     */
    public OnCountChangedListener listener;
    public Context context;
    /**
     * Index into devices of the highlighted row; whoever removes rows must keep it below
     * devices.size() or reset it to -1.
     */
    public int selectedPosition = -1; // 初始无选中
    /**
     * Rows in display order; code that edits this list directly must notify the adapter itself.
     */
    public ArrayList<ScanEntry> devices = new ArrayList<>();
    // 定义回调接口
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    public DeviceListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon, lockIcon;
        public final LinearLayout container, remarkLayout;
        public final TextView nameView;
        public final SignalView signalView;


        /**
         * Binds the views of item_device_list once per holder and hides the remark area on every
         * row.
         */
        public DeviceViewHolder(View itemView) {
            super(itemView);
            SwipeMenuLayout smlSwipe = itemView.findViewById(R.id.sml_swipe);
            icon = itemView.findViewById(R.id.iv_device_img);
            nameView = itemView.findViewById(R.id.tv_device_name);
            container = itemView.findViewById(R.id.ll_container);
            Button btnRemark = itemView.findViewById(R.id.btn_remark);
            ImageView outlet = itemView.findViewById(R.id.iv_turn_status);
            signalView = itemView.findViewById(R.id.signal);
            TextView rssi = itemView.findViewById(R.id.tv_rssi);
            lockIcon = itemView.findViewById(R.id.lock_iv);
            remarkLayout= itemView.findViewById(R.id.btn_remark_l);
            remarkLayout.setVisibility(View.GONE);

        }
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_device_list, parent, false);
        return new DeviceViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ScanEntry itemBle = devices.get(position);
        String mac = itemBle.macAddress;
            // The image acts as a per-entry cache: the first bind looks up product info by MAC and
            // stores both the image and the category, so later binds skip the lookup.
            if(itemBle.image==null){
                IProductInfoProvider.IProductInfo IDeviceInfo = ((MyApp)(BaseApplication.instance)).productInfo.provide(mac);

                itemBle.categoryNumber = IDeviceInfo.getCategoryNumber();
                itemBle.image = IDeviceInfo.getMainImage();
            }

        holder.icon.setImageBitmap(devices.get(position).image);

        // The name comes from DeviceNameResolver keyed by MAC on every bind, not from the entry.
        String name = DeviceNameResolver.getInstance().lookupDeviceName(mac);
        holder.nameView.setText(name);
        // A new listener on each bind captures this position and holder, so a recycled holder
        // reports the row it was last bound to.
        holder.container.setOnClickListener(new DeviceItemClickListener(this, position, holder));
        // Non-selected rows get the normal background back and the selected row the highlight, so
        // a reused holder shows its current row's state.
        if (position != selectedPosition)
            holder.container.setBackground(context.getDrawable(R.drawable.bg_selector));
        else
            holder.container.setBackground(context.getDrawable(R.drawable.bg_8_border_light));
        // The lock icon shows only for entries that carry an ids array, the values that
        // SyncPasswordClickListener turns into a password.
        if (itemBle.ids != null) {
            holder.lockIcon.setVisibility(View.VISIBLE);
        }else{
            holder.lockIcon.setVisibility(View.GONE);
        }
        // Below -90 shows level 0. Bands: -90..-81 is 1, -80..-71 is 2, -70..-61 is 3, -60..-2 is
        // 4, and -1 or above is 0. Example: -75 gives level 2.
        if (itemBle.rssi >= -90) {
            // The lower-bound checks repeat what the outer test and earlier branches already ruled
            // out, so only the upper bounds decide the band.
            if (itemBle.rssi >= -90 && devices.get(position).rssi < -80) {
                holder.signalView.setSignalLevel(1); // 1级信号
            } else if (itemBle.rssi >= -80 && devices.get(position).rssi < -70) {
                holder.signalView.setSignalLevel(2); // 2级信号
            } else if (itemBle.rssi >= -70 && devices.get(position).rssi < -60) {
                holder.signalView.setSignalLevel(3); // 3级信号
            } else if (itemBle.rssi >= -60 && devices.get(position).rssi < -1) {
                holder.signalView.setSignalLevel(4); // 4级信号
            } else {
                holder.signalView.setSignalLevel(0);
            }
        } else {
            holder.signalView.setSignalLevel(0);
        }
    }
}
