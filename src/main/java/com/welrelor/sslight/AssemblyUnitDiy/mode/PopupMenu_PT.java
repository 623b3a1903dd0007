package com.welrelor.sslight.AssemblyUnitDiy.mode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 顶栏“更多”弹出菜单（图标 + 文字），显示在 anchor 下方，点一项后关闭并回调行号。
 */
public class PopupMenu_PT {
    public final Context context;
    public final View anchor;
    public final PopupMenu_PT_Adapter adapter;
    public final PopupWindow popupWindow;
    public int xOff = 0;
    public int yOff = 0;

    public PopupMenu_PT(Context context, View anchor, ArrayList<PopupMenu_PT_Class> datas) {
        this.context = context;
        this.anchor = anchor;
        this.adapter = new PopupMenu_PT_Adapter(datas);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6333333"));
        background.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        recyclerView.setBackground(background);

        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
    }

    public PopupMenu_PT SetXYOff(int xOff, int yOff) {
        this.xOff = xOff;
        this.yOff = yOff;
        return this;
    }

    public PopupMenu_PT SetAdapterListener(PopupMenu_PT_Adapter.onClickListener listener) {
        adapter.listener = position -> {
            popupWindow.dismiss();
            listener.listListener(position);
        };
        return this;
    }

    public void show() {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }
}
