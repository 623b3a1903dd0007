/*
 * Shows SceneItem thumbnails in a RecyclerView. Each bind attaches fresh click and long-click
 * listeners that capture the item and its position, then sets a highlighted or plain background
 * from the selection state. A full bind, with no payload, also loads the thumbnail through Glide.
 * A payload bind, which ItemClickListener triggers when it toggles selection, only redraws the
 * border and skips the image reload.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrelor.hellofairy.R;

import java.util.ArrayList;
import java.util.List;

public  class DiyItemAdapter  extends RecyclerView.Adapter {
    public Context context;
    /**
     * While null, ItemClickListener and ItemLongClickListener do nothing on a tap.
     */
    public AdapterCallback callback = null;
    public ArrayList<SceneItem> items = new ArrayList<>();
    /**
     * -1 means no single item is selected, because no position equals it.
     */
    public int selectedPosition = -1;
    /**
     * Stays null until the first click creates it; once it is non-null, it overrides
     * selectedPosition when backgrounds are chosen.
     */
    public ArrayList<Integer> selectedPositions;

    public DiyItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * RecyclerView calls the three-argument overload below, and the default of that overload would
     * delegate here; because it is overridden, all binding happens there and this one is left
     * empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, @SuppressLint("RecyclerView") int position, List payloads) {
        ItemViewHolder holder = (ItemViewHolder) _holder;
        SceneItem item = items.get(position);
        holder.frame.setOnClickListener(new ItemClickListener(this, item, position));
        holder.frame.setOnLongClickListener(new ItemLongClickListener(this, item, position));


        // This background is provisional; the multi-selection check below replaces it whenever
        // selectedPositions exists.
        if (position == selectedPosition) {
            holder.frame.setBackgroundResource(R.drawable.bg_2_border);
        } else {
            holder.frame.setBackgroundResource(R.drawable.style_scene_tab);
        }

        if (selectedPositions != null) {
            if (selectedPositions.contains(position)) {
                holder.frame.setBackgroundResource(R.drawable.bg_2_border);
            } else {
                holder.frame.setBackgroundResource(R.drawable.style_scene_tab);
            }
        }
        // An empty payload list means a full bind of a new or recycled view. A non-empty list
        // comes from notifyItemChanged with "click" or "no_click", which only needs the background
        // set above.
        if (payloads.isEmpty()) {
            Log.d("gifdiy", "position:" + position);

            // A zero-length thumbnail skips the Glide request entirely. A null thumbnail would
            // throw here.
            if (item.thumbnail.length != 0) {
                ImageView image = holder.image;
                RequestOptions requestOptions = new RequestOptions().
                        placeholder(R.drawable.default_image).
                        override(130, 130);

                // The image is scaled to 130x130 pixels, and the placeholder shows while it loads.
                Glide.with(context).load(item.thumbnail).apply(requestOptions).into(image);
            }
        } else {
            Log.d("gifdiy", new StringBuilder("position:").append(payloads.get(0)).toString());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diy_scene_list_adapter_layout, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * The interface is empty; listeners cast it to TolListAdapterCallback to reach the TolList
     * screen.
     */
    public interface AdapterCallback {

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View frame;

        public ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_img);
            frame = view.findViewById(R.id.frame_LinearLayout);
        }
    }
}
