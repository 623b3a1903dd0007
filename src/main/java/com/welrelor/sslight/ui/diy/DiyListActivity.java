/*
 * Hosts the DIY list fragment in content_frame, reusing one already attached there or creating a
 * new one. It calls the fragment's onUserShowFragment once, when the fragment first resumes.
 */
package com.welrelor.sslight.ui.diy;

import androidx.annotation.NonNull;

import com.welrelor.hellofairy.R;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.ui.base.BaseActivity;
import app.ixmerio.DiyLightFragment;

public class DiyListActivity extends BaseActivity {


    @Override
    public void onInitView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        DiyLightFragment diyLightFragment = (DiyLightFragment) fragmentManager.findFragmentById(R.id.content_frame);
        if (diyLightFragment == null) {
            diyLightFragment = new DiyLightFragment();
        }
        DiyLightFragment target = diyLightFragment;
        // The observer removes itself after the first ON_RESUME, so later resumes do not call
        // onUserShowFragment again.
        diyLightFragment.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull androidx.lifecycle.Lifecycle.Event event) {

                if ((event == androidx.lifecycle.Lifecycle.Event.ON_RESUME)) {
                    target.onUserShowFragment();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });

        // The observer is registered before this transaction commits, so the fragment's first
        // resume is not missed.
        fragmentManager.beginTransaction().replace(R.id.content_frame, diyLightFragment).commit();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_diy_list;
    }

}
