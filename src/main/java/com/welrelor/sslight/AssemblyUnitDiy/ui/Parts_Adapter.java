/*
 * Shows the rows of the static `Parts_List_Class.localityData` list that `Parts_List` owns. Item
 * count and every binding read that list directly, and the adapter keeps no copy of its own. Each
 * row offers four actions. Edit copies the row into the shared `AssemblyUnitDiyProperty_Config`
 * and opens `SelectiveAreaLampNumber`. Delete, after a confirm dialog, sends a BLE command,
 * returns the part id to the free pool `PartsIdCount`, removes the row and posts
 * `REFRESH_Parts_LIST`. A long press opens a rename menu. A power toggle replaces the row with a
 * flipped copy and resends zone on/off for the whole list.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupText_Select;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupText_Select_Adapter;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ble.command2.TwoValueCmd;
import app.mural.diy.MuralPropertyList;
import app.mural.MuralUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import static com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config;
import static com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List.Parts_List_Class;

public class Parts_Adapter extends RecyclerView.Adapter<Parts_Adapter.ViewHolder> {

    public Context context;

    /**
     * Entries for the long-press popup. The constructor adds its one entry, the rename label,
     * which index 0 in `PopupText_Select_init` handles.
     */
    public ArrayList<String> list_name = new ArrayList<>();

    /**
     * Position of the row drawn with the selected border. The default of -1 matches no row, so
     * every row gets the unselected background until this is set.
     */
    public int checked_MoreBottomClass = -1;

    public Parts_Adapter(Context context) {
        this.context = context;
        list_name.add(((MyApp) BaseApplication.instance).getResources().getString(R.string.ModifyNameImage));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parts_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Name, logo and power state all come from the shared list at this position, so the list
        // must not shrink between a notify and the bind.
        holder.tv_diy_name.setText(Parts_List_Class.localityData.get(position).PartsName);
        // A part with no `LOGO` bitmap falls back to the default parts icon.
        if (Parts_List_Class.localityData.get(position).LOGO == null) {
            holder.iv_device_img.setImageDrawable(getContext().getResources().getDrawable(R.drawable.parts_d_icon));
        } else {
            holder.iv_device_img.setImageBitmap(Parts_List_Class.localityData.get(position).LOGO);
        }

        holder.iv_redact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d("部件DIY", "position:" + position);

                // The row is copied into the shared config before the editor opens. The editor
                // also receives the part id and the row position.
                AssemblyUnitDiyProperty_Config.copy(Parts_List_Class.localityData.get(position));

                SelectiveAreaLampNumber.start(getContext(),AssemblyUnitDiyProperty_Config.PartsId,position);
            }
        });

        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                builder.content = getContext().getResources().getString(R.string.confirm_the_dissolution_group);
                builder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is deleted before the host listener runs, so the freed id is
                        // already back in `PartsIdCount` when the host decides whether the add
                        // button shows.
                        Delete_Function(position);

                        if (onClickListener_this != null) {
                            onClickListener_this.iv_deleteListener();
                        }
                    }
                };
                builder.create().show();
            }
        });

        holder.sml_swipe.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupText_Select_init(v, position);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        holder.iv_onOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int powerSwitch = Parts_List_Class.localityData.get(position).powerSwitch;
                // A fresh copy is flipped and stored in place of the original object. A
                // `powerSwitch` of 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
                AssemblyUnitDiyProperty data = new AssemblyUnitDiyProperty();
                data.copy(Parts_List_Class.localityData.get(position));

                if (powerSwitch == 1) {
                    data.powerSwitch = 0;
                } else {
                    data.powerSwitch = 1;
                }

                Parts_List_Class.localityData.set(position,data);
                // Zone on/off is sent for the full list after the replacement, so the new state is
                // included. `notifyItemChanged` then redraws this row's icon.
                DiyGlobalPartsConfig.Send_ZoneOnOff(Parts_List_Class.localityData);
                notifyItemChanged(position);
            }
        });

        // Only the value 1 shows the on icon; every other value shows off.
        if (Parts_List_Class.localityData.get(position).powerSwitch == 1) {
            holder.iv_onOff.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_power_on));
        }else {
            holder.iv_onOff.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_power_off));
        }

        int checkedPosition = checked_MoreBottomClass;

        if (checkedPosition == position) {
            holder.ll_container.setBackground(getContext().getDrawable(R.drawable.bg_12_border));
        }else {
            holder.ll_container.setBackground(getContext().getDrawable(R.drawable.bg_12_unselected));
        }
    }

    public void setNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // The count is read straight from the shared list, so any change to that list must be
        // followed by a notify call.
        return Parts_List_Class.localityData.size();
    }

    public Context getContext() {
        return context;
    }

    public onClickListener onClickListener_this;

    public void setOnClickListener_this(onClickListener onClickListener_this) {
        this.onClickListener_this = onClickListener_this;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView       tv_diy_name;
        public ImageView      iv_redact;
        public ImageView      iv_delete;
        public LinearLayout   ll_container;
        public ImageView iv_onOff;
        public ImageView      iv_device_img;
        public LinearLayout sml_swipe;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_diy_name = itemView.findViewById(R.id.tv_diy_name);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_redact = itemView.findViewById(R.id.iv_redact);
            sml_swipe = itemView.findViewById(R.id.sml_swipe);
            ll_container = itemView.findViewById(R.id.ll_container);
            iv_onOff = itemView.findViewById(R.id.iv_onOff);
            iv_device_img = itemView.findViewById(R.id.iv_device_img);
        }
    }

    public void setChecked(int position) {
    }

    public interface onClickListener {
        void iv_deleteListener();
    }

    public void Delete_Function(int position) {
        // Sends a `TwoValueCmd` of the part id and byte 1 to every address in `bleModel.macList`.
        // The add path in `Parts_List` sends the same command type with byte 0.
        TwoValueCmd zoneCommand = new TwoValueCmd(Parts_List_Class.localityData.get(position).PartsId, (byte) 1);
        MyApp ble = ((MyApp) BaseApplication.instance);
        BleModel bleModel = ble.getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, zoneCommand, null, null);
        // The id is returned to the free pool before the row is removed. `Parts_List` hands out
        // `PartsIdCount.get(0)` on the next add.
        Parts_List_Class.PartsIdCount.add(Parts_List_Class.localityData.get(position).PartsId);
        Parts_List_Class.localityData.remove(position);
        // No per-item remove notify happens here. The `Parts_List` observer of this event runs
        // `Refresh_DIY_List`, which updates the hint and calls `notifyDataSetChanged`.
        LiveEventBus.get("REFRESH_Parts_LIST").post(new RefreshDiyListEvent(1));
    }

    public void PopupText_Select_init(View view,int position) {
        PopupText_Select popupText_select = new PopupText_Select(getContext(),view,list_name);
        // The popup is offset by 100 and -200. Only menu index 0 (rename) acts: it copies the row
        // into the shared config, then opens `Parts_Rename` with the row position.
        popupText_select.SetXYOff(100,-200).SetAdapterListener(new PopupText_Select_Adapter.onClickListener() {
            @Override
            public void listListener(int menuIndex) {

                Log.d("PopupText_Select", "position:" + menuIndex);

                if (menuIndex == 0) {
                    //重命名

                    AssemblyUnitDiyProperty_Config.copy(Parts_List_Class.localityData.get(position));

                    Parts_Rename.start(getContext(),position);
                }
            }
        });

        popupText_select.show();
    }

    public void sml_swipe_onClick(int position) {

        MuralPropertyList ledLightInfo = MuralUtils.loadMuralProperty(position);
        MuralUtils.setProgress(ledLightInfo.sceneId);
        //发送所有灯组的指令
        for (int i = 0; i < ledLightInfo.effects.size(); i++) {
            MuralUtils.sendFountainParam(ledLightInfo.effects.get(i));
        }
        Log.d("喷泉灯", ledLightInfo.toString());
    }

}
