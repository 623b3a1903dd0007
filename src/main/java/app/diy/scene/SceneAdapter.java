/*
 * Shows DIY scene folders in a RecyclerView. Each bind fills the preview and highlights items
 * whose path contains keyword. In mode 1 it also sets the collect icon from scene_loop_this. It
 * then attaches new click listeners that reach itemListener through this adapter. mode is static,
 * so the adapter built last sets it for every adapter and for view holders created after that.
 */
package app.diy.scene;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ui.diy_picture.DynamicImageView;

import java.util.ArrayList;
import java.util.List;

import app.velnovia.VelnoViaItem;
import app.ui.base.BaseApplication;

// 用于展示diy界面列表
public class SceneAdapter extends RecyclerView.Adapter {
    /**
     * Shared by all instances: 1 turns on collect-button handling, and other values skip it.
     */
    public static int mode = 0;

    public List<SceneItem> items = new ArrayList<>();

    /**
     * SceneCollectClickListener ignores clicks while this is null, so callers must set it.
     */
    public SceneItemListener itemListener = null;

    /**
     * A substring matched against each item path; an empty keyword highlights no item.
     */
    public String keyword = "";

    /**
     * SceneCollectClickListener uses this to build its confirm dialog, so it must be set before
     * any collect click.
     */
    public Context context;

    public SceneAdapter() {
        mode = 0;
    }

    public SceneAdapter(int mode) {
        SceneAdapter.mode = mode;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_mode_list_constitute_curtain_light_1, parent, false);
        return new SceneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SceneViewHolder sceneHolder = (SceneViewHolder) holder;
        SceneItem item = items.get(position);

        sceneHolder.preview.setData(item);

        // 设置状态
        boolean isActive = false;
        if (!TextUtils.isEmpty(keyword)) {
            // For example, keyword "12" highlights both "/scene/12" and "/scene/120", because
            // contains is a substring match.
            isActive = item.path.contains(keyword);
        }

        if (isActive) {
            sceneHolder.frame.setBackgroundResource(R.drawable.bg_2_border);
        } else {
            sceneHolder.frame.setBackgroundResource(R.drawable.style_scene_tab);
        }


        // 收藏图标
        if (mode == 1) {
            Drawable drawable;
            appPSave appPSave = ((MyApp) BaseApplication.instance).getAppSave();
            // Built from 15 and the path only. contains relies on VelnoViaItem equals to find the
            // stored entry.
            VelnoViaItem velnoViaItem = new VelnoViaItem(15, item.path);
            if (appPSave.scene_loop_this.contains(velnoViaItem)) {
                drawable = com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.collect_select);
            } else {
                drawable = com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.collect_unselect);
            }
            sceneHolder.collectButton.setImageDrawable(drawable);
        }

        // Listeners are created on every bind, so they carry this position's item and active state
        // rather than those of a recycled row.
        sceneHolder.moreButton.setOnClickListener(new PictureClickListener(this, isActive, item, sceneHolder));
        sceneHolder.deleteButton.setOnClickListener(new PictureDeleteListener(this, item));
        sceneHolder.frame.setOnClickListener(new ItemClickListener(this, isActive, item, sceneHolder));
        sceneHolder.collectButton.setOnClickListener(new SceneCollectClickListener(this, item, sceneHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SceneViewHolder extends RecyclerView.ViewHolder {
        public DynamicImageView preview;
        public ImageView moreButton, deleteButton;
        public ImageView collectButton;
        public View frame;


        public SceneViewHolder(@NonNull View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_img);
            moreButton = itemView.findViewById(R.id.image_more);
            deleteButton = itemView.findViewById(R.id.image_detele);
            frame = itemView.findViewById(R.id.frame_LinearLayout);
            collectButton = itemView.findViewById(R.id.image_collect);


            // This only makes the button visible and never hides it. When mode is 1 but
            // cameraFunction is false, visibility stays as the layout sets it.
            if (mode == 1) {
                if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction) {
                    collectButton.setVisibility(View.VISIBLE);
                    Log.d("拍照功能", "image_collect");
                }
            }
        }
    }

    public interface SceneItemListener {
        void onItemClick(SceneItem item, SceneViewHolder holder);

        void onDeleteClick(SceneItem item);

        void onMoreClick(SceneItem item);

        void onCollectClick(SceneItem item);
    }

    public static class SceneItem {
        public String path;

        public int sceneNumber;

        /**
         * For example, path "/x/scene" with index 3 gives "/x/scene/3.png".
         */
        public String imagePath(int index) {
            return path + "/" + index + ".png";
        }
    }

    public void removeByPath(String path) {
        // Only the first matching path is removed, and no match leaves the list unchanged.
        // TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < getItemCount(); i++) {
            String p = items.get(i).path;
            if (TextUtils.equals(path, p)) {
                items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }
}
