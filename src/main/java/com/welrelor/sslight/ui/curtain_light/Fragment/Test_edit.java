/*
 * Screen that only inflates the activity_test_edit layout when it is created and adds no behaviour
 * of its own.
 */
package com.welrelor.sslight.ui.curtain_light.Fragment;

import android.os.Bundle;

import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;

public class Test_edit extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_edit);
    }
}
