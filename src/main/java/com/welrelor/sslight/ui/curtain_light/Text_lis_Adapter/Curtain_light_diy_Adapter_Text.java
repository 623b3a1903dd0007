/*
 * Shows the saved custom-text items as a grid of thumbnails, one row for each slot from zero to
 * DiyTextConfig.totalNum minus one. Each row maps its position through DiyTextConfig.sequence to a
 * folder under LanleRioSender.saveDir and shows that folder's 0.png. Taps on the row, its edit
 * button and its delete button are passed by position to the single OnItemChangedListener set by
 * the host. setSelectedPosition redraws every row so that only the chosen one gets a border.
 */
package com.welrelor.sslight.ui.curtain_light.Text_lis_Adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.data.model.SceneInfo;

import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;

import java.util.ArrayList;
import java.util.List;

// 适配器
public class Curtain_light_diy_Adapter_Text extends RecyclerView.Adapter<Curtain_light_diy_Adapter_Text.ViewHolder> {
    private final List<SceneInfoVO> list = new ArrayList<>();
    /**
     * Static, so the highlighted position is shared by every instance of this adapter and carries
     * over when a new adapter is built; -1 matches no row and so means nothing is highlighted.
     */
    private static int selectedPosition = -1;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivSceneImage;

        private ImageView image_more;//编辑按钮
        private ImageView image_del;//删除按钮
        private View frame_LinearLayout;//边框

        public ViewHolder(View itemView) {
            super(itemView);
            ivSceneImage = itemView.findViewById(R.id.iv_scene_image);
            image_more = itemView.findViewById(R.id.image_more);
            image_del = itemView.findViewById(R.id.image_detele);
            frame_LinearLayout = itemView.findViewById(R.id.frame_LinearLayout);
        }
    }

    /**
     * Wraps each given SceneInfo in a SceneInfoVO with isMore false, keeping the input order.
     */
    public Curtain_light_diy_Adapter_Text(List<SceneInfo> sceneInfoList) {
        list.clear();
        for (SceneInfo sceneInfo : sceneInfoList) {
            list.add(new SceneInfoVO(sceneInfo, false));
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the shared DiyTextConfig.totalNum rather than from list, so
        // DiyTextConfig.sequence must hold at least that many entries for the lookups in
        // onBindViewHolder.
        int count=DiyTextConfig.totalNum;//列表数量
        return count;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InvalidR") View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_constitute_curtain_light_diy_list, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint({"ResourceAsColor", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        Resources resources = holder.itemView.getContext().getResources();
        // For example, position 3 with sequence [0, 2, 5, 7] loads diy_text/7/0.png;
        // BitmapFactory.decodeFile returns null when the file cannot be read, and that leaves the
        // image view empty.
        int currentIndex= DiyTextConfig.sequence.get(position);
        String imagePath = LanleRioSender.saveDir+"/diy_text/"+currentIndex+"/0.png";
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        holder.ivSceneImage.setImageBitmap(bitmap);
        // 点击的时候增加边框
        if (selectedPosition == position) {
            Drawable border = resources.getDrawable(R.drawable.bg_2_border,null);
            holder.frame_LinearLayout.setForeground(border);
        }else {
            holder.frame_LinearLayout.setForeground(null);
        }
        // 当点击RecyclerView中的item, 执行设置item点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onItemChangedListener != null) {
                onItemChangedListener.onItemClicked(position);
            }
            Log.d("查看点击","列表");

        });
        // 当点击编辑按钮, 执行
        holder.image_more.setOnClickListener(v -> {
            if (onItemChangedListener != null){
                onItemChangedListener.onImage_moreClicked(position);
            }
            Log.d("查看点击","编辑");
        });
        // 当点击删除按钮, 执行
        holder.image_del.setOnClickListener(v -> {
            if (onItemChangedListener != null) {
                onItemChangedListener.onImag_deteleClicked(position);
            }
        });
        // The first six slots never show a delete button; from position 6 on it is visible.
        holder.image_del.setVisibility(position <6? View.GONE : View.VISIBLE);

    }

    /**
     * Only one listener is kept; a later setOnItemChangedListener call replaces it.
     */
    private OnItemChangedListener onItemChangedListener = null;
    public interface OnItemChangedListener{
        void onItemClicked(int position);
        void onImage_moreClicked(int position);
        void onImag_deteleClicked(int position);
    }
    public void setOnItemChangedListener (OnItemChangedListener listener){this.onItemChangedListener=listener;}

    /**
     * Every row is redrawn because the previously highlighted row must also lose its border; pass
     * -1 to clear the highlight.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged(); // 通知数据发生变化，刷新RecyclerView
    }

    /**
     * Pairs a SceneInfo with an isMore flag, both fixed at construction.
     */
    public static class SceneInfoVO {
        private final SceneInfo sceneInfo;
        private final boolean isMore;

        public SceneInfoVO(SceneInfo sceneInfo, boolean isMore) {
            this.sceneInfo = sceneInfo;
            this.isMore = isMore;
        }

        public SceneInfo getSceneInfo() {
            return sceneInfo;
        }

        public boolean isMore() {
            return isMore;
        }
    }
}
