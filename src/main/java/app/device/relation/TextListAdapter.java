/*
 * RecyclerView adapter that shows each string of items in one text row inflated from
 * text_dialogadapter_layout.
 */
package app.device.relation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;

public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set before the adapter is attached, because getItemCount and binding call it
     * directly and a null list throws.
     */
    public ArrayList<String> items;


    /**
     * The context argument is not stored; views are inflated from the parent's context instead.
     */
    public TextListAdapter(Context context) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only TextViewHolder, whatever the view
        // type.
        TextViewHolder imageHolder = (TextViewHolder) holder;
        imageHolder.textView.setText(items.get(position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_dialogadapter_layout, parent, false);
        return new TextViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain historyText; otherwise textView is null and binding
            // throws.
            textView = itemView.findViewById(R.id.historyText);
        }
    }
}
