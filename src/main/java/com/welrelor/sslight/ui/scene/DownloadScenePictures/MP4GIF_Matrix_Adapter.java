/*
 * Shows each VideoItem as a muted, looping ExoPlayer tile in a RecyclerView, with at most one tile
 * selected. Playback follows the attach state: a full bind installs a listener that builds the
 * player when the tile attaches to the window and releases it on detach. Selection changes use the
 * "notifyItemChanged" payload so only the background is swapped and the player is left alone. Tile
 * clicks update the selection and pass the item to the OnItemChangedListener, and
 * onDetachedFromRecyclerView releases the players of holders still laid out.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.welrelor.hellofairy.R;

import gif.locality.ui.VideoItem;
import app.gif.RawResourceSourceFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.util.ArrayList;
import java.util.List;

public class MP4GIF_Matrix_Adapter extends RecyclerView.Adapter<MP4GIF_Matrix_Adapter.ViewHolder> {
    /**
     * Stays null until set; the click handler checks for null before calling it.
     */
    private OnItemChangedListener onItemChangedListener = null;
    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public interface OnItemChangedListener {
        void onIvSceneImagClicked(VideoItem videoItem, int position);
    }

    public Context mContext;
    public List<VideoItem> mDatas = new ArrayList<>();

    public boolean resourceClear = false;

    /**
     * -1 means no tile is selected; any other value is an adapter position.
     */
    public int select=-1;

    public MP4GIF_Matrix_Adapter(Context context) {
        this.mContext = context;
    }

    public MP4GIF_Matrix_Adapter(Context context, List<VideoItem> videolist) {
        this.mContext = context;
        this.mDatas = videolist;
    }



    /**
     * Keeps the caller's list by reference and notifies without a payload, so every tile gets a
     * full bind with a new attach listener.
     */
    public void setData(List<VideoItem> data) {
        mDatas = data;
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public MP4GIF_Matrix_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mp4gif_matrix_adapter_l, parent, false);

        return new ViewHolder(itemView);
    }

    /**
     * RecyclerView calls the payload overload below, which does not call this one, so all binding
     * happens there.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
        //局部刷新：只更改选中状态的背景
        if (payloads!=null&& payloads.size() > 0 && payloads.get(0).equals("notifyItemChanged")) {
            if (select == position) {//说明被选中了
                holder.video_Constraint.setBackgroundResource(R.drawable.bg_15_black_en);
            } else {//说明没有被选中
                holder.video_Constraint.setBackgroundResource(R.drawable.bg_15_black_un);
            }
        } else {//刷新整个界面
            // Removes the listener left from an earlier bind. Without this, a recycled holder
            // would stack listeners, and an old one would bind the item at its stale position.
            if (holder.attachListener != null) {
                holder.itemView.removeOnAttachStateChangeListener(holder.attachListener);
            }
            holder.attachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                        // position is captured when the tile binds, so the item is looked up in
                        // mDatas only when the view attaches.
                        holder.bind(mDatas.get(position));
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                    Log.d("MP4GIF列表", "position2离开:" + position);
                     // Passing true frees the player and clears the field, so the next attach
                     // creates a new player.
                     holder.releasePlayer(true);

                }
            };
            holder.itemView.addOnAttachStateChangeListener(holder.attachListener);

            // Set on every full bind, so the click always reports the position of the latest bind.
            holder.video_Constraint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChooseNum(position);

                    if (onItemChangedListener != null) {
                        onItemChangedListener.onIvSceneImagClicked(mDatas.get(position),position);
                    }
                }
            });
            // 检查当前条目是否被选中，是否选中都需要更改背景
            if (select == position) {//说明被选中了
                holder.video_Constraint.setBackgroundResource(R.drawable.bg_15_black_en);
            } else {//说明没有被选中
                holder.video_Constraint.setBackgroundResource(R.drawable.bg_15_black_un);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Only sets ReleaseResourcesFlag.
     */
    public void ReleaseResources(){
        ReleaseResourcesFlag=true;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private PlayerView video_view;
        public ConstraintLayout video_Constraint;
        public SimpleExoPlayer player;
        private View.OnAttachStateChangeListener attachListener;
        /**
         * With false the player is only paused and kept for reuse; with true it is released and
         * cleared. The view is detached from any player in both cases.
         */
        public void releasePlayer(boolean OnOff) {
            if (player != null) {
                player.setPlayWhenReady(false);
                if(OnOff){
                    Log.d("MP4GIF列表","player.release()");
                    player.release();
                    player = null;

                }
            }
            video_view.setPlayer(null);

        }

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            video_view = itemView.findViewById(R.id.video_view);
            video_Constraint =itemView.findViewById(R.id.video_Constraint);

        }

        private void initPlayer() {
        }


        /**
         * A nonzero rank selects a raw resource and 0 selects the url, and both are wrapped to
         * loop.
         */
        public void bind(VideoItem videoItem) {

            MediaSource mediaSource ;
             if(videoItem.rank !=0){
                 mediaSource=new RawResourceSourceFactory(itemView.getContext(),videoItem.rank).createMediaSource();

             }else {
                 String url = videoItem.url;
                 mediaSource = MP4GIF_Matrix_Adapter.buildMediaSource(Uri.parse(url),
                         itemView.getContext());
             }

            LoopingMediaSource Ms = new LoopingMediaSource(mediaSource);
            // An existing player is reused. Only a newly created one gets the controller hidden
            // and the setVolume(0f) call.
            if(player!=null){
                player.prepare(Ms);
                player.setPlayWhenReady(true);
                video_view.setPlayer(player);

            }else {
                // A fresh player starts on its own once prepared, with volume 0 and no on-screen
                // controls.
                player = new SimpleExoPlayer.Builder(itemView.getContext()).build();
                player.prepare(Ms);

                player.setPlayWhenReady(true);
                video_view.setPlayer(player);
                video_view.setUseController(false);
                player.setVolume(0f);

            }
        }


    }

    private MediaSource buildMediaSource(Uri uri,
                                                   PlayerView view) {
        Context context = view.getContext();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "com.example.exoplayerdemo");
        DefaultLoadErrorHandlingPolicy mainHandler = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(mainHandler)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(MediaItem.fromUri(uri));

        return videoSource;
    }
    /**
     * Builds a progressive source for the URI that checks whether to keep loading every 1048576
     * bytes (1 MiB) and uses the default load-error policy.
     */
    private static MediaSource buildMediaSource(Uri uri,
                                                  Context context) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "com.example.exoplayerdemo");
        DefaultLoadErrorHandlingPolicy mainHandler = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(mainHandler)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(MediaItem.fromUri(uri));

        return videoSource;
    }
    public static ArrayList<SimpleExoPlayer> PlayerList = new ArrayList<>();


    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }
    public boolean ReleaseResourcesFlag = false;
    /**
     * findViewHolderForAdapterPosition returns null for positions with no laid-out holder, and
     * those are skipped. Each player found is paused, released and unbound from its view.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // RecyclerView 脱离时释放所有可见条目的播放器
            for (int i = 0; i < getItemCount(); i++) {
                ViewHolder findViewHolderForAdapterPosition = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (findViewHolderForAdapterPosition != null) {
                    if (findViewHolderForAdapterPosition.player != null) {
                        findViewHolderForAdapterPosition.player.setPlayWhenReady(false);
                        findViewHolderForAdapterPosition.player.release();
                        findViewHolderForAdapterPosition.player = null;
                        findViewHolderForAdapterPosition.video_view.setPlayer(null);
                        Log.d("MP4GIF列表", "i:" + i);
                    }
                }
            }

    }
    /**
     * Starting from select -1, tapping 3 sets select to 3 and refreshes tile 3. Tapping 5 then
     * sets select to 5 and refreshes tiles 3 and 5. Tapping 5 again sets select to -1 and
     * refreshes only tile 5. Every refresh uses the light payload path.
     */
    public void setChooseNum(int position) {
        int oldSelect = select;
        if(position==oldSelect)//当传进来的position和当前选中的是同一个时，则取消选中
        {
            select=-1;
        }else {
            if(oldSelect!=-1) {
                this.select = position;
                //刷新之前选中的条目
                notifyItemChanged(oldSelect, "notifyItemChanged");
            }
            this.select = position;
        }
        notifyItemChanged(position, "notifyItemChanged");

    }
}
