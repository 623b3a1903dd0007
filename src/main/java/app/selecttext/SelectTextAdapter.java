/*
 * RecyclerView adapter showing one text row per string in items. It draws the row at selectedIndex
 * in blue (0x0099ff) and all others in white. Each bind attaches a SelectTextItemClickListener
 * holding that row's position; a click reports the position, moves selectedIndex and redraws every
 * row. The Context argument is not used.
 */
package app.selecttext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;

public class SelectTextAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items = new ArrayList<>();
    public OnItemSelectListener listener;
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    public int selectedIndex = 0;

    public SelectTextAdapter(Context context) {
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selecttextadapter_l, parent,false);
        return new SelectTextAdapter.TextViewHolder(view);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        textViewHolder.textView.setTextColor(selectedIndex == position? Color.rgb(0,0x99,0xff):Color.WHITE);
        textViewHolder.textView.setText(items.get(position));
        // A new listener is made on each bind, so the position it holds matches the row as last
        // bound; a full redraw after a click rebinds every row.
        textViewHolder.textView.setOnClickListener(new SelectTextItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textV);
        }
    }
}
