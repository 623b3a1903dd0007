package com.welrelor.sslight.ui.main;

import com.zhuandian.gifview.GifView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ixmerio.GifSceneFragment;

import timber.log.Timber;

// 处理Lifecycle
public class GifDiyMode2Observer implements LifecycleEventObserver {
    public final GifSceneFragment fragment;
    public GifDiyMode2Observer(GifSceneFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Timber.d("onStateChanged %s =%s",fragment.getClass().getSimpleName(),event);
        if(event== Lifecycle.Event.ON_DESTROY)
        {
            // Removing itself on ON_DESTROY lets the lifecycle drop this observer, so no reference
            // to the fragment is kept after destroy.
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
        else if(event== Lifecycle.Event.ON_RESUME)
        {
            // Resume and pause affect every GIF in gifViews together; other events are only
            // logged.
            for (GifView gifView : fragment.gifViews) {
                gifView.setPaused(false);
            }
        }
        else if(event== Lifecycle.Event.ON_PAUSE)
        {
            for (GifView gifView : fragment.gifViews) {
                gifView.setPaused(true);
            }
        }
    }
};
