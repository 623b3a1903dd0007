package app.velnovia;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.DiyLampBeadsCanvasView;
import com.welrelor.sslight.ui.diy_picture.RectCanvasHelp;

import app.diy.model.EffectMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists scene groups as animated canvas tiles with two highlight rules. In choose mode a tile is
 * highlighted when its scene is in chosenScenes; otherwise only the tile at selectedPosition is.
 * setSceneList enters choose mode and setChooseNum leaves it, each followed by a full redraw.
 * Tiles wire a collect icon to VelnoViaConfirmListener and the canvas to VelnoViaToggleListener.
 */
public class VelnoViaAdapter extends RecyclerView.Adapter {

    /**
     * Must be a scene_loop_list_Fragment.SceneSelectHandler, because both tile listeners cast it
     * to reach the fragment.
     */
    public OnSceneSelectListener listener = null;
    public List<SceneGroup> groups = new ArrayList<>();
    /**
     * Chooses which highlight rule onBindViewHolder applies.
     */
    public boolean chooseMode = false;
    public ArrayList<VelnoViaItem> chosenScenes = new ArrayList<>();
    private EffectMode effectMode = EffectMode.STATIC;
    public String label = "";
    public int selectedPosition = 0;

    /**
     * Keeps the given list itself, not a copy, and redraws all rows whatever notify holds.
     */
    public void setSceneList(ArrayList<VelnoViaItem> scenes, boolean notify) {
        this.chosenScenes = scenes;
        chooseMode = true;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d("场景循环", "onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_loop_list_adapter_layout, parent, false);
        return new VelnoViaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        VelnoViaViewHolder holder_this = (VelnoViaViewHolder) holder;
        SceneGroup group = groups.get(position);
        // Uses VelnoViaItem.equals, the same matching the toggle listener uses to add and remove.
        boolean contains = chooseMode ? chosenScenes.contains(group.scene) : position == selectedPosition;
        if (contains) {
            holder_this.frame.setBackgroundResource(R.drawable.bg_2_border);
        } else {
            holder_this.frame.setBackgroundResource(R.drawable.style_scene_tab_1);
        }

        holder_this.canvas.setShow(true);
        // Needs at least one frame. A first frame of, say, 484 entries takes RectCanvasHelp(30,
        // 30, 1); one of 400 or fewer takes RectCanvasHelp(20, 20, 1).
        if (group.pixels.get(0).length > 400) {
            holder_this.canvas.setCanvasHelp(new RectCanvasHelp(30, 30, 1));
        } else {
            holder_this.canvas.setCanvasHelp(new RectCanvasHelp(20, 20, 1));
        }
        // Shared static speed, written by SpeedSeekListener and VelnoViaDataObserver; tiles bound
        // earlier keep their old value until rebound.
        holder_this.canvas.setSpeed(DiyGlobalPictureConfig.diy_picture_speed);
        holder_this.canvas.setPictureAnimatr(group.scene.direction);
        holder_this.canvas.setPictureData(group.pixels);

        // New listeners per bind capture the position this reused holder now shows.
        holder_this.collectIcon.setOnClickListener(new VelnoViaConfirmListener(this, position));
        holder_this.canvas.setOnClickListener(new VelnoViaToggleListener(this, position));
    }

    /**
     * Leaves choose mode and redraws; VelnoViaToggleListener calls this and may then set
     * chooseMode back to true.
     */
    public void setChooseNum(int choose_num) {
        this.selectedPosition = choose_num;
        this.chooseMode = false;
        this.selectedPosition = choose_num;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class VelnoViaViewHolder extends RecyclerView.ViewHolder {

        public ImageView collectIcon;

        public DiyLampBeadsCanvasView canvas;

        public View frame;

        public VelnoViaViewHolder(@NonNull View itemView) {

            super(itemView);

            collectIcon = itemView.findViewById(R.id.image_collect);
            frame = itemView.findViewById(R.id.frame_LinearLayout);
            canvas = itemView.findViewById(R.id.diy_picture_show_static);

        }
    }

    /**
     * Pairs a scene's frames with its item; onBindViewHolder reads frame 0 to pick the canvas size
     * and matches scene for highlighting.
     */
    public static class SceneGroup {
        public List<int[]> pixels = new ArrayList<>();
        public VelnoViaItem scene;

        public SceneGroup() {
        }

        public SceneGroup(List<int[]> pixels, VelnoViaItem scene) {
            this.pixels = pixels;
            this.scene = scene;
        }
    }

    public interface OnSceneSelectListener {
    }
}
