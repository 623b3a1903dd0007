/*
 * Horizontal bar of two checkable text tabs acting as the navigation host for FragmentTabAdapter.
 * Each tab gets a TabClickListener holding its child index. setNavSelectedIndex moves the check
 * from the old tab to the new one, restyles both and notifies navListener. The first tab starts
 * checked.
 */
package com.welrelor.sslight.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.welrelor.hellofairy.R;

import app.ui.control.FragmentTabAdapter;
import app.ui.control.TabClickListener;
import app.ui.control.TabViewListenerBridge;
import com.blankj.utilcode.util.ConvertUtils;

public class SimpleTabView extends LinearLayout implements FragmentTabAdapter.NavHost {

    public int selectedIndex = 0;

    public FragmentTabAdapter.OnNavSelectListener navListener;
    /**
     * Created during field initialisation, before the constructor body adds any tabs.
     */
    public final TabListener tabSelector = new TabViewListenerBridge(this);

    public SimpleTabView(Context context, AttributeSet attrs){
        super(context, attrs);
        Context appContext = getContext();
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        addTab(createTab(appContext, R.string.tab_all));
        addTab(createTab(appContext, R.string.tab_history));

        if(getChildCount() > 0){
            CheckedTextView firstView = getTabAt(0);
            firstView.setChecked(true);
            selectedIndex = 0;
            updateTabStyle(firstView);
        }
    }

    @Override
    public int getNavSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setOnNavigationItemSelectedListener(FragmentTabAdapter.OnNavSelectListener listener) {
        navListener = listener;
    }

    @Override
    public void setNavSelectedIndex(int id) {
        // Only negative ids are rejected. If id equals the current index, prev and curr are the
        // same view, so it is unchecked, checked again, and the listener still fires.
        if(id < 0) return;

        CheckedTextView prev = getTabAt(selectedIndex);
        CheckedTextView curr = (CheckedTextView)getChildAt(id);
        selectedIndex = id;

        prev.setChecked(false);
        curr.setChecked(true);

        updateTabStyle(prev);
        updateTabStyle(curr);
        if(null != navListener){
            navListener.onNavSelected(id, false);
        }
    }

    public final void addTab(CheckedTextView tab){
        final LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.rightMargin = ConvertUtils.dp2px(10);
        // Read before addView so it equals the new child's position: the first tab gets 0, the
        // second 1.
        int index = getChildCount();
        addView(tab, params);

        tab.setOnClickListener(new TabClickListener(this,index,tab));
    }

    public final CheckedTextView createTab(Context context, int labelID){
        CheckedTextView tab = new CheckedTextView(context);
        tab.setText(labelID);
        tab.setTextSize(22);
        tab.setChecked(false);
        tab.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        tab.setGravity(Gravity.CENTER);
        updateTabStyle(tab);
        return tab;
    }

    public final CheckedTextView getTabAt(int index){
        return (CheckedTextView)getChildAt(index);
    }

    /**
     * Text colour here does not follow the check state on its own, so this must run after every
     * setChecked; checked tabs get the darker colour, and the size is reset to 22 sp.
     */
    public final void updateTabStyle(CheckedTextView tab){
        final String backColor = tab.isChecked() ? "#000000" : "#777777";
        tab.setTextColor(Color.parseColor(backColor));
        tab.setTextSize(22);
    }

    public interface TabListener{
    }
}
