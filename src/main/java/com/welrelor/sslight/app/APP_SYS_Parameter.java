/*
 * Holds the state of the current device connection: group settings, power supply type, device info
 * entries, work mode, transfer speed and several support flags, with getters and setters for each.
 * Reset_Group_Param() restores most of these to their defaults, and Clear() only delegates to it.
 * MacAddress, workMode, Refresh_ble_list and groupClassChildNumber are not reset.
 */
package com.welrelor.sslight.app;

import app.lanlerio.send.DeviceInfo;
import app.device.power.PowerType;
import app.diy.scene.StickerCatalog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class APP_SYS_Parameter {
    /**
     * Has the same value, -1, as Group_type_Default; the initial values and the reset values of
     * the group fields use -1 as well.
     */
    public static final int Group_type_default = -1;
    //--------------------------
    public static final int COLOR_MODE = 0X01;
    public static final int SCENE_MODE = 0X02;
    public static final int MUSIC_MODE = 0X03;

    public static final int Group_type_Group_inParallel = 0;
    public static final int Group_type_Group_Series = 1;
    public static final int Group_type_Group_State = 2;
    public static final int Group_type_Group_melneLin = 3;
    public static final int Group_type_Default = -1;
    //--------------------------
    private int Group_type = -1;///组模式
    private int Group_ID = -1;///组ID
    private int Group_ID_Device = -1;///组内ID
    private int Group_ConnectedSize = -1;///连接数

    private int groupClassChildNumber = 0;

    public PowerType getPower_Supply_this() {
        return Power_Supply_this;
    }

    public void setPower_Supply_this(PowerType power_Supply_this) {
        Power_Supply_this = power_Supply_this;
    }

    private PowerType Power_Supply_this = PowerType.default_power;

    private boolean Refresh_ble_list = false;
    private boolean get_Scene_Json_flag = false;///获取自定义场景文
    public DeviceInfo CMD_GET_DEVICE_INFO_NEW_Parameter_this = new DeviceInfo();
    /**
     * Keyed by String. Reset clears this map in place, so a map handed in through the setter is
     * emptied too.
     */
    private Map<String, DeviceInfo> DEVICE_INFOParameterMap = new HashMap<>();///K-V对

    public Map<String, DeviceInfo> getDEVICE_INFOParameterMap() {
        return DEVICE_INFOParameterMap;
    }

    public void setDEVICE_INFOParameterMap(Map<String, DeviceInfo> DEVICE_INFOParameterMap) {
        this.DEVICE_INFOParameterMap = DEVICE_INFOParameterMap;
    }


    public DeviceInfo getCMD_GET_DEVICE_INFO_NEW_Parameter_this() {
        return CMD_GET_DEVICE_INFO_NEW_Parameter_this;
    }

    public void setCMD_GET_DEVICE_INFO_NEW_Parameter_this(DeviceInfo CMD_GET_DEVICE_INFO_NEW_Parameter_this) {
        this.CMD_GET_DEVICE_INFO_NEW_Parameter_this = CMD_GET_DEVICE_INFO_NEW_Parameter_this;
    }


    //----------------------------自动连接时MAC地址-------------
    private String MacAddress = "";///MAc地址

    private int workMode = 0x02;///工作模式
    private boolean globalMirror = false;

    public StickerCatalog Curtain_Scene_Name_global = new StickerCatalog();//名称

    public int getSupportSpeed() {
        return SupportSpeed;
    }

    public void setSupportSpeed(int supportSpeed) {
        SupportSpeed = supportSpeed;
    }

    /**
     * Starts at -1 and returns to -1 on reset, until a speed is set.
     */
    private int SupportSpeed=-1;///规定的传输速度
    public boolean APPReconnection = true;
    public boolean supportFontXX = false;//SUPPORT_字库

    /**
     * Starts as an empty list, but the reset sets it to null, so getProductInfoList() may return
     * null afterwards.
     */
    private ArrayList<ProductInfo> productInfoList = new ArrayList<>();

    /**
     * Currently does exactly what Reset_Group_Param() does.
     */
    public void Clear() {
        Reset_Group_Param();
    }

    public void Reset_Group_Param() {
        this.Group_type = -1;
        this.Group_ID = -1;
        this.Group_ID_Device = -1;
        this.Group_ConnectedSize = -1;
        Power_Supply_this=PowerType.default_power;
        get_Scene_Json_flag = false;
        this.DEVICE_INFOParameterMap.clear();
        // Replaced with a new object, so callers that kept a reference to the old DeviceInfo no
        // longer see the current one.
        CMD_GET_DEVICE_INFO_NEW_Parameter_this = new DeviceInfo();
        globalMirror = false;
        SupportSpeed=-1;
        APPReconnection = true;
        supportFontXX = false;
        productInfoList = null;
    }

    public int getGroup_type() {
        return Group_type;
    }

    public void setGroup_type(int group_type) {
        Group_type = group_type;
    }

    public int getGroup_ID() {
        return Group_ID;
    }

    public void setGroup_ID(int group_ID) {
        Group_ID = group_ID;
    }

    public int getGroup_ID_Device() {
        return Group_ID_Device;
    }

    public void setGroup_ID_Device(int group_ID_Device) {
        Group_ID_Device = group_ID_Device;
    }

    public int getGroup_ConnectedSize() {
        return Group_ConnectedSize;
    }

    public void setGroup_ConnectedSize(int group_ConnectedSize) {
        Group_ConnectedSize = group_ConnectedSize;
    }

    public int getGroupClassChildNumber() {
        return groupClassChildNumber;
    }

    public void setGroupClassChildNumber(int groupClassChildNumber) {
        this.groupClassChildNumber = groupClassChildNumber;
    }

    public boolean isRefresh_ble_list() {
        return Refresh_ble_list;
    }

    public void setRefresh_ble_list(boolean refresh_ble_list) {
        Refresh_ble_list = refresh_ble_list;
    }

    public boolean isGet_Scene_Json_flag() {
        return get_Scene_Json_flag;
    }

    public void setGet_Scene_Json_flag(boolean get_Scene_Json_flag) {
        this.get_Scene_Json_flag = get_Scene_Json_flag;
    }



    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }


    public boolean isGlobalMirror() {
        return globalMirror;
    }

    public void setGlobalMirror(boolean globalMirror) {
        this.globalMirror = globalMirror;
    }

    public boolean isAPPReconnection() {
        return APPReconnection;
    }

    public void setAPPReconnection(boolean APPReconnection) {
        this.APPReconnection = APPReconnection;
    }

    public boolean isSupportFontXX() {
        return supportFontXX;
    }

    public void setSupportFontXX(boolean supportFontXX) {
        this.supportFontXX = supportFontXX;
    }

    public ArrayList<ProductInfo> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(ArrayList<ProductInfo> productInfoList) {
        this.productInfoList = productInfoList;
    }

}
