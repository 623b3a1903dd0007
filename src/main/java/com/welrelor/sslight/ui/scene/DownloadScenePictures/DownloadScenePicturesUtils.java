/*
 * Fetches a scene resource manifest over HTTP on a background thread, picks the manifest entry
 * that matches the current device or group, and merges it into a scene config kept in static state
 * and saved to SharedPreferences through SPUtils. It then hands DownloadService a list of download
 * tasks: one zip, one task per image, or only the images missing on disk.
 * DownloadScenePictures_init must run first, because it sets the context and storage path that the
 * download methods use. ResDownloadBasicAddressInit decides whether resource URLs are rewritten to
 * the domestic host, so it must run before the manifest is parsed for that rewrite to apply. The
 * static fields are shared between the UI thread and the fetch thread without synchronization.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;

import app.core.common.DebugTools;
import app.ui.base.BaseApplication;
import app.file.FileOperations;
import app.diy.scene.LanleRioSender;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadScenePicturesUtils {
    public static Context context;
    public static HttpURLConnection conn;
    public static long taskId;
    /**
     * Evaluated when the class loads, so BaseApplication.instance must already be a MyApp by then;
     * DownloadScenePictures_init replaces it with the app's internal files directory.
     */
    public static String path = "/storage/emulated/0/Android/media/"+  ((MyApp) BaseApplication.instance).getPackageName();    //默认路径
    public static String Scene_json_data = "";
    /**
     * Starts as a default instance so it is never null before init; Set_Scene_data mutates this
     * object directly and Save_APP_SYS_Parameter persists it.
     */
    public static DownloadSceneConfig DownloadSceneConfig_this = new DownloadSceneConfig();    //app配置信息内存在本地的

    public static final String HomeResDownloadAddress = "https://scene-res-cn.example/";//国内地址
    public static final String AbroadResDownloadAddress = "https://scene-res.example/";//国外地址
    public static String ResDownloadBasicAddress = AbroadResDownloadAddress;//下载资源地址
    /**
     * Read by Set_Scene_data to decide whether CDN URLs are derived from the main URL by swapping
     * the abroad host for the domestic one.
     */
    private static boolean HomeResDownload = false; //是否国内下载


    /**
     * The stored config is loaded synchronously before the fetch thread starts, so the background
     * parse compares the remote version against the saved one.
     */
    public static void DownloadScenePictures_init(Context mcontext) {
        context = mcontext;
        path = context.getFilesDir().toString();
        DownloadSceneConfig_this = Read_APP_SYS_Parameter();
        Scene_getJson();  //下载场景  原信息
        Log.d("DownloadgetJson", "初始：" + DownloadSceneConfig_this.toString());
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DownloadScenePicturesUtils.context = context;
    }


    /**
     * Works on the shared static connection, so another thread can abort a fetch in progress; it
     * does nothing when no request has been opened.
     */
    public static void Http_disconnect() {
        if (conn != null)
            conn.disconnect();
    }

    public static boolean isHomeResDownload() {
        return HomeResDownload;
    }

    public static void ResDownloadBasicAddressInit() {
            Locale locale = Locale.getDefault();
            Log.d("System Language", "Current language is: " + locale.toString());
            // Locale.getLanguage returns a code such as "zh" or "en", so any Chinese locale
            // (zh_CN, zh_TW) selects the domestic host.
            if (locale.getLanguage().endsWith("zh")) {
                ResDownloadBasicAddress = HomeResDownloadAddress;
                HomeResDownload = true;
            } else {
                ResDownloadBasicAddress = AbroadResDownloadAddress;
                HomeResDownload = false;
            }

    }

    //读取保存的场景配置，键名取决于分组类型
    public static DownloadSceneConfig Read_APP_SYS_Parameter() {
        // The preference key depends on the group settings. For example, with device ID 5: group
        // type 1 gives "SP_NAME_Scene_inParallel_5"; type 0 with child number 2 gives
        // "SP_NAME_Scene_inParallel_5_2"; type 0 with child number 0 gives the same key as type 1;
        // any other type gives "SP_NAME_Scene_" plus selectedIndex.
        Log.d("DownloadgetJson", "getGroup_type()：" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_type());
        String key;
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1)
            key = "SP_NAME_Scene_inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device();
        else if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 0) {
            if (((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber() != 0)
                key = "SP_NAME_Scene_inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device() + "_" + ((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber();
            else
                key = "SP_NAME_Scene_inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device();
        } else {
            key = "SP_NAME_Scene_" + LanleRioSender.selectedIndex;
        }
        // This key logic is repeated in Save_APP_SYS_Parameter and must stay the same there, or a
        // saved config would be read back under a different key.
        String json = SPUtils.getInstance("SP_NAME_Scene_show").getString(key);
        DownloadSceneConfig config = GsonUtils.getGson().fromJson(json, DownloadSceneConfig.class);
        // A missing key reads as an empty string, which Gson turns into null, so a default config
        // is created and stored right away and later reads find it.
        if (config == null) {
            config = new DownloadSceneConfig();
            Save_APP_SYS_Parameter(config);
        }
        return config;
    }

    //保存场景配置，键名取决于分组类型
    public static void Save_APP_SYS_Parameter(DownloadSceneConfig config) {
        String json = GsonUtils.toJson(config);
        String key;
        // Uses the same key rules as Read_APP_SYS_Parameter, so the config is written under the
        // key it will later be read from.
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1)
            key = "SP_NAME_Scene_inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device();
        else if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 0) {
            if (((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber() != 0)
                key = "SP_NAME_Scene_inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device() + "_" + ((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber();
            else
                key = "SP_NAME_Scene_inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device();
        } else {
            key = "SP_NAME_Scene_" + LanleRioSender.selectedIndex;
        }
        SPUtils.getInstance("SP_NAME_Scene_show").put(key, json);
    }

    /**
     * Runs on its own thread and returns at once; the parsed result reaches the app only through
     * Set_Scene_data's side effects and the Get_Scene_Json flag.
     */
    public static void Scene_getJson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = null;
                    // The manifest path follows different rules from the preference key. Type 0
                    // with a nonzero child number requests "<selectedIndex>/Scene_Info.json"
                    // rather than a device-ID folder, and the abroad host is used no matter what
                    // ResDownloadBasicAddressInit chose.
                    if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1)
                        url = AbroadResDownloadAddress + "inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device() + "/Scene_Info.json";
                    else if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 0)
                    {
                        if (((MyApp) BaseApplication.instance).sysParameter.getGroupClassChildNumber() != 0)
                            url = AbroadResDownloadAddress + LanleRioSender.selectedIndex + "/Scene_Info.json";
                        else
                            url = AbroadResDownloadAddress + "inParallel_" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device() + "/Scene_Info.json";
                    } else {
                        url = AbroadResDownloadAddress + LanleRioSender.selectedIndex + "/Scene_Info.json";
                    }
                    Log.d("DownloadgetJson", "url：" + url);
                    Log.d("DownloadgetJson", "Global_Parameter_Curtain_light.light_PID：" + LanleRioSender.selectedIndex);
                    // Assigned to the shared static field so Http_disconnect can reach it; a
                    // second concurrent fetch would overwrite the first connection.
                    conn = (HttpURLConnection) new URL(app.core.HostSettings.url(url)).openConnection();
                    // Only the connect phase is bounded at 5000 ms; reading the body has no
                    // timeout set here.
                    conn.setConnectTimeout(5000);//连接超时 单位毫秒
                    conn.setRequestMethod("GET");
                    conn.connect();
                    InputStream inputStream = conn.getInputStream();
                    InputStreamReader isr = new InputStreamReader(inputStream);
                    BufferedReader br = new BufferedReader(isr);
                    // HttpURLConnection.getInputStream throws for status 400 and above, so those
                    // failures end in the catch block. The else branch only sees other non-200
                    // codes.
                    Log.d("DownloadgetJson", "conn.getResponseCode():" + conn.getResponseCode());

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        StringBuffer sb = new StringBuffer();
                        String line = null;
                        // readLine drops the line breaks, so the body is joined into one line;
                        // this is harmless for JSON.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        String json_data = sb.toString();
                        // Parsing and the resulting download scheduling run on this background
                        // thread before the flag is set.
                        Set_Scene_data(json_data);
                        ((MyApp) BaseApplication.instance).sysParameter.setGet_Scene_Json_flag(true);
                        Log.d("DownloadgetJson", json_data);
                        Log.d("DownloadgetJson", "返回json");
                        if (DebugTools.debug_Toast_shou)
                            ToastUtils.showShort("Return Json");
                    } else {
                        Log.d("DownloadgetJson", "没有返回json");
                    }
                    // Skipped when an exception is thrown earlier; the finally block still
                    // disconnects, which releases the underlying stream.
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null)
                        conn.disconnect();
                }
            }
        }).start();

    }

    /**
     * Any JSONException, such as a missing required field, abandons the remaining entries. Changes
     * already made to DownloadSceneConfig_this stay in memory, but they are saved only for entries
     * that finished.
     */
    public static void Set_Scene_data(String json_data) {
        JSONObject jsonObject = null;
        DownloadSceneConfig newDownloadSceneConfig = new DownloadSceneConfig();
        Log.d("DownloadgetJson", "Set_Scene_data");
        try {
            jsonObject = new JSONObject(json_data);
            JSONArray appSceneList = jsonObject.getJSONArray("appscenelist");    //配置列表
            Log.d("DownloadgetJson", "array.length():" + appSceneList.length());
                // Entry matching: a pid above 1000 must equal selectedIndex, a pid from 1 to 1000
                // must equal the group device ID, and 0 matches any device. Entries that do not
                // match are skipped.
                for (int Light_show = 0; Light_show < appSceneList.length(); Light_show++) {
                    // The Boolean(String) constructor gives true only for the text "true" in any
                    // letter case; any other value, such as "1", becomes false.
                    Boolean enable = new Boolean(appSceneList.getJSONObject(Light_show).getString("enable"));
                    int pid = appSceneList.getJSONObject(Light_show).getInt("pid");
                    Log.d("下载错乱", "pid:" + pid);
                    Log.d("下载错乱", "light_PID:" + LanleRioSender.selectedIndex);
                    if (pid > 1000) {
                        if (pid != LanleRioSender.selectedIndex)
                            continue;
                    } else if (pid != 0) {
                        if (pid != ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID_Device())
                            continue;
                    }

                    // newDownloadSceneConfig is reused across matching entries rather than
                    // recreated, so it keeps the values of the last entry it read.
                    newDownloadSceneConfig.setVersion(appSceneList.getJSONObject(Light_show).getInt("version"));
                    newDownloadSceneConfig.setEnable(enable);
                    newDownloadSceneConfig.setScene_all_num(appSceneList.getJSONObject(Light_show).getInt("scene_all_num"));//图片数量

                    // The zip URLs are written straight into the live config before the version
                    // check, so a manifest can switch on zip mode even when no new version is
                    // downloaded.
                    if (appSceneList.getJSONObject( Light_show).has("zipurl")){
                        Log.d("DownloadgetJson", "zipurl:" +appSceneList.getJSONObject(Light_show).has("zipurl"));
                        DownloadSceneConfig_this.setZipUrl(appSceneList.getJSONObject(Light_show).getString("zipurl"));
                    }

                    if (appSceneList.getJSONObject( Light_show).has("zipcdnurl") ){
                        Log.d("DownloadgetJson", "zipcdnurl:" +appSceneList.getJSONObject(Light_show).getString("zipcdnurl"));
                        if(isHomeResDownload()){
                            String zipCdnUrl=appSceneList.getJSONObject(Light_show).getString("zipurl").replace(AbroadResDownloadAddress,HomeResDownloadAddress);
                            DownloadSceneConfig_this.setZipCdnUrl(zipCdnUrl);
                        }else
                            DownloadSceneConfig_this.setZipCdnUrl(appSceneList.getJSONObject(Light_show).getString("zipcdnurl"));
                    }
                    DownloadSceneConfig_this.setEnable(enable);
                    
                        // A refresh happens only when the remote version is strictly newer. For
                        // example, local 3 and remote 4 rebuilds the scene list and downloads it;
                        // local 4 and remote 4 only checks for missing files, as does local 5 and
                        // remote 4.
                        if (DownloadSceneConfig_this.getVersion() < newDownloadSceneConfig.getVersion()) {      //版本不同下载
                        Log.d("DownloadgetJson", "配置下载");
/*******************************配置 保存  **********************************/
                        DownloadSceneConfig_this.setTarget_version(newDownloadSceneConfig.getVersion());
                        DownloadSceneConfig_this.setVersion(newDownloadSceneConfig.getVersion());
                        DownloadSceneConfig_this.setScene_all_num(newDownloadSceneConfig.getScene_all_num());
                        DownloadSceneConfig_this.setScene_show_mode(newDownloadSceneConfig.getScene_show_mode());
                        // At_scene_all_num is set to the full count here; the local-check path
                        // instead sets it to the number of files already on disk.
                        DownloadSceneConfig_this.setAt_scene_all_num(newDownloadSceneConfig.getScene_all_num());

                        JSONArray appSceneList_group = appSceneList.getJSONObject(Light_show).getJSONArray("scene");//分组场景列表
                        Log.d("DownloadgetJson", "appSceneList：" + appSceneList_group.length());
                        // Old groups are dropped before the rebuild, so scenes removed from the
                        // manifest stop being downloaded or listed.
                        DownloadSceneConfig_this.Scene_DATA.clear();   //清理
                        for (int i = 0; i < appSceneList_group.length(); i++) {
                            SceneActivity_Config newSceneActivity_Config = new SceneActivity_Config();  //新建一个
                            newSceneActivity_Config.setSceneType(appSceneList_group.getJSONObject(i).getInt("scenetype"));
                            newSceneActivity_Config.setResourcesId(appSceneList_group.getJSONObject(i).getInt("resourcesid"));
                            newSceneActivity_Config.setScene_show_mode_str(appSceneList_group.getJSONObject(i).getString("scene_show_mode"));

                            JSONArray appSceneList_group_item = appSceneList_group.getJSONObject(i).getJSONArray("sceneinfo");//分组图片列表
                            Log.d("DownloadgetJson", "sceneInfo：" + appSceneList_group_item.length());
                            for (int j = 0; j < appSceneList_group_item.length(); j++) {
                                BaseSceneConfig newBaseSceneConfig = new BaseSceneConfig();
                                newBaseSceneConfig.setDataURL(appSceneList_group_item.getJSONObject(j).getString("url"));//地址
                                // Same host swap as for the zip: in domestic mode "cdnurl" is
                                // ignored and derived from "url". Abroad, "cdnurl" is required, or
                                // getString throws.
                                if (isHomeResDownload())
                                    newBaseSceneConfig.setDataCdnUrl(appSceneList_group_item.getJSONObject(j).getString("url").replace(AbroadResDownloadAddress, HomeResDownloadAddress));
                                else
                                    newBaseSceneConfig.setDataCdnUrl(appSceneList_group_item.getJSONObject(j).getString("cdnurl"));
                                Log.d("DownloadgetJson", "sceneInfo：" + newBaseSceneConfig.getDataURL());
                                Log.d("DownloadgetJson", "sceneInfo：" + newBaseSceneConfig.getDataCdnUrl());
                                newBaseSceneConfig.setSceneNumber(appSceneList_group_item.getJSONObject(j).getInt("scene_id"));//id
                                // Each rebuilt image starts as not downloaded with a count of
                                // zero, because the new version may replace files of the same
                                // name.
                                newBaseSceneConfig.setDownload_flag(false);
                                newBaseSceneConfig.setDownload_count(0);
                                //加入列表  图片列表
                                newSceneActivity_Config.Scene_DATA.add(newBaseSceneConfig);
                            }
                            DownloadSceneConfig_this.Scene_DATA.add(newSceneActivity_Config);     //加入列表
                        }
                        Log.d("DownloadgetJson", "版本不同下载");
                        // A zip is preferred only when both zip URLs are known; otherwise each
                        // image is queued separately.
                        if((DownloadSceneConfig_this.getZipUrl()!=null)&&(DownloadSceneConfig_this.getZipCdnUrl()!=null))
                            Download_ZIPDATA_Config();
                        else
                            Download_DATA_Config();
                    } else       //本地下载
                        Download_DATA_Config_locality();
                    // Saved once per matching entry. If several entries match, each save
                    // overwrites the previous one and the last entry decides what is stored.
                    Save_APP_SYS_Parameter(DownloadSceneConfig_this);
                    Log.d("DownloadgetJson", newDownloadSceneConfig.toString());
                    Log.d("DownloadgetJson", DownloadSceneConfig_this.toString());
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Queues a single task of type 2 for the whole archive, saved to
     * "<path>/Scene_show_res/Scene.zip"; the scene list in the config is not used here.
     */
    public static void Download_ZIPDATA_Config(){
        Intent intent = new Intent(getContext(), DownloadService.class);
        DownloadTaskClassList dateList= new DownloadTaskClassList();
        String  zippath= path + "/Scene_show_res";
        FileOperations.makeDirs(zippath);
        dateList.DownloadTaskList.add(new DownloadTaskClass(2,DownloadSceneConfig_this.getZipUrl(),DownloadSceneConfig_this.getZipCdnUrl(),zippath+"/Scene.zip"));
        intent.putExtra("dateList", dateList);
        getContext().startService(intent);
    }


    /**
     * Queues one task of type 1 for every image in every group, whether or not the file already
     * exists, and starts the service even if the list is empty.
     */
    public static void Download_DATA_Config() {
        Intent intent = new Intent(getContext(), DownloadService.class);
        DownloadTaskClassList dateList= new DownloadTaskClassList();
        for (int i = 0;i< DownloadSceneConfig_this.Scene_DATA.size(); i++) {
            for (int j=0;j< DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {
                String Scene_show_res_path = path + "/Scene_show_res/" + DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();   //本地路径
                FileOperations.makeDirs(Scene_show_res_path);
                // For example, resource ID 7, scene number 3 and mode "gif" give
                // "<path>/Scene_show_res/7/Scene_3.gif"; the show-mode text becomes the file
                // extension.
                String FileName = "/Scene_" + DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber() + "." + DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();
                Log.d("DownloadgetJson", "getSceneNumber():" + DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber());
                Log.d("DownloadgetJson", "filePath:" + Scene_show_res_path + FileName);
                dateList.DownloadTaskList.add(new DownloadTaskClass(1, DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getDataURL(), DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getDataCdnUrl(), Scene_show_res_path + FileName));

            }
        }
        intent.putExtra("dateList", dateList);
        getContext().startService(intent);
    }

    /**
     * Checks each expected image on disk, queues only the missing ones, and records how many
     * already exist.
     */
    public static void Download_DATA_Config_locality() {
        Intent intent = new Intent(getContext(), DownloadService.class);
        DownloadTaskClassList dateList= new DownloadTaskClassList();
        int have_download_num=0;
        String Scenename=DownloadSceneConfig_this.getZipFileName();
        // The zip file-name prefix is used only for curtain-light products that have one stored.
        // Every other case falls back to "/Scene", matching the names Download_DATA_Config writes.
        if(Scenename==null||!ProductInfoProvider.isCurtain_light_xx_xx(LanleRioSender.selectedIndex))
            Scenename = "/Scene";
        Log.d("DownloadgetJson", "FileName:" + Scenename);

        for (int i = 0;i< DownloadSceneConfig_this.Scene_DATA.size(); i++) {
            for (int j=0;j< DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.size(); j++) {
                String Scene_show_res_path = path + "/Scene_show_res/" + DownloadSceneConfig_this.Scene_DATA.get(i).getResourcesId();   //本地路径
                FileOperations.makeDirs(Scene_show_res_path);
                String FileName = Scenename + "_" + DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber() + "." + DownloadSceneConfig_this.Scene_DATA.get(i).getScene_show_mode_str();
                // A file is counted as present by its existence alone; a partially written file
                // still counts as downloaded.
                if(!FileOperations.fileExists(Scene_show_res_path+FileName)) {
                    dateList.DownloadTaskList.add(new DownloadTaskClass(1, DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getDataURL(), DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getDataCdnUrl(), Scene_show_res_path + FileName));
                    Log.d("DownloadgetJson", "getSceneNumber():" + DownloadSceneConfig_this.Scene_DATA.get(i).Scene_DATA.get(j).getSceneNumber());
                    Log.d("DownloadgetJson", "filePath:" + Scene_show_res_path + FileName);
                }else {
                    have_download_num+=1;
                }

            }
        }
        // For example, 10 listed images with 7 on disk set this to 7 and queue 3 tasks.
        DownloadSceneConfig_this.setAt_scene_all_num(have_download_num);

        if (dateList.DownloadTaskList.size() > 0){
            // When both zip URLs are known, one missing file triggers a download of the whole
            // archive and the per-file list built above is discarded.
            if((DownloadSceneConfig_this.getZipUrl()!=null)&&(DownloadSceneConfig_this.getZipCdnUrl()!=null))
                Download_ZIPDATA_Config();
            else {
                intent.putExtra("dateList", dateList);
                getContext().startService(intent);
            }
            Log.d("DownloadgetJson", "本地缺少下载");
        }
        else
            Log.d("DownloadgetJson", "本地完整");
    }
}
