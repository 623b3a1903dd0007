/*
 * Lists scenes in a RecyclerView, wrapping each SceneInfo as a SceneItem. Items whose scene id is
 * 0x22 use a status layout with the battery level, an energy-saving switch and, when
 * GifUtils.overrideEnabled is set, sunlight, USB, forced-switch and voltage readouts; other items
 * show the scene image. Status values live in a single ViewState, and each setter notifies the row
 * position that onBindViewHolder last recorded for a status item. Taps on any row reach
 * itemClickListener through SceneItemClickListener, and switch taps go through
 * PowerSwitchClickListener, which sends a power-mode command.
 */
package scene.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfo;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.widget.MyLSwitch;

import app.ble.command2.LightMode2;
import app.core.GifUtils;
import app.diy.scene.LanleRioSender;
import app.ui.adapter.ItemViewHolder;
import app.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter {

    public final List<SceneItem> items = new ArrayList<>();

    /**
     * Passed to getSceneImage to pick the resource image for image rows; setting it does not
     * refresh any rows by itself.
     */
    public LightMode2 workMode = LightMode2.MODE_NULL;

    public SceneAdapter.ViewState viewState = new SceneAdapter.ViewState();

    public SceneAdapter(List<SceneInfo> infos) {
        items.clear();
        for (SceneInfo info : infos) {
            items.add(new SceneItem(info));
        }
    }

    public boolean hasSpecialScene() {

        for (SceneItem item : items) {
            if (item.isSpecialScene()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike setEnergySavingMode, this notifies the row even when the level is unchanged.
     */
    public void setBatteryLevel(String batteryLevel) {
        viewState.batteryLevel = batteryLevel;
        this.notifyItemChanged(viewState.position);

    }

    public void setEnergySavingMode(boolean energySavingMode) {

        if (viewState.energySaving != energySavingMode) {
            viewState.energySaving = energySavingMode;
            this.notifyItemChanged(viewState.position);
        }

    }

    /**
     * Any non-zero pin value counts as on, so setSwitchStates(0, 3, 1) gives sunlight false, USB
     * true and forced true.
     */
    public void setSwitchStates(int sunlight, int usb, int forced) {

        if (sunlight == 0) {//太阳能引脚
            viewState.sunlight = false;
        } else {
            viewState.sunlight = true;
        }

        if (usb == 0) {//USB引脚

            viewState.usb = false;
        } else {
            viewState.usb = true;
        }


        if (forced == 0) {
            viewState.forcedSwitch = false;
        } else {
            viewState.forcedSwitch = true;
        }

        this.notifyItemChanged(viewState.position);
    }

    /**
     * Type 2 marks the status row; onCreateViewHolder inflates item_scene for type 1 and
     * item_scene_betty for any other type.
     */
    @Override
    public int getItemViewType(int position) {
        SceneItem item = items.get(position);
        if (item.isSpecialScene()) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scene_betty, parent, false);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.itemView.getContext().getResources();
        final SceneItem item = items.get(position);

        if (item.isSpecialScene()) {

            // Records where the status row sits so the setters above can refresh it; until then
            // the position stays 0.
            viewState.position = position;

            viewHolder.textOf(R.id.tv_battery_level, viewState.batteryLevel);

            MyLSwitch switchView = (MyLSwitch) viewHolder.getView(R.id.sb_energy_saving_mode_switch);
            switchView.setChecked(viewState.energySaving);
            MyApp app = (MyApp) BaseApplication.instance;
            // Product info is chosen by LanleRioSender.selectedIndex.
            ProductInfo currentProductInfo = app.productInfo.getProductInfo(LanleRioSender.selectedIndex);
            // Without a PID config neither branch runs, so the energy-saving and battery views
            // keep their layout defaults.
            if (currentProductInfo.getPIDConfig_this() != null) {

                if (currentProductInfo.getPIDConfig_this().app.scene.energySaving) {
                    viewHolder.getView(R.id.ll_container_energy_saving_mode).setVisibility(View.VISIBLE);

                } else {
                    viewHolder.getView(R.id.ll_container_energy_saving_mode).setVisibility(View.GONE);
                    viewHolder.getView(R.id.iv_battery_level).setVisibility(View.VISIBLE);

                    String oldString = viewState.batteryLevel;

                    // Keeps only digits and dots: "80%" becomes 80 and the full icon, "40%" the
                    // half icon and "20%" the quarter icon, while the default "-" becomes empty
                    // and leaves the icon unchanged.
                    oldString = oldString.replaceAll("[^\\d.]", "");

                    // An empty result means no level, so the previous icon is kept.
                    if (oldString != null && oldString.length() > 0) {

                        // The cast truncates, so "74.9" gives 74 and the middle icon.
                        int a = (int) Double.parseDouble(oldString);
                        if (a >= 75) {
                            viewHolder.setImageDrawable(R.id.iv_battery_level, ((MyApp) BaseApplication.instance).getResources().getDrawable(R.drawable.bigbattery100));
                        } else if (a < 75 && a >= 35) {
                            viewHolder.setImageDrawable(R.id.iv_battery_level, ((MyApp) BaseApplication.instance).getResources().getDrawable(R.drawable.bigbattery50));
                        } else if (a < 35) {

                            viewHolder.setImageDrawable(R.id.iv_battery_level, ((MyApp) BaseApplication.instance).getResources().getDrawable(R.drawable.bigbattery25));
                        }
                    }
                    Log.d("电池显示", viewState.batteryLevel);
                    Log.d("电池显示", oldString);
                }
            }


            // These readouts override the visibility set above and hide the battery and
            // energy-saving containers whatever the PID config says.
            if (GifUtils.overrideEnabled) {
                viewHolder.getView(R.id.ll_container_battery_level).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_container_energy_saving_mode).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_container_sunlight).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_container_USB).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_container_ForcedSwitch).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_BatteryVoltage).setVisibility(View.VISIBLE);
                viewHolder.textOf(R.id.tv_sunlight, Boolean.toString(viewState.sunlight));
                viewHolder.textOf(R.id.tv_USB, Boolean.toString(viewState.usb));
                viewHolder.textOf(R.id.tv_Forcedswitch, Boolean.toString(viewState.forcedSwitch));
                viewHolder.textOf(R.id.tv_batteryVoltage, viewState.batteryVoltage + "V");
            }


            // A new listener is attached on each bind, and it reads the switch state only when
            // tapped.
            switchView.setOnClickListener(new PowerSwitchClickListener(this, switchView));

        } else {

            SceneInfo sceneInfo = item.sceneInfo;

            // Image rows use a resource image chosen by workMode when no image address is set, and
            // the info's bitmap otherwise.
            if (TextUtils.isEmpty(sceneInfo.getSceneImage_address())) {

                viewHolder.imageRes(R.id.iv_scene_image, sceneInfo.getSceneImage(workMode));

            } else {
                viewHolder.setImageBitmap(R.id.iv_scene_image, sceneInfo.getSceneImage_Bitmap());
            }
        }

        // The click listener captures the position at bind time.
        viewHolder.itemView.setOnClickListener(new SceneItemClickListener(this, position, item));
    }

    /**
     * While this is null, row taps are ignored.
     */
    public OnItemClickListener itemClickListener = null;

    public static class SceneItem {

        public final SceneInfo sceneInfo;

        public SceneItem(SceneInfo sceneInfo) {
            this.sceneInfo = sceneInfo;
        }

        public boolean isSpecialScene() {
            return sceneInfo.getSceneId() == 0x22;
        }
    }

    /**
     * One instance per adapter, shared by the status rows; the strings start as "-" until they are
     * set, so the voltage reads "-V" before any update.
     */
    public class ViewState {
        public String batteryLevel = "-";
        public boolean energySaving = false;
        public boolean sunlight = false;
        public boolean usb = false;
        public boolean forcedSwitch = false;
        public String batteryVoltage = "-";
        public int position;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, SceneItem item);
    }


}
