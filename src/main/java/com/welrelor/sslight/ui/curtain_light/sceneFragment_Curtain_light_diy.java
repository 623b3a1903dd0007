/*
 * Shows the curtain light DIY scene layout; the activity does nothing besides setting that content
 * view.
 */
package com.welrelor.sslight.ui.curtain_light;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welrelor.hellofairy.R;

public class sceneFragment_Curtain_light_diy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_fragment__curtain_light_diy);
    }
}
