/*
 * Gathers string constants for other code to share as names and keys; the class holds no state and
 * no logic.
 */
package com.welrelor.sslight.app;

public class APP_SYS_Save_Key {

    public static final String SP_NAME_APP_SYS = "SP_NAME_APP_SYS";
    public static final String SP_NAME_APP_SYS_DIYSingleMu = "SP_NAME_APP_SYS_DIYSingleMu";

    /**
     * Several values differ from their constant names, as here and at
     * DIY_Type_New_LineCopyFilesFromAssets, so data stored earlier can only be matched by the
     * value.
     */
    public static final String SP_NAME_APP_SYS_Parameter_Save_name = "APP_MAC_Save_name";//保存设备MAC
    public static final String SP_NAME_APP_SYS_Parameter_Save_class = "APP_MAC_Save_class";//保存设备MAC class

    public static final String SP_NAME_Scene_show = "SP_NAME_Scene_show";//场景显示
    /**
     * Unlike SP_NAME_Scene_show, this value ends with an underscore and does not repeat the
     * constant name.
     */
    public static final String SP_NAME_Scene_show_name ="SP_NAME_Scene_";


    public static final String SP_NAME_SYS_DeviceScanHistory = "SP_NAME_SYS_DeviceScanHistory";//保存设备扫描记录


    public static final String SelectLED_XY_Property = "SelectLED_XY_Property";
    public static final String SP_NAME_Mural_Diy_list_key = "SP_NAME_Mural_Diy_list";
    public static final String PasswordTool_key = "PasswordTool";
    public static final String CurtainUploadRecord_key = "CurtainUploadRecord";
    public static final String SP_NAME_Mural_Property = "SP_NAME_Mural_Property";
    public static final String APP_OTAClass = "APP_OTAClass";


    public static final String SP_NAME_LineCopyFilesFromAssets = "DIY_Type_New_LineCopyFilesFromAssets";

    public static final String SP_NAME_Scene_LOOP_Class = "SP_NAME_Scene_LOOP_Class";
    public static final String SP_NAME_Scene_LOOP_name = "SP_NAME_Scene_LOOP_name";




}
