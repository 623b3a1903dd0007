/*
 * RecyclerView adapter that shows each bitmap in the public bitmaps list as one row inflated from
 * picture_list_adapter_l. Binding happens in the payload overload, which RecyclerView calls on
 * every bind. That overload stretches the image to the parent's width and shows bitmaps[position].
 * The item count is the list size, and callers fill bitmaps directly, so they must notify the
 * adapter themselves.
 */
package app.gif.tailor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;
import java.util.List;

public class PictureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Bitmap> bitmaps = new ArrayList<>();

    public PictureListAdapter(Context context) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;

        // Only the width is overwritten on each bind; the height from the row layout is kept.
        ViewGroup.LayoutParams imageViewParams = pictureViewHolder.imageView.getLayoutParams();
        imageViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pictureViewHolder.imageView.setLayoutParams(imageViewParams);
        // Each bind sets a fresh bitmap, so a recycled holder never keeps the previous row's
        // image.
        pictureViewHolder.imageView.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_list_adapter_l, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        /**
         * Looks the image view up once per holder, so binding does not repeat findViewById.
         */
        public PictureViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_img);
            view.findViewById(R.id.frame_LinearLayout);
        }
    }
}
