/*
 * RecyclerView adapter that always reports 20 items, inflates each from the video thumb item
 * layout, and binds every position to the same drawable, so all rows look alike. The holder caches
 * the ImageView found by the thumb id, so binding needs no view lookup.
 */
package app.thumb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

public class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;

    public ThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the view itself while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_thumb_item_layout, parent, false);
        return new ThumbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ((ThumbViewHolder) holder).thumbView.setImageDrawable(context.getResources().getDrawable(R.drawable.home_select_gif_z_fold));
    }

    public static class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView;
        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
        }
    }
}
