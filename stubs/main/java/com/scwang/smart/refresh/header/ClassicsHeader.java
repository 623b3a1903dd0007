/*
 * Stand-in for the SmartRefreshLayout library: the served 2.x builds need the pre-AndroidX support
 * library, which can't be had here; this is the plain header: a spinner (shown while refreshing) and
 * a line of text naming the stage of the pull.
 */
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        int size = (int) (20 * density);
        progress = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = (int) (10 * density);
        progress.setVisibility(View.GONE);
        addView(progress, progressParams);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#666666"));
        title.setText("Pull to refresh");
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean releaseToRefresh) {
        progress.setVisibility(View.GONE);
        title.setText(releaseToRefresh ? "Release to refresh" : "Pull to refresh");
    }

    @Override
    public void onRefreshing() {
        progress.setVisibility(View.VISIBLE);
        title.setText("Refreshing...");
    }

    @Override
    public void onFinish(boolean success) {
        progress.setVisibility(View.GONE);
        title.setText(success ? "Refresh finished" : "Refresh failed");
    }
}
