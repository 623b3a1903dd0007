/*
 * Adapter for scene clips that shows each clip's thumbnail bytes through Glide and marks the
 * selected item with a border. setChooseNum moves the selection and sends "no_click" and "click"
 * payloads, so the two affected rows change their background without reloading images.
 */
package app.scene.listeners2;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;

import gif.locality.ui.VideoItem;

import java.util.List;

public class GifSceneAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public List<VideoItem> dataList;
    public Context context;
    /**
     * Position of the selected item. It starts at 0, so the first item is marked before any click.
     */
    public int selectedIndex = 0;

    public GifSceneAdapter(List<VideoItem> dataList, Context context) {
        super(R.layout.activity_scene_list, dataList);
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object data) {
        VideoItem item = (VideoItem) data;
        Log.d("gif_locality", "position:");
        ImageView imageView = viewHolder.getView(R.id.image_view);
        RelativeLayout choose = viewHolder.getView(R.id.choose_Layout);
        // 加载缩略图
        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        // default_image is shown while the image loads and on error. Glide treats
        // Integer.MIN_VALUE as its original-size marker.
        options.error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        byte[] thumbnailData = item.thumbnail;
        com.bumptech.glide.request.BaseRequestOptions request = com.bumptech.glide.Glide.with(context).load(thumbnailData);
        ((com.bumptech.glide.RequestBuilder) request.centerCrop()).apply(options).into(imageView);
    }


    /**
     * This overrides the payload-aware bind. The border is always set first from selectedIndex.
     * With no payloads, the bind also loads the thumbnail from dataList at this position; with a
     * payload, it only restyles the background.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List payloads) {
        Log.d("gif_locality", "position:" + position);
        ImageView imageView = helper.getView(R.id.image_view);
        FrameLayout chooseLayout = helper.getView(R.id.choose_Layout);
        //用来取消原先选择
        boolean isSelected = position == selectedIndex;
        if (isSelected) {
            chooseLayout.setBackgroundResource(R.drawable.bg_12_border);
        } else {
            chooseLayout.setBackgroundResource(R.drawable.bg_12_unselected);
        }
        if (payloads.isEmpty()) {
            // 加载缩略图
            com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
            options.error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE);
            byte[] thumbnailData = dataList.get(position).thumbnail;
            com.bumptech.glide.request.BaseRequestOptions request = com.bumptech.glide.Glide.with(context).load(thumbnailData);
            ((com.bumptech.glide.RequestBuilder) request.centerCrop()).apply(options).into(imageView);
        } else {
            // Only the first payload is read. Any value other than these two keeps the background
            // from the selectedIndex check.
            if ("click".equals(payloads.get(0))) {
                chooseLayout.setBackgroundResource(R.drawable.bg_12_border);
            }
            if ("no_click".equals(payloads.get(0))) {
                chooseLayout.setBackgroundResource(R.drawable.bg_12_unselected);
            }
        }
    }

    /**
     * Example: with selectedIndex 0 and index 3, row 0 rebinds with no_click and row 3 with click.
     * Passing the current index does nothing.
     */
    public void setChooseNum(int index) {
        if (index != selectedIndex) {
            notifyItemChanged(selectedIndex, "no_click");
            selectedIndex = index;
            notifyItemChanged(selectedIndex, "click");
        }
    }

}
