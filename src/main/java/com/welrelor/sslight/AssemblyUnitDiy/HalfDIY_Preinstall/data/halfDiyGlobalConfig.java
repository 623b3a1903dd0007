/*
 * Shared static state for the half-face DIY screens: the record being edited, the path it is saved
 * to, and a storage root under the app's files directory.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data;

import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public class halfDiyGlobalConfig {
    /**
     * 保存diy列表类
     * flag值为0：表示新建diy
     */
    public static AssemblyUnitDiyClass HalfDIY_List_Class = null;

    public static String save_halfDiy_path = "";


    /**
     * 拼接 半面diy存放根路径
     */
    public static String halfDiy_root_directory;

    static {
        int defaultInt = MyApp.DEFAULT_INT;
        // Runs on first use of this class, so BaseApplication.instance must already be a MyApp or
        // the cast fails.
        halfDiy_root_directory = ((MyApp) BaseApplication.instance).getFilesDir() + "/HalfDIY";
    }
}
