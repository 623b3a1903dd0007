/*
 * Grid adapter for local media items. Each cell loads the item's file into its ImageView with
 * Glide, showing the default image while loading and on error, decoded at 130 by 130. Checked
 * items show a duration badge. Position 0 shows a camera icon, which is the capture tile handled
 * by PictureItemClickListener.
 */
package app.diy.picture;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welrelor.hellofairy.R;

import app.mural.MuralUtils;
import gif.locality.ui.VideoItem;

import java.io.File;
import java.util.List;

public class LocalVideoAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public List<VideoItem> items;
    public Context context;

    public LocalVideoAdapter(List<VideoItem> items, Context c) {
        super(R.layout.item_local_video, null);
        this.context = c;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        VideoItem t = (VideoItem) item;
        Log.d("gif_locality", "position:");
        ImageView imageView = holder.getView(R.id.image_view);
        RelativeLayout choose_Layout = holder.getView(R.id.choose_Layout);

        // The same options are used in both bind paths: the default image as placeholder and error
        // image, with the decode size overridden to 130 by 130.
        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.drawable.default_image).placeholder(R.drawable.default_image)
                .override(130, 130);
        byte[] gphoto = t.thumbnail;

        // The item's name is used as a file path and loaded through a file Uri.
        File file = new File(t.name);
        com.bumptech.glide.Glide.with(context).load(Uri.fromFile(file)).apply(options).into(imageView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List list) {
        Log.d("gif_locality", "position:" + position);

        ImageView imageView = holder.getView(R.id.image_view);

        FrameLayout chooseLayout = holder.getView(R.id.choose_Layout);
        FrameLayout chooseLinear = holder.getView(R.id.choose_Linear);
        TextView duration = holder.getView(R.id.video_duration);
        // The badge is visible only for checked items. Its value is taken from lastModified,
        // treated as milliseconds.
        if (items.get(position).checked) {
            duration.setVisibility(View.VISIBLE);
            long seconds = items.get(position).lastModified / 1000;
            String text;
            // Zero or negative values show 00:00.
            if (seconds <= 0) {
                text = "00:00";
            } else {
                int totalSeconds = (int) seconds;
                int minutes = totalSeconds / 60;
                // Under an hour the badge uses mm:ss, so 125 s becomes 02:05.
                if (minutes < 60) {
                    text = MuralUtils.padTwoDigits(minutes) + ":" + MuralUtils.padTwoDigits(totalSeconds % 60);
                } else {
                    // With an hour or more the badge uses hh:mm:ss. For 3725 s, minutes is 62,
                    // hours is 1, restMinutes is 2 and the seconds part is 3725 - 3600 - 120 = 5,
                    // giving 01:02:05.
                    int hours = minutes / 60;
                    // More than 99 hours is capped at 99:59:59, so the badge never exceeds two
                    // hour digits.
                    if (hours > 99) {
                        text = "99:59:59";
                    } else {
                        int restMinutes = minutes % 60;
                        text = MuralUtils.padTwoDigits(hours) + ":" + MuralUtils.padTwoDigits(restMinutes) + ":"
                                + MuralUtils.padTwoDigits((int) (seconds - hours * 3600 - restMinutes * 60));
                    }
                }
            }
            duration.setText(text);
        } else {
            // INVISIBLE hides the badge but keeps its space, so the cell layout does not shift.
            duration.setVisibility(View.INVISIBLE);
        }
        if (list.isEmpty()) {
            com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
            options.error(R.drawable.default_image).placeholder(R.drawable.default_image)
                    .override(130, 130);
            // Position 0 is the capture tile and gets the camera icon instead of a file thumbnail.
            if (position == 0) {
                imageView.setImageDrawable(com.blankj.utilcode.util.ResourceUtils.getDrawable(R.drawable.camera));
            } else {
                File file = new File(items.get(position).name);
                com.bumptech.glide.Glide.with(context).load(Uri.fromFile(file)).apply(options).into(imageView);
            }
        }
    }

}
