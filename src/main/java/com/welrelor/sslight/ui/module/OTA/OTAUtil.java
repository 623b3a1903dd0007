/*
 * Keeps firmware-upgrade records as Gson JSON in the "APP_OTAClass" SharedPreferences store and
 * mirrors them into the static OTAClassMap. It also compares version strings and fills a record
 * from a server JSON list. Save and delete key each record by ST17H66Util.getOTAMac of its mac, so
 * only that converted form finds it again. OTAClassMapInit must run before getOTAClassMap, while
 * isOTA_MAC accepts a null map.
 */
package com.welrelor.sslight.ui.module.OTA;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.OTA.ST17H66.ST17H66Util;

import app.ui.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OTAUtil {
    /**
     * Null until OTAClassMapInit runs; each run replaces it with a fresh map built from the store.
     */
    public static Map<String, OTAClass> OTAClassMap;
    /**
     * Evaluated when the class loads, so BaseApplication.instance must already hold a MyApp by then.
     */
    public final static String FileBasePath = ((MyApp) BaseApplication.instance).getFilesDir() + "/OTA";

    public static boolean isOTA_MAC(String MAC) {
        if(OTAClassMap!=null){
            if(OTAClassMap.get(MAC)!=null)
            {
                return true;
            }
        }
        return false;
    }

    public static void OTAClassMapInit(){

        Map<String , ?> allInfo = SPUtils.getInstance("APP_OTAClass").getAll();
        OTAClassMap = new HashMap<>();
        for(String key : allInfo.keySet()){
            // Every stored value must be a String; any other type makes this cast throw.
            String value = (String)allInfo.get(key);
            Log.d("固件升级", "value:" + value);
            OTAClassMap.put(key,GsonUtils.getGson().fromJson(value,  com.welrelor.sslight.ui.module.OTA.OTAClass.class));
        }
        Log.d("固件升级", "OTAClassMap:"+OTAClassMap);

    }


    /**
     * True only when the offered version's number is above the installed one, e.g. "1.2.3" against
     * "1.1.9" gives 123 > 119; an empty offered version gives false.
     */
    public static boolean checkUpdatesVersion(OTAClass otac){
        int versionStr = 0;
        int versionStrCH = 0;
        boolean result = false;
        if (otac.getVersion().isEmpty()) {
            return false;
        }
        versionStr = VersionReturn_int(otac.getVersion());
        versionStrCH = VersionReturn_int(otac.getAtVersion());
        if(versionStr > versionStrCH){
            Log.d("固件升级", "版本大于可以服务器升级");
            result = true;

        }
        return result;
    }


    /**
     * True when the given installed version equals the offered version, used after an upgrade; an
     * empty offered version gives false.
     */
    public static boolean checkUpdatesSuccessfulVersion(String Version,OTAClass otac){
        int versionStr = 0;
        int versionStrCH = 0;
        boolean result = false;
        if (otac.getVersion().isEmpty()) {
            return false;
        }
        versionStr = VersionReturn_int(otac.getVersion());
        versionStrCH = VersionReturn_int(Version);
        if(versionStr == versionStrCH){
            Log.d("固件升级", "版本相等");
            result = true;

        }
        return result;
    }


    /*
    获取版本返回3个数字作为int比较
     */
    public static int VersionReturn_int(String str){
        int Version_int = 0;
        String str_add = null;
        String version = null;
        // Reads only the characters at 0, 2 and 4, so the input must be in d.d.d form with single
        // digits; a string shorter than five characters throws StringIndexOutOfBoundsException.
        str_add = String.valueOf(str.charAt(0))+String.valueOf(str.charAt(2))+String.valueOf(str.charAt(4));
        version = str_add;
        Log.d("固件升级", "版本" + version);
        try {
            // A non-numeric result is caught and leaves 0, so such a version compares as 0.
            Version_int = Integer.valueOf(str_add);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Version_int;
    }


    public static OTAClass Read_APP_OTAClass(String MAC){

        SPUtils   _spUtils = SPUtils.getInstance("APP_OTAClass");
        // With no record under MAC this yields an empty string, which Gson turns into null.
        String value = _spUtils.getString(MAC);

        return GsonUtils.getGson().fromJson(value,  com.welrelor.sslight.ui.module.OTA.OTAClass.class);
    }


    public static void Save_APP_OTAClass(OTAClass OTAClass_this){

        SPUtils   _spUtils = SPUtils.getInstance("APP_OTAClass");
        String json = GsonUtils.toJson(OTAClass_this);
        // The key is the converted address, not mac itself.
        _spUtils.put(ST17H66Util.getOTAMac(OTAClass_this.getMac()), json);
    }



    public static OTAClass getOTAClassMap(String MAC) {
        // Reads the cached map, so records saved since the last OTAClassMapInit are not seen here.
        return OTAClassMap.get(MAC);
    }

    public static void Delete_APP_OTAClass(OTAClass OTAClass_this){
        SPUtils   _spUtils = SPUtils.getInstance("APP_OTAClass");
        _spUtils.remove(ST17H66Util.getOTAMac(OTAClass_this.getMac()));
    }
    /*
    读取并解析json
    fileName:json字符串
    OTAClass_this:OTA的对象
     */
    public static void Read_Json_Info(String fileName,OTAClass OTAClass_this) {
        JSONObject JsonObject = null;
        JSONArray OtaJsonObject = null;
        Log.d("固件升级", "Read_Json_Info");
        try {
            JsonObject = new JSONObject(fileName);
            OtaJsonObject = JsonObject.getJSONArray("ota");
            Log.d("固件升级", "array.length()" + OtaJsonObject.length());

            // Only the first entry whose model equals the record's model is applied; with no
            // match, or malformed JSON caught below, the record keeps its values.
            for (int i = 0; i < OtaJsonObject.length(); i++) {

                JSONObject json_info = new JSONObject(OtaJsonObject.getString(i));


                String str = json_info.getString("model");
                Log.d("固件升级", "str" + str);
                String device_name = OTAClass_this.getModel();
                Log.d("固件升级", "device_name"+device_name);
                if(str.equals(device_name)){
                    // All keys are read before any setter runs, so a missing key throws before
                    // the record is changed.
                    String version = json_info.getString("version");
                    int otaModel = json_info.getInt("OTAModel");
                    String url = json_info.getString("url");
                    String content = json_info.getString("content");
                    OTAClass_this.setModel(str);
                    OTAClass_this.setVersion(version);
                    OTAClass_this.setOTAModel(otaModel);
                    OTAClass_this.setUrl(url);
                    OTAClass_this.setContent(content);
                    break;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



}
