/*
 * Binds each entry of the shared Parts_List.Parts_List_Class.IODeployProperty_Class list to a row
 * showing the IO's fixed name, its type name, its remark and a power-on switch. The row count is
 * the list's size, and every bind reads the list anew, so a setNotifyDataSetChanged call after
 * outside edits redraws all rows. Toggling the switch swaps an edited copy into the list and sends
 * it at once through DiyGlobalPartsConfig.ToyIOControlConfig. Tapping the row body opens
 * configIOUI for that index.
 */
package com.welrelor.sslight.AssemblyUnitDiy.configIO;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.widget.MyLSwitch;

public class configIOListAdapter extends RecyclerView.Adapter<com.welrelor.sslight.AssemblyUnitDiy.configIO.configIOListAdapter.ViewHolder> {

    public Context context;
    public Context getContext() {
        return context;
    }


    //标记当前哪个被选中
    public int checked_MoreBottomClass = -1;


    public configIOListAdapter(Context context) {
        this.context=context;
    }


    @NonNull
    @Override
    public configIOListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.configiolistadapter_layout,parent,false);
        return new com.welrelor.sslight.AssemblyUnitDiy.configIO.configIOListAdapter.ViewHolder(itemView);
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull configIOListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // ListName is indexed by row position and IOName by the entry's type field, so both arrays
        // must cover every position and every stored type value.
        holder.IO_name.setText(IODeployProperty.ListName[position]);
        holder.IO_type.setText(IODeployProperty.IOName[Parts_List.Parts_List_Class.IODeployProperty_Class.get(position).type]);

        // The switch is set only when its state differs from the stored value; 0 means off and any
        // other value means on.
        if(Parts_List.Parts_List_Class.IODeployProperty_Class.get(position).PowerOnOff==0){
            if(holder.sw_onOff.checked) holder.sw_onOff.setChecked(false);
        }else {
            if(!holder.sw_onOff.checked) holder.sw_onOff.setChecked(true);
        }

        // position is captured at bind time; on each click the listener re-reads the entry at that
        // index from the list.
        View.OnClickListener swOnClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("摆件DIY"," holder.sw_onOff:"+holder.sw_onOff.checked);
                // Edits a copy and then swaps it in with set, so the list ends up holding a new
                // object. PowerOnOff 0 turns into 1, and any other value turns into 0. Example: 1
                // becomes 0 and the switch unchecks.
                IODeployProperty tmp= new IODeployProperty();
                tmp.copy(Parts_List.Parts_List_Class.IODeployProperty_Class.get(position));
                tmp.PowerOnOff=tmp.PowerOnOff==0?1:0;
                holder.sw_onOff.setChecked(tmp.PowerOnOff==0?false:true);
                Parts_List.Parts_List_Class.IODeployProperty_Class.set(position,tmp);
                DiyGlobalPartsConfig.ToyIOControlConfig(position,tmp);
            }
        };
        // The surrounding layout and the switch share this listener, so a tap on either one
        // toggles once.
        holder.ll_onOff.setOnClickListener(swOnClick);
        holder.sw_onOff.setOnClickListener(swOnClick);



        holder.tv_remark.setText(Parts_List.Parts_List_Class.IODeployProperty_Class.get(position).Remarks);


        holder.sml_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the two-argument start, so configIOUI reads start_Flag as 0 and edits this
                // same Parts_List list at position.
                configIOUI.start(getContext(),position);

            }
        });



    }


    @Override
    public int getItemCount() {
        // The list must be non-null before the adapter is attached; configIOList's dataInit sees
        // to this before UIInit attaches it.
        return Parts_List.Parts_List_Class.IODeployProperty_Class.size();
    }


    public void setChecked(int checked_MoreBottomClass){
        this.checked_MoreBottomClass=checked_MoreBottomClass;
    }


    //刷新
    @SuppressLint("NotifyDataSetChanged")
    public void setNotifyDataSetChanged(){
        notifyDataSetChanged();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView IO_type;
        public TextView IO_name;
        public TextView tv_remark;
        public ImageView iv_more;
        public MyLSwitch sw_onOff;
        public LinearLayout sml_swipe;
        public LinearLayout ll_onOff;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);



            IO_type=itemView.findViewById(R.id.IO_type);
            IO_name=itemView.findViewById(R.id.IO_name);
            tv_remark=itemView.findViewById(R.id.tv_remark);
            iv_more=itemView.findViewById(R.id.iv_more);
            sw_onOff=itemView.findViewById(R.id.sw_onOff);
            sml_swipe=itemView.findViewById(R.id.sml_swipe);
            ll_onOff=itemView.findViewById(R.id.ll_onOff);



        }
    }


}
