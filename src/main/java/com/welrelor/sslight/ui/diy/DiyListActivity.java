package com.welrelor.sslight.ui.diy;

import androidx.annotation.NonNull;

import com.welrelor.hellofairy.R;

import d.m.b.z;
import d.p.i_2;
import d.p.k_2;
import d.p.l_2;

import app.light.core.base.BaseActivity;
import app.ixmerio.DiyLightFragment;

public class DiyListActivity extends BaseActivity {


    @Override
    public void onInitView() {
        z fragmentManager = getSupportFragmentManager();
        DiyLightFragment diyLightFragment = (DiyLightFragment) fragmentManager.H(R.id.content_frame);
        // Reuses a fragment already in the container, if present, and creates one only otherwise.
        if (diyLightFragment == null) {
            diyLightFragment = new DiyLightFragment();
        }
        DiyLightFragment target = diyLightFragment;
        diyLightFragment.getLifecycle().a(new i_2() {
            @Override
            public void onStateChanged(@NonNull k_2 source, @NonNull d.p.g_2.a event) {

                // Reacts only to ON_RESUME, calling onUserShowFragment on the fragment placed in
                // the container below.
                if ((event == d.p.g_2.a.ON_RESUME)) {
                    target.onUserShowFragment();
                    l_2 lifecycle = (l_2) source.getLifecycle();
                    lifecycle.d("removeObserver");
                    lifecycle.a_4.e(this);
                }
            }
        });

        d.m.b.a transaction = new d.m.b.a(fragmentManager);
        // 2: replace
        transaction.d(R.id.content_frame, diyLightFragment, null, 2);
        transaction.h();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_diy_list;
    }

}
