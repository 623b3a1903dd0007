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
 * 列表项长按时弹出的文字选项框，显示在 anchor 处（加偏移），点一项后关闭并回调序号。
 */
public class PopupText_Select {
    public final Context context;
    public final View anchor;
    public final PopupText_Select_Adapter adapter;
    public final PopupWindow popupWindow;
    public int xOff = 0;
    public int yOff = 0;

    public PopupText_Select(Context context, View anchor, ArrayList<String> list_name) {
        this.context = context;
        this.anchor = anchor;
        this.adapter = new PopupText_Select_Adapter(list_name);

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

    public PopupText_Select SetXYOff(int xOff, int yOff) {
        this.xOff = xOff;
        this.yOff = yOff;
        return this;
    }

    public PopupText_Select SetAdapterListener(PopupText_Select_Adapter.onClickListener listener) {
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
