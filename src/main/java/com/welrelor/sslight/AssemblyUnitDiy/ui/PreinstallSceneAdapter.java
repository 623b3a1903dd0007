/*
 * RecyclerView adapter that shows a list of strings as tiles, with one tile highlighted at a time.
 * Select_Scene_Num holds the highlighted position. A tap stores that position, reports it through
 * OnItemClickListener and rebinds every row, so the old tile loses its border and the new one
 * gains it. setScene_Adapter_List and setSelect_Scene_Num do not refresh anything themselves, so
 * callers follow them with setNotifyDataSetChanged or setNotifyItemChanged.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;

public class PreinstallSceneAdapter extends RecyclerView.Adapter<PreinstallSceneAdapter.ViewHolder> {

    public Context context ;

    public ArrayList<String> scene_Adapter_List = new ArrayList<>();

    private OnItemClickListener listener;

    /**
     * Starts at 0, so the first row is highlighted until a tap or a call to setSelect_Scene_Num
     * changes it.
     */
    private int Select_Scene_Num = 0;

    public Context getContext() {

        return this.context;

    }

    public PreinstallSceneAdapter(Context context) {

        this.context = context;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout tv_FrameLayout ;

        public TextView tvText ;

        public View blue_View ;

        public ViewHolder(View itemView) {

            super(itemView);

            tvText = (TextView) itemView.findViewById(R.id.tv_text);

            // 获得控件对象
            tv_FrameLayout = (FrameLayout) itemView.findViewById(R.id.tv_FrameLayout);

            blue_View = itemView.findViewById(R.id.blue_View);
            // blue_View is hidden when each holder is built, and binding never shows it again.
            blue_View.setVisibility(View.GONE);

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(PreinstallSceneAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // 设置数据
        holder.tvText.setText(scene_Adapter_List.get(position));

        // listener is used without a null check, so setListener must be called before any tile can
        // be tapped.
        holder.tv_FrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select_Scene_Num = position;
                Log.d("部件DIY","Select_Scene_Num"+Select_Scene_Num);
                listener.onItemOneClick(position);

                // A full refresh is needed because both the old and the new tile change
                // background; a single notifyItemChanged would leave the old border in place.
                setNotifyDataSetChanged();

            }
        });

        // The background is set on every bind, so a recycled holder never keeps the border from a
        // row it showed before.
        holder.tv_FrameLayout.setBackground(getContext().getDrawable(Select_Scene_Num ==position?R.drawable.bg_12_border:R.drawable.bg_12_unselected));

    }

    @Override
    public int getItemCount() {

        return scene_Adapter_List.size();

    }

    @Override
    public PreinstallSceneAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 将自定义的布局文件转化成View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.morebottomadapter_layout, parent, false);
        //创建一个ViewHolder
        return new ViewHolder(view);

    }

    public void setListener(OnItemClickListener listener) {

        this.listener = listener;

    }

    public void setNotifyDataSetChanged() {

        notifyDataSetChanged();

    }

    public void setNotifyItemChanged(int i) {

        notifyItemChanged(i);

    }

    /**
     * The list is replaced by reference, so later changes the caller makes to it show up at the
     * next bind.
     */
    public void setScene_Adapter_List(ArrayList<String> scene_Adapter_List) {

        this.scene_Adapter_List = scene_Adapter_List;

    }

    public interface OnItemClickListener {

        void onItemOneClick(int position);

    }

    public void setSelect_Scene_Num(int select_Scene_Num) {

        Select_Scene_Num = select_Scene_Num;

    }

}
