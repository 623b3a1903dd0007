package com.welrelor.sslight.ui.curtain_light.Fragment;

import android.os.Bundle;

import com.welrelor.hellofairy.R;

import d.b.c.f_2;

public class Test_edit extends f_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_test_edit as this screen's content, after the base class has run its
        // own onCreate.
        setContentView(R.layout.activity_test_edit);
    }
}
