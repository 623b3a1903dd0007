/*
 * RecyclerView adapter for JointItem tiles: each row shows the item image with optional number and
 * mirror-side overlays, and a border on the selected row. The shared selectedPosition and listener
 * fields are read and changed by ItemClickListener, which moves the selection, redraws the
 * affected rows and forwards the click position.
 */
package app.picture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.util.LogUtils;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureHolder> {
    /**
     * Attached to tiles only at bind time, so rows bound before it was set get no click handler
     * until they are rebound.
     */
    public OnItemOneClickListener listener;
    public ArrayList<JointItem> items;
    public Context context;
    /**
     * Index of the highlighted row, with -1 for none; ItemClickListener updates it.
     */
    public int selectedPosition = -1;

    public static class PictureHolder extends RecyclerView.ViewHolder {
        public ImageView jointImage, jointNumImage, directionLeftImage, directionRightImage;
        public FrameLayout jointLayout;

        public PictureHolder(View v) {
            super(v);
            jointImage = v.findViewById(R.id.jointLayout_1);
            jointNumImage = v.findViewById(R.id.jointNum);
            directionLeftImage = v.findViewById(R.id.joint_directionL);
            directionRightImage = v.findViewById(R.id.joint_directionR);
            jointLayout = v.findViewById(R.id.joint_Layout);
        }

    }

    public interface OnItemOneClickListener {
        void onItemOneClick(int position);
    }

    public PictureAdapter(Context context, ArrayList<JointItem> items) {
        this.context = context;
        this.items = items;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(PictureHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every overlay below is set or cleared on each bind, because recycled holders keep the
        // images of the item they last showed.
        holder.jointImage.setImageDrawable(context.getResources().getDrawable(items.get(position).imageRes));

        //===================关节编号==========================
        if(items.get(position).jointNumber==-1) {
            holder.jointNumImage.setImageDrawable(null);
        }
        else {
            // jointNumber 1 to 4 picks the matching badge; any other value except -1 falls back to
            // the badge for 1.
            holder.jointNumImage.setImageDrawable(context.getResources().getDrawable(
                    items.get(position).jointNumber == 1 ? R.drawable.jointnum_1 :
                            items.get(position).jointNumber == 2 ? R.drawable.jointnum_2 :
                                    items.get(position).jointNumber == 3 ? R.drawable.jointnum_3 :
                                            items.get(position).jointNumber == 4 ? R.drawable.jointnum_4 : R.drawable.jointnum_1
            ));
        }
        //==========================================================
        if (items.get(position).direction == 0) {
            holder.directionLeftImage.setImageDrawable(context.getResources().getDrawable(
                    items.get(position).direction == 0 ? R.drawable.joitmirror_l :
                            items.get(position).direction == 1 ? R.drawable.joitmirror_r : R.drawable.joitmirror_l
            ));
            holder.directionRightImage.setImageDrawable(null);
        } else if (items.get(position).direction == 1) {
            holder.directionRightImage.setImageDrawable(context.getResources().getDrawable(
                    items.get(position).direction == 0 ? R.drawable.joitmirror_l :
                            items.get(position).direction == 1 ? R.drawable.joitmirror_r : R.drawable.joitmirror_l
            ));
            holder.directionLeftImage.setImageDrawable(null);
        } else {
            holder.directionRightImage.setImageDrawable(null);
            holder.directionLeftImage.setImageDrawable(null);
        }

        if(listener != null) {
            // A new handler is created per bind so that it carries the current position of this
            // holder.
            holder.jointImage.setOnClickListener(new ItemClickListener(PictureAdapter.this, position));
        }
        // The border goes only on the selected row; every other row is cleared, so a recycled
        // holder cannot keep an old highlight.
        if (selectedPosition == position) {
            // 设置选中效果的背景
            holder.jointLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_16_border));
        } else {
            // 恢复默认背景
            holder.jointLayout.setBackground(null);
        }
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LogUtils.inflate(parent, R.layout.picture_adapter_layout, parent, false);
        return new PictureHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

}
