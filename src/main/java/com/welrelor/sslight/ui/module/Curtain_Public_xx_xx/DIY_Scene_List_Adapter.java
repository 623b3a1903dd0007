/*
 * Shows a package's mode items as thumbnails in a RecyclerView, with the chosen position drawn
 * with a border. setData swaps in a whole ModePackage_Property, and clicks and long clicks go to a
 * single OnItemChangedListener along with the item and its current position. setChooseNum sends
 * payload updates, so only the frames of the old and new positions are restyled. A full bind also
 * loads the thumbnail bytes through Glide.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DIY_Scene_List_Adapter extends RecyclerView.Adapter<DIY_Scene_List_Adapter.ViewHolder> {
    public Context mContext;
    /**
     * Starts as an empty package, so getItemCount returns 0 before setData.
     */
    public ModePackage_Property mDatas = new ModePackage_Property();
    private OnItemChangedListener onItemChangedListener = null;
    /**
     * -1 means nothing is chosen. Otherwise it is an adapter position.
     */
    private int chooseNum = -1;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View frame_LinearLayout;
        private ImageView iv_img;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            frame_LinearLayout = itemView.findViewById(R.id.frame_LinearLayout);
        }
    }

    /**
     * Builds image paths as fileDirPath/index.png. For example, fileDirPath "/a" with index 3
     * gives "/a/3.png".
     */
    public static class DiyAdapterBean {
        public String fileDirPath;
        public int size;

        /**
         * @return 指定图片的path
         */
        public String getImagePath(int index) {
            return fileDirPath + "/" + index + ".png";
        }
    }

    public DIY_Scene_List_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mDatas.ModePackageArray.size();
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all the
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position, @NonNull List payloads) {
        // The listeners report the item captured at this bind and the holder's current position.
        ModeSingle_Property item = mDatas.ModePackageArray.get(position);

        holder.frame_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChangedListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemChangedListener.onIvSceneImagClicked(item, holder.getAdapterPosition());
                }
            }
        });
        holder.frame_LinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemChangedListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemChangedListener.onIvSceneLongClicked(item, holder.getAdapterPosition());
                }
                // Returning false leaves the long press unconsumed, so the view may also handle it
                // as a click on release.
                return false;
            }
        });
        // Runs on every bind, payload or not, so the frame style always follows chooseNum.
        if (position == chooseNum)
            holder.frame_LinearLayout.setBackgroundResource(R.drawable.bg_2_border);
        else
            holder.frame_LinearLayout.setBackgroundResource(R.drawable.style_scene_tab);
        // Only a full bind reloads the thumbnail. With no thumbnail, the view is cleared.
        if (payloads.isEmpty()) {
            Log.d("gifdiy", "position:" + position);
            //更新特定位置的gif
            if (item.Resource != null && item.Resource.thumbnail != null && item.Resource.thumbnail.length != 0) {

                Set_gif(holder.iv_img, item);
            } else {
                Glide.with(mContext).clear(holder.iv_img);
            }
        } else {
            // Payload binds, "click" or "no_click" from setChooseNum, only log the first payload.
            Log.d("gifdiy", "position:" + payloads.get(0));
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.diy_scene_list_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemChangedListener {
        void onIvSceneLongClicked(ModeSingle_Property item, int position);

        void onIvSceneImagClicked(ModeSingle_Property item, int position);
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    /**
     * Loads the thumbnail bytes into the view at 130×130, showing default_image if loading fails.
     */
    private void Set_gif(ImageView ivIMG, ModeSingle_Property item) {
        com.bumptech.glide.request.BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();

        requestOptions.error(R.drawable.default_image)
                .override(130, 130);
        byte[] gif = item.Resource.thumbnail;

        Glide.with(mContext).load(gif).apply(requestOptions).into(ivIMG);
    }
    /**
     * Call after removing an item. If the chosen index now points past the end, it moves back one:
     * chooseNum 4 with 4 items left becomes 3. Then every item is rebound.
     */
    public void deleteChooseNum() {
        if (chooseNum >= getItemCount())
            chooseNum--;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given package itself and rebinds every item.
     */
    public void setData(ModePackage_Property mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    /**
     * Only notifies RecyclerView. The item must already be gone from mDatas.ModePackageArray, or
     * the count and the list will disagree.
     */
    public void deteleData(int position) {
        notifyItemRemoved(position);

    }

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int num) {
        setChooseNum(num, true);
    }

    /**
     * With updata and a new value, the old position gets "no_click" and the new one "click", so
     * only their frames restyle. Otherwise num is stored without any notify.
     */
    public void setChooseNum(int num, boolean updata) {
        Log.d("gifdiy", "num" + num + "chooseNum" + chooseNum);
        if (updata && num != chooseNum) {
            if (chooseNum != -1) {
                notifyItemChanged(chooseNum, "no_click");
            }
            this.chooseNum = num;
            notifyItemChanged(num, "click");
        } else
            this.chooseNum = num;

    }

    public void setChooseFile(String chooseFile) {
        setChooseFile(chooseFile, true);
    }

    /**
     * Stores the name and, if notify is true, rebinds every item.
     */
    public void setChooseFile(String chooseFile, boolean notify) {
        this.chooseFile = chooseFile;
        if (notify)
            notifyDataSetChanged();
    }

    private String chooseFile = "2";

}
