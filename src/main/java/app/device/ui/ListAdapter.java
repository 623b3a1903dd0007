/*
 * RecyclerView adapter for ListItem rows. Each row shows the item's label as its title and a
 * visible icon, and clicking the title layout calls the item's listener with the adapter's
 * context. The constructor keeps the caller's list by reference, so ListViewBinder's items are
 * exactly what it displays.
 */
package app.device.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor replaces this with the caller's list, so the initial empty list only lasts
     * until then.
     */
    public ArrayList<ListItem> items = new ArrayList<>();
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(Context context);
    }

    public ListAdapter(Context context, ArrayList<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        View itemView = LogUtils.inflate(parent, R.layout.set_listadapter_l, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Binds nothing on purpose. RecyclerView calls the payload overload, whose default would
     * delegate here, but that overload is overridden below and does all the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position, List payloads) {
        ViewHolder vh = (ViewHolder) holder;
        ListItem item = items.get(position);
        vh.titleView.setText(item.label);
        vh.titleLayout.setOnClickListener(new ItemClickListener(this, item));
        vh.iconView.setVisibility(View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout titleLayout;
        public TextView titleView;
        public ImageView iconView;

        /**
         * Looks up the three views once per created row, so binding does not search for them
         * again.
         */
        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title_tv);
            titleLayout = view.findViewById(R.id.title_r);
            iconView = view.findViewById(R.id.content_iv);
        }
    }
}
