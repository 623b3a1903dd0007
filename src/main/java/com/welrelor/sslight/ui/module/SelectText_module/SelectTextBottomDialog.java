/*
 * Bottom popup that lists the strings in sceneNames in a single-column grid through
 * SelectTextAdapter, with a close area that dismisses it.
 */
package com.welrelor.sslight.ui.module.SelectText_module;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.selecttext.DismissClickListener;
import app.selecttext.SelectTextAdapter;

import java.util.ArrayList;

public class SelectTextBottomDialog extends BottomPopupView {

    /**
     * Handed to the adapter by reference in onCreate, so names added before the popup is created
     * are the ones shown.
     */
    public ArrayList<String> sceneNames = new ArrayList<>();

    public SelectTextAdapter sceneAdapter;
    public RecyclerView sceneList;

    public RelativeLayout closeLayout;
    public SelectTextBottomDialog(Context context) {super(context);}

    @Override
    public int getImplLayoutId() {return R.layout.selecttextbottomdialog_layout;}

    @Override
    public void onCreate() {
        super.onCreate();
        getWindowDecorView();
        sceneList = findViewById(R.id.rv_scene_list);
        // A one-column GridLayoutManager, which lays the items out like a vertical list.
        sceneList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        sceneAdapter = new SelectTextAdapter(getContext());
        sceneAdapter.items = sceneNames;
        sceneList.setAdapter(sceneAdapter);
        closeLayout = findViewById(R.id.close_r);
        closeLayout.setOnClickListener(new DismissClickListener(this));
    }
}
