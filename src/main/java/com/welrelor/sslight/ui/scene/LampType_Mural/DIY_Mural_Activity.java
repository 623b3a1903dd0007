/*
 * Activity that hosts a single-page ViewPager2 for the mural DIY scene editor. It reads the DIY id
 * and list position from the intent into static fields. When the selected product is a mural, the
 * page fragment class comes from ProductInfoProvider.
 */
package com.welrelor.sslight.ui.scene.LampType_Mural;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.ProductInfoProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.diy.scene.LanleRioSender;
import app.scene.listeners2.PageFragmentAdapter;

public class DIY_Mural_Activity extends AppCompatActivity {

    public ViewPager2 viewPager;

    /**
     * Static, so the value read from the last launch intent stays visible after this activity is
     * gone. The defaults are 0 for the id and -1 for the list position.
     */
    public static int diyId = 0;
    public static int listId = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent()!=null) {
            diyId = getIntent().getIntExtra("id", 0);
            listId = getIntent().getIntExtra("list_id", -1);
        }else {
            diyId = 0;
            listId = -1;
        }
        setContentView(R.layout.activity_diy_mural);
        viewPager = findViewById(R.id.pager);

        // The adapter is only created for mural products, and it always holds exactly one fragment
        // class.
        if (ProductInfoProvider.isMural(LanleRioSender.selectedIndex)) {
            adapter = new PageFragmentAdapter<>(DIY_Mural_Activity.this,
                    new Class[]{ProductInfoProvider.Mural_Scene(LanleRioSender.selectedIndex)});
        }
        viewPager.setAdapter(adapter);
    }

    public PageFragmentAdapter adapter;
}
