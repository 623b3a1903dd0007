package com.welrelor.sslight.ui.diy_picture;

import android.os.Bundle;

import com.welrelor.hellofairy.R;

import d.b.c.f_2;

/**
 * Screen that sets its layout in onCreate; init has no body.
 */
public class Json_to_H extends f_2 {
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
