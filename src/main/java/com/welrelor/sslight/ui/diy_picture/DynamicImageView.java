/*
 * Shows a scene item's image in an ImageView, either as one still frame or as a slideshow that
 * steps through the item's frames every 500 ms on the main thread. setData picks the mode from
 * sceneNumber, and the self-reposting runnable drives the slideshow and keeps index. The attach
 * and detach callbacks restart and stop the loop, so no frames are loaded while the view is off
 * screen. Each load goes through Glide with memory and disk caching off and GIF animation
 * disabled, so every frame path is decoded fresh as a static image.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.diy.scene.SceneAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;

public class DynamicImageView extends ImageView {
    /**
     * Bound to the main looper so the runnable's Glide calls and view updates run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SceneAdapter.SceneItem item;
    private int index = 0;

    public void setData(SceneAdapter.SceneItem item) {
        this.item = item;
        index = 0;
        // Cancels a slideshow left from a previous item before choosing the new mode, so only one
        // loop is pending; item must be non-null, since sceneNumber is read right after.
        mHandler.removeCallbacks(runnable);
        if (item.sceneNumber > 1) {
            mHandler.post(runnable);
        } else {
            Log.d("图片保存: ", "item.getImagePath(i): " + item.imagePath(index));
            Log.d("图片保存: ", "item.sceneNum: " + index);

            Glide.with(((MyApp) BaseApplication.instance).getApplicationContext())
                    .asDrawable()
                    .load(item.imagePath(index))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                    .into(this);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (item != null) {
                // Advances before loading, so after setData the first frame shown is index 1; with
                // sceneNumber 3 the order is 1, 2, 0, 1, and so on.
                index++;
                if (index >= item.sceneNumber) {
                    index = 0;
                }
                String path = item.imagePath(index);

                // 以当前图片作为占位，逐帧切换
                Glide.with(((MyApp) BaseApplication.instance).getApplicationContext())
                        .asDrawable()
                        .load(path)
                        .placeholder(getDrawable())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE)
                        .into(DynamicImageView.this);

                // Reposts itself only while item is set; removeCallbacks in setData and
                // onDetachedFromWindow is what stops the loop.
                mHandler.postDelayed(runnable, 500);
            }
        }
    };

    public DynamicImageView(Context context) {
        this(context, null);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids a second loop when setData already posted one; the slideshow
        // resumes from the current index.
        mHandler.removeCallbacks(runnable);
        if (item != null && item.sceneNumber > 1) mHandler.post(runnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandler != null) mHandler.removeCallbacks(runnable);
    }
}
