/*
 * Backs the device list: a SortedList of DeviceVO rows kept with the strongest signal first. Each
 * row shows an icon, name, lock, RSSI, signal bars and on/off status. Every insert, remove, move
 * or change in the list goes through refresh, which limits how often the whole list is rebound by
 * using a main-thread Handler and AdapterRefreshTask. Binding fills each row's image and category
 * from the app's product info provider and keeps them on the DeviceVO. Each bind also attaches new
 * row and remark listeners that carry the current position and DeviceVO.
 */
package app.device.relation;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.duangs.signalv.SignalView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.ble.command2.DeviceNameResolver;
import app.ui.base.BaseApplication;

public class DeviceAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row selections. DeleteClickListener also calls it, to act as if the matching row
     * had been tapped.
     */
    public DeviceClickCallback listener;
    /**
     * The fragment that owns this adapter; the rename dialog is opened from its activity.
     */
    public AllDeviceFragment fragment;
    /**
     * Uptime in milliseconds of the last immediate rebind. It starts at 0, so the first refresh
     * rebinds at once.
     */
    public long lastUpdate;
    public long refreshInterval = 1750;

    /**
     * Bound to the main looper, so delayed rebinds run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Linear scan that compares MAC addresses with TextUtils.equals, which accepts null on either
     * side. Returns -1 when no row matches.
     */
    public int indexOfAddress(String text) {
        for (int i = 0; i < devices.size(); ++i) {
            if (TextUtils.equals(devices.get(i).macAddress, text)) {
                return i;
            }
        }
        return -1;
    }

    public static class DeviceViewHolder
            extends RecyclerView.ViewHolder {

        public final SwipeMenuLayout swipeMenu;
        public final ImageView icon;
        public final TextView nameView;
        public final LinearLayout container;
        public final Button remarkButton;
        public ImageView turnStatusView;
        public final SignalView signalView;
        public final TextView rssiView;

        public ImageView lockIcon;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            swipeMenu = itemView.findViewById(R.id.sml_swipe);
            icon = itemView.findViewById(R.id.iv_device_img);
            nameView = itemView.findViewById(R.id.tv_device_name);
            container = itemView.findViewById(R.id.ll_container);
            remarkButton = itemView.findViewById(R.id.btn_remark);
            turnStatusView = itemView.findViewById(R.id.iv_turn_status);
            signalView = itemView.findViewById(R.id.signal);
            rssiView = itemView.findViewById(R.id.tv_rssi);
            lockIcon = itemView.findViewById(R.id.lock_iv);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {
        DeviceViewHolder holder = (DeviceViewHolder) holder_;
        DeviceAdapter.DeviceVO device = devices.get(position);
        String address = device.macAddress;
        boolean isOTAMode = OTAUtil.isOTA_MAC(address);
        // Image and category are looked up only while image is null. They are then kept on the
        // DeviceVO, so later binds of the same row skip the provider.
        if (device.image == null) {
            // A device in OTA mode is looked up by its stored category number rather than by
            // address, and the category the provider returns replaces the stored one.
            if (isOTAMode) {
                IProductInfoProvider productInfo = ((MyApp) BaseApplication.instance).productInfo;
                Integer categoryNumber = device.categoryNumber;
                IProductInfoProvider.IProductInfo info = productInfo.provide(categoryNumber);
                device.categoryNumber = info.getCategoryNumber();
                device.image = info.getMainImage();
                Log.d("固件升级","getCategoryNumber:" + info.getCategoryNumber());
                Log.d("固件升级","productInfo:" + info);
            } else {
                IProductInfoProvider.IProductInfo info = ((MyApp) BaseApplication.instance).productInfo.provide(address);
                device.categoryNumber = info.getCategoryNumber();
                device.image = info.getMainImage();
                Log.d("图标", "address:" + address);
                Log.d("图标", "getCategoryNumber:" + info.getCategoryNumber());
                Log.d("图标", "productInfo:" + info);
            }
        }
        holder.icon.setImageBitmap(device.image);
        // In OTA mode the row shows the DeviceVO's description; otherwise the name comes from
        // DeviceNameResolver, looked up by address.
        if(isOTAMode) {
            holder.nameView.setText(device.description);
        }else {
            holder.nameView.setText(DeviceNameResolver.getInstance().lookupDeviceName(address));
        }
        if(device.ids != null){
            holder.lockIcon.setVisibility(View.VISIBLE);
        }else {
            holder.lockIcon.setVisibility(View.GONE);
        }
        // Bars follow 10 dB bands. Below -90 gives 0 bars, -90 to -81 gives 1, and so on up to 4
        // bars for -60 to -2; -1 and above gives 0. For example, -75 falls in [-80, -70) and shows
        // 2 bars.
        holder.rssiView.setText("RSSI: " + devices.get(position).rssi);

        /** RSSI转信号格 **/
        if(device.rssi < -90){
            holder.signalView.setSignalLevel(0);
        }else if (device.rssi >= -90 && devices.get(position).rssi < -80){
            holder.signalView.setSignalLevel(1);
        }else if (device.rssi >= -80 && devices.get(position).rssi < -70){
            holder.signalView.setSignalLevel(2);
        }else if (device.rssi >= -70 && devices.get(position).rssi < -60){
            holder.signalView.setSignalLevel(3);
        }else if (device.rssi >= -60 && devices.get(position).rssi < -1){
            holder.signalView.setSignalLevel(4);
        }else {
            holder.signalView.setSignalLevel(0);
        }

        // A device missing from the app's device store shows the off icon, the same as one that
        // reports off.
        IScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(devices.get(position).macAddress);
        if(scanDevice != null){
            if(scanDevice.isTurnOn()){
                holder.turnStatusView.setImageResource(R.drawable.device_status_on);
            }else{
                holder.turnStatusView.setImageResource(R.drawable.device_status_off);

            }
        }else{
            holder.turnStatusView.setImageResource(R.drawable.device_status_off);
        }

        // Both listeners keep the position and DeviceVO from this bind, so they are replaced on
        // the next rebind.
        holder.container.setOnClickListener(new ItemClickListener(this,position,device));
        holder.remarkButton.setOnClickListener(new ForgetDeviceClickListener(this,position,device,holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        return new DeviceViewHolder(itemView);
    }


    public static class DeviceVO {
        public boolean selected;

        @com.google.gson.annotations.Expose
        public String macAddress;

        @com.google.gson.annotations.Expose
        public int state = -1;

        @com.google.gson.annotations.Expose
        public Integer categoryNumber;

        @com.google.gson.annotations.Expose
        public int flag = 0;

        @com.google.gson.annotations.Expose
        public String description = null;

        @com.google.gson.annotations.Expose
        public int[] ids = null;

        public transient Bitmap image;

        /**
         * Signal strength in dBm. The comparator sorts on it and onBindViewHolder turns it into
         * bars.
         */
        public int rssi = 1;

        public DeviceVO(String macAddress, int rssi) {
            this.macAddress = macAddress;
            this.rssi = rssi;
        }

        /**
         * The first call allocates ids at the input's length. Later calls copy into that same
         * array, so their input must be no longer than it. A shorter input leaves the trailing
         * entries as they were.
         */
        public void setIds(int[] ids) {
            if(this.ids == null)
                this.ids = new int[ids.length];
            for(int i = 0;i < ids.length;i++){
                this.ids[i] = ids[i];
            }
        }

        @Override
        public String toString() {
            return "DeviceVO{" +
                    "macAddress=" + macAddress +
                    ", categoryNumber=" + categoryNumber +
                    '}';
        }
    }

    public interface DeviceClickCallback {
        void onItemClick(int position, DeviceVO device);
    }

    /**
     * Sorted scan results; every structural change is reported through the callback built in the
     * constructor.
     */
    public androidx.recyclerview.widget.SortedList<DeviceVO> devices;

    /**
     * Rebinds every row at once, or, within refreshInterval of the last rebind, once that time is up,
     * so a burst of scan results (RSSI updates) redraws the list at most every 1.75 s.
     */
    public void refresh() {
        // Dropping every queued message first means at most one delayed rebind is pending. Example
        // with the 1750 ms interval: if lastUpdate is 10000 and now is 11000, only 1000 ms have
        // passed, so a task is posted for 11750. uptimeMillis uses the same time base that
        // postAtTime expects.
        handler.removeCallbacksAndMessages(null);
        long now = android.os.SystemClock.uptimeMillis();
        if (now - lastUpdate >= refreshInterval) {
            lastUpdate = now;
            notifyDataSetChanged();
        } else {
            handler.postAtTime(new AdapterRefreshTask(this), lastUpdate + refreshInterval);
        }
    }

    public DeviceAdapter() {
        devices = new androidx.recyclerview.widget.SortedList<>(DeviceVO.class, new androidx.recyclerview.widget.SortedListAdapterCallback(this) {
            @Override
            public int compare(Object o1, Object o2) {
                // The arguments are compared in reverse, so a higher RSSI sorts first; for
                // example, -50 comes before -80.
                return Integer.compare(((DeviceVO) o2).rssi, ((DeviceVO) o1).rssi);
            }

            @Override
            public boolean areContentsTheSame(Object item1, Object item2) {
                // DeviceVO does not override hashCode, so this compares Object's identity hash
                // codes.
                return ((DeviceVO) item1).hashCode() == ((DeviceVO) item2).hashCode();
            }
            @Override
            public boolean areItemsTheSame(Object item1, Object item2) {
                // A row's identity is its MAC address.
                return TextUtils.equals(((DeviceVO) item1).macAddress, ((DeviceVO) item2).macAddress);
            }

            // Every change rebinds the whole list (see refresh), so the fragment's observer, which
            // only hears full-dataset changes, keeps the empty view in step.
            @Override
            public void onInserted(int position, int count) {
                refresh();
            }

            @Override
            public void onRemoved(int position, int count) {
                refresh();
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                refresh();
            }

            @Override
            public void onChanged(int position, int count) {
                refresh();
            }
        });
    }

}
