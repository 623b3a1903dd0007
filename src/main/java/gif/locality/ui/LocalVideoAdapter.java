/*
 * Grid adapter for local videos that draws each thumbnail with Glide and marks chosen cells by
 * swapping the border background. Two modes decide the mark. In loop mode a cell is marked when
 * its position is in chooseNum_List. Otherwise only the single selectedPosition is marked. Clicks
 * redraw cells with a payload, so a bind skips the thumbnail and only refreshes the border.
 */
package gif.locality.ui;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public Context context;
    /**
     * -1 means no cell is selected in single mode.
     */
    public int selectedPosition = -1;
    public boolean loopChoosing = false;
    /**
     * The constructor does not store its list argument, so this must be assigned from outside and
     * kept in step with the adapter data.
     */
    public List<VideoItem> videos;
    /**
     * Positions marked in loop mode; markChosen replaces it with the caller's list.
     */
    public ArrayList<Integer> chooseNum_List = new ArrayList<>();


    @Override
    public void convert(BaseViewHolder holder, Object item) {
        VideoItem video = (VideoItem) item;
        Log.d("gif_locality", "position:");
        ImageView imageView = holder.getView(R.id.image_view);
        RelativeLayout choiceRelativeLayout = holder.getView(R.id.choose_Layout);


        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.default_image).placeholder(R.drawable.default_image)
                .override(130, 130);
        com.bumptech.glide.Glide.with(context)
                .load(video.thumbnail)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {

        Log.d("gif_locality", "position:" + position);
        ImageView imageView = holder.getView(R.id.image_view);
        FrameLayout choiceRelativeLayout = holder.getView(R.id.choose_Layout);
        FrameLayout chooseLinear = holder.getView(R.id.choose_Linear);

        boolean isSelected;
        if (loopChoosing) {
            isSelected = false;

            // chooseNum_List.get(i) is unboxed before the == comparison, so positions are compared
            // by value. The scan does not stop at the first match.
            for (int i = 0; i < chooseNum_List.size(); i++) {
                Log.d("循环列表", "chooseNum_List.get(i):" + chooseNum_List.get(i) + "position:" + position);
                if (chooseNum_List.get(i) == position) {
                    isSelected = true;
                }
            }
        } else {
            isSelected = position == selectedPosition;
        }
        chooseLinear.setBackgroundResource(isSelected ? R.drawable.bg_14_border : R.drawable.bg_13_border);

        // A non-empty payload ("click" or "no_click") comes from a selection change, so only the
        // border above is refreshed and the image is not loaded again.
        if (payloads.isEmpty()) {
            com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
            options.error(R.drawable.default_image).placeholder(R.drawable.default_image)
                    .override(130, 130);
            com.bumptech.glide.Glide.with(context)
                    .load(videos.get(position).thumbnail)
                    .apply(options)
                    .into(imageView);

        }


    }

    public LocalVideoAdapter(List<VideoItem> videos, Context context) {
        // The data starts as null; items arrive later through setNewData.
        super(R.layout.item_local_video, null);
        this.context = context;
    }

    /**
     * Switches to loop mode and redraws only the given cell. The bind works out the mark from the
     * list, not from the payload string.
     */
    public void markChosen(ArrayList<Integer> chooseNum_List, int position, boolean isSelected) {
        this.chooseNum_List = chooseNum_List;
        loopChoosing = true;
        notifyItemChanged(position, isSelected ? "click" : "no_click");
    }
}
