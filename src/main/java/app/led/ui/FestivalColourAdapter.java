/*
 * Shows each LedPreset in colours as its drawable in a grid cell and reports taps by position
 * through listener.
 */
package app.led.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.util.LogUtils;

import java.util.ArrayList;

public class FestivalColourAdapter extends RecyclerView.Adapter<FestivalColourAdapter.ColourViewHolder> {

    public Context context;

    /**
     * Holds the list that was passed in, not a copy, so the owner can change it and call
     * notifyDataSetChanged to refresh the grid.
     */
    public ArrayList<LedPreset> colours = new ArrayList<>();

    public FestivalColourAdapter(Context context, ArrayList<LedPreset> colors)
    {
        this.context = context;
        this.colours = colors;
    }

    @NonNull
    @Override
    public ColourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LogUtils.inflate(parent, R.layout.festivalcolouradapter_l, parent, false);
        ColourViewHolder viewHolder = new ColourViewHolder(view);

        return viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ColourViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.image.setImageDrawable(context.getDrawable(colours.get(position).getResImage()));
        // A new ItemClickListener per bind captures this position; it asks the adapter for
        // listener only when tapped.
        holder.image.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colours.size();
    }

    public static class ColourViewHolder extends RecyclerView.ViewHolder{

        public ImageView image;

        public ColourViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
        }
    }

    public interface OnItemOneClickListener {
        void onItemOneClick(int index);
    }

    /**
     * Stays null until a caller assigns it; while it is null, taps do nothing.
     */
    public OnItemOneClickListener listener = null;
}
