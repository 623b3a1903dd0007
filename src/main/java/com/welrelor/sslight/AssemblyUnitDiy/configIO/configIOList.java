/*
 * Lists the IO entries of the shared Parts_List.Parts_List_Class.IODeployProperty_Class list in a
 * linear list under a top bar titled from R.string.IO. onCreate first makes sure the list holds at
 * least six entries, then builds the views and attaches configIOListAdapter, which reads that same
 * list. Each onResume sends the whole list to DiyGlobalPartsConfig.ToyIOControlConfig and redraws
 * every row. This includes the onResume that follows a return from configIOUI.
 */
package com.welrelor.sslight.AssemblyUnitDiy.configIO;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.scene.BrightnessPanel;
import app.ui.scene.SceneListLayout;

import java.util.ArrayList;

public class configIOList extends AppCompatActivity {
    /**
     * Built during field initialization; getContext() returns this activity, so the adapter holds
     * the activity as its context and can launch configIOUI from row clicks.
     */
    public configIOListAdapter Adapter = new configIOListAdapter(getContext());
    public SceneListLayout diy_layout_scene_module_this;
    public BrightnessPanel layout_top_bar_module_this;




    private Context getContext() {
        return this;
    }


    public static void start(Context context) {
        Intent i = new Intent(context, configIOList.class);
        context.startActivity(i);
    }




    /**
     * Must run after setContentView, since both panel helpers are built over the window's decor
     * view and find their views there.
     */
    public void UIInit() {
        View rootView = getWindow().getDecorView();
        diy_layout_scene_module_this = new SceneListLayout(this, rootView);
        diy_layout_scene_module_this.sceneRecyclerView.setAdapter(Adapter);
        diy_layout_scene_module_this.setLayoutMode(SceneListLayout.LayoutMode.Linear,0);
        layout_top_bar_module_this = new BrightnessPanel(this,rootView);
        layout_top_bar_module_this.setSeekBarVisible(false);
        String s = getContext().getResources().getString(R.string.IO);
        layout_top_bar_module_this.titleText.setText( s);
        // One listener serves both the back button and the left top-bar area and only finishes the
        // activity; rows send their own changes directly.
        View.OnClickListener finishOL=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        };
        layout_top_bar_module_this.backButton.setOnClickListener(finishOL);
        layout_top_bar_module_this.topBarLeft.setOnClickListener(finishOL);



    }

    public void dataInit(){

        // A null list, or one with fewer than six entries, is replaced as a whole, so the old
        // entries are dropped; a list of six or more is kept. Example: a list of four entries
        // becomes a fresh list of six.
        if(Parts_List.Parts_List_Class.IODeployProperty_Class==null
                ||Parts_List.Parts_List_Class.IODeployProperty_Class.size()<6){
            Parts_List.Parts_List_Class.IODeployProperty_Class=new ArrayList<>();

            // i runs from 1 through 5, adding five default entries; the sixth, added after the
            // loop, is built with the argument 3.
            for(int i=1;i<6;i++)
            {
                Parts_List.Parts_List_Class.IODeployProperty_Class.add(new IODeployProperty());
            }
            Parts_List.Parts_List_Class.IODeployProperty_Class.add(new IODeployProperty(3));
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_iolist);

        // Runs before UIInit so the adapter, once attached, already finds a list to count.
        dataInit();

        UIInit();
    }


    @Override
    public void onResume() {
        Log.d("摆件DIY",Parts_List.Parts_List_Class.IODeployProperty_Class.toString());
        DiyGlobalPartsConfig.ToyIOControlConfig(Parts_List.Parts_List_Class.IODeployProperty_Class);
        Adapter.setNotifyDataSetChanged();
        super.onResume();
    }
}
