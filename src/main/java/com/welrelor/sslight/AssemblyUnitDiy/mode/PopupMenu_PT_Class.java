package com.welrelor.sslight.AssemblyUnitDiy.mode;

/**
 * 弹出菜单的一项：文字 + 图标资源 id。
 */
public class PopupMenu_PT_Class {
    public String name;
    public int icon;

    public PopupMenu_PT_Class(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }
}
