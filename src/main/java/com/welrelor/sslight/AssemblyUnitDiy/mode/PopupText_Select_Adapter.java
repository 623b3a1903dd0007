package com.welrelor.sslight.AssemblyUnitDiy.mode;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 长按弹出的文字选项列表（复制、重命名、上传……），点击回调选项序号。
 */
public class PopupText_Select_Adapter extends RecyclerView.Adapter<PopupText_Select_Adapter.ViewHolder> {

    public interface onClickListener {
        void listListener(int position);
    }

    public final ArrayList<String> list_name;
    public onClickListener listener;

    public PopupText_Select_Adapter(ArrayList<String> list_name) {
        this.list_name = list_name;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * density);
        text.setPadding(pad * 2, pad, pad * 2, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.text.setText(list_name.get(position));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.listListener(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list_name.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public ViewHolder(TextView itemView) {
            super(itemView);
            this.text = itemView;
        }
    }
}
