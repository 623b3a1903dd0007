/*
 * Shows the scene items of the bottom dialog as a grid of labelled tiles. Each bind shows a
 * collected indicator, highlights the tile equal to the shared selected item, and attaches a click
 * listener for its position. Callers change selected through setSelected and must then notify the
 * adapter so the highlights are redrawn.
 */
package app.more.bottom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;
import java.util.Objects;


public class MoreBottomAdapter extends RecyclerView.Adapter {

    public ArrayList<MoreBottomItem> items = new ArrayList<>();

    /**
     * The single object rows are compared against; setSelected overwrites its fields instead of
     * replacing it, so any holder of this reference sees the change.
     */
    public MoreBottomItem selected = new MoreBottomItem();

    public Context context;

    /**
     * Must be a MoreBottomSelector when a tile is clicked, because MoreItemClickListener casts it
     * to reach the dialog.
     */
    public MoreItemSelector selector;


    public MoreBottomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies every field of item into selected; throws NullPointerException if selected is null.
     * Does not redraw by itself.
     */
    public void setSelected(MoreBottomItem item) {
        Objects.requireNonNull(selected).collected = item.collected;
        selected.num = item.num;
        selected.sceneId = item.sceneId;
        selected.label = item.label;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        MoreViewHolder moreViewHolder = (MoreViewHolder) holder;

        moreViewHolder.title.setText(items.get(position).label);

        // A new listener per bind captures the position this holder now shows, since holders are
        // reused.
        moreViewHolder.background.setOnClickListener(new MoreItemClickListener(this, position));

        boolean contains = items.get(position).collected;


        // INVISIBLE keeps the indicator's space, so labels do not shift between collected and
        // uncollected tiles.
        if (contains) {
            moreViewHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            moreViewHolder.indicator.setVisibility(View.INVISIBLE);
        }

        // Uses MoreBottomItem.equals, which ignores collected, so toggling collection keeps the
        // highlight on the same tile.
        if (items.get(position).equals(selected)) {
            Log.d("MoreBottomAdapter", "contains1:" + items.get(position).toString());

            moreViewHolder.background.setBackground(context.getDrawable(R.drawable.bg_12_border));

        } else {

            Log.d("MoreBottomAdapter", "contains2");

            moreViewHolder.background.setBackground(context.getDrawable(R.drawable.bg_12_unselected));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.morebottomadapter_layout, viewGroup, false);
        return new MoreViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public View indicator;

        public FrameLayout background;

        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_text);
            background = itemView.findViewById(R.id.tv_FrameLayout);
            indicator = itemView.findViewById(R.id.blue_View);
        }
    }


    /**
     * Has no methods; it only carries the dialog reference that click listeners read.
     */
    public interface MoreItemSelector {
    }
}
