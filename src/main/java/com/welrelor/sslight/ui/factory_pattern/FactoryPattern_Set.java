/*
 * Factory-mode settings page. onInitView looks up five entry views, and each one uses this
 * fragment as its click listener. onClick maps the clicked view id to a target activity and starts
 * it. The dimming entry opens the device debug screen, while the current-limiting entry only logs
 * and opens nothing.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;

import app.ixmerio.BaseTopBarFragment;

public class FactoryPattern_Set extends BaseTopBarFragment implements View.OnClickListener {
    public View dimmingButton;
    public View sceneButton;
    public View musicButton;
    public View currentLimitingButton;
    public View diyPidButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_pattern__set;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        dimmingButton = findViewById(R.id.view_setting_dimming);
        sceneButton = findViewById(R.id.view_setting_scene);
        musicButton = findViewById(R.id.view_setting_music);
        currentLimitingButton = findViewById(R.id.view_setting_current_limiting);
        diyPidButton = findViewById(R.id.view_setting_diy_Pid);

        dimmingButton.setOnClickListener(this);
        sceneButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        currentLimitingButton.setOnClickListener(this);
        diyPidButton.setOnClickListener(this);


    }

    @Override
    public void onUserShowFragment() {

    }

    @Override
    public void onClick(View view) {
        // Every case either assigns this or returns, so startActivity is reached only with an
        // intent set, as Java's definite-assignment rule requires.
        Intent intent;
        switch (view.getId()) {
            case R.id.view_setting_dimming -> {
                Log.d("厂家模式","设置调光模式");
                intent = new Intent(getActivity(), FactoryPattern_DeviceDebug.class);
            }
            case R.id.view_setting_scene -> {
                Log.d("厂家模式","设置场景模式");
                intent = new Intent(getActivity(), FactoryPattern_Set_Scene.class);
            }
            case R.id.view_setting_music -> {
                Log.d("厂家模式","设置音乐模式");
                intent = new Intent(getActivity(), FactoryPattern_Set_Music.class);
            }
            case R.id.view_setting_current_limiting -> {
                Log.d("厂家模式","设置限流总量");

               // Returns before startActivity, so this entry starts no screen.
               return;

            }
            case R.id.view_setting_diy_Pid -> {
                Log.d("厂家模式","设置pid");
                intent = new Intent(getActivity(), FactoryPattern_Set_PID.class);
            }

            // Ids other than the five registered ones start nothing.
            default -> {
                return;
            }
        }
        startActivity(intent);

    }
}
