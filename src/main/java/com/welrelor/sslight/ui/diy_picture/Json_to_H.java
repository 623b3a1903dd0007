/*
 * Activity that only inflates its layout in onCreate and then calls init, whose body is empty.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.os.Bundle;

import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;

public class Json_to_H extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_json_to__h);
        init();
    }

    //初始化界面
    public void init() {

    }
}
