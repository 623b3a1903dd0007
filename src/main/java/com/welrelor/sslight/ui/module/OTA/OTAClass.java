/*
 * Holds one device's firmware-upgrade record: model, installed and offered versions, upgrade
 * family in OTAModel, notes, download URL, address, name and PID. For family 1, getUpgradeMac and
 * getAPPMac pick an address by whether the name is "PPlusOTA", converting through ST17H66Util. For
 * other families they return mac unchanged. getDownloadUrl maps the family to a folder prefix.
 */
package com.welrelor.sslight.ui.module.OTA;

import com.welrelor.sslight.ui.module.OTA.ST17H66.ST17H66Util;

public class OTAClass {
    public String model = "";//设备型号
    public String AtVersion = "";//设备的版本
    public String version = "";//设备可升级的版本
    /**
     * Starts at 0, which matches no family constant, so getDownloadUrl gives "XXX/" until it is
     * set.
     */
    public int OTAModel= 0;
    public String content = "";
    public String url = "";
    public String mac = "";
    public String name = "";

    /**
     * Defaults to -1 and is not carried over by copy.
     */
    public int PID=-1;
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }



    public static final int OTAModel_ST17H66=1;
    public static final int OTAModel_ESP32=2;
    public static final int OTAModel_XXX=3;
    public static final String OTAModel_ST17H66_ADD = "ST17H66/";
    public static final String OTAModel_ESP32_ADD = "ESP32/";
    public static final String OTAModel_XXX_ADD = "XXX/";

    /**
     * For family 1 a device named "PPlusOTA" keeps its stored address; any other name has it
     * converted by ST17H66Util.getOTAMac.
     */
    public String getUpgradeMac(){
        String mac = "";
        if(OTAModel == 1){
            boolean reset=getName().equals("PPlusOTA");
            mac = getMac();
            if(!reset){
                mac = ST17H66Util.getOTAMac(mac);
            }
        }
        else{
            mac = this.mac;
        }
        return mac;
    }

    /**
     * Mirror of getUpgradeMac: for family 1 the address is converted by ST17H66Util.getAPPMac only
     * when the name is "PPlusOTA".
     */
    public String getAPPMac(){
        String mac = "";
        if(OTAModel == 1){
            mac = getMac();
            boolean reset=getName().equals("PPlusOTA");
            if(reset){
                mac = ST17H66Util.getAPPMac(mac);
            }
        }
        else{
            mac = this.mac;
        }
        return mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPID() {
        return PID;
    }

    public void setPID(int PID) {

        this.PID = PID;
    }

    /**
     * Assigns field by field, sharing the same String objects; PID keeps this object's own value.
     */
    public void copy(OTAClass otac){
        this.model=otac.model;
        this.AtVersion=otac.AtVersion;
        this.version=otac.version;
        this.OTAModel=otac.OTAModel;
        this.content=otac.content;
        this.url=otac.url;
        this.mac=otac.mac;
        this.name=otac.name;

    }

    public int getOTAModel() {
        return OTAModel;
    }

    public void setOTAModel(int OTAModel) {
        this.OTAModel = OTAModel;
    }

    /**
     * Returns only a folder prefix, e.g. OTAModel 2 gives "ESP32/"; any value outside 1 to 3 falls
     * back to "XXX/".
     */
    public String getDownloadUrl(){
        String name;
        switch (OTAModel){
            case OTAModel_ST17H66:
                name = OTAModel_ST17H66_ADD;
                break;
            case OTAModel_ESP32:
                name = OTAModel_ESP32_ADD;
                break;
            case OTAModel_XXX:
                name = OTAModel_XXX_ADD;
                break;
            default:
                name = OTAModel_XXX_ADD;
                break;
        }
        return name;
    }


    public OTAClass() {
    }

    /**
     * Sets only model and installed version; the other fields keep their defaults.
     */
    public OTAClass(String model,String AtVersion) {
        this.model = model;
        this.AtVersion=AtVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAtVersion() {
        return AtVersion;
    }

    public void setAtVersion(String atVersion) {
        AtVersion = atVersion;
    }

    @Override
    public String toString() {
        // Includes the identity hash so two records with equal fields can be told apart in logs.
        return "OTAClass{" +
                "add=" + System.identityHashCode(this) +
                ", model=" + model +
                ", AtVersion=" + AtVersion +
                ", version=" + version +
                ", OTAModel=" + OTAModel +
                ", content=" + content +
                ", url=" + url +
                ", mac=" + mac +
                ", name=" + name +
                ", PID=" + PID +
                '}';
    }
}
