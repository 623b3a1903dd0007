/*
 * Holds a scene download configuration: version numbers, an enable switch, scene counts, a display
 * mode, zip archive URLs and a public list of per-scene entries. The display mode is kept both as
 * a raw string and as an int code. setScene_show_mode_str keeps the two in step by storing the
 * string and then mapping it through the String overload of setScene_show_mode. getZipFileName
 * derives a name from the zip URL each time it is called instead of storing one.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.util.Log;

import java.util.ArrayList;

public class DownloadSceneConfig {
    /**
     * Int codes for scene_show_mode; the field's default of 0 matches neither.
     */
    public static final int scene_show_mode_gif = 1;
    public static final int scene_show_mode_mp4 = 2;


    /**
     * Both version fields read -1 until a setter runs.
     */
    private int version = -1;
    private int target_version = -1;
    private boolean enable = false;
    private int scene_all_num = 0;
    private int at_scene_all_num = 0;
    private int scene_show_mode = 0;
    private String scene_show_mode_str = "";  //用作配套设置模式用

    private String ZipUrl;
    private String ZipCdnUrl;

    /**
     * Public and mutable, created empty so callers can add entries directly; toString prints its
     * contents.
     */
    public ArrayList<SceneActivity_Config> Scene_DATA = new ArrayList<SceneActivity_Config>();

    public DownloadSceneConfig() {
    }

    public int getAt_scene_all_num() {
        return at_scene_all_num;
    }

    public int getScene_all_num() {
        return scene_all_num;
    }

    public int getScene_show_mode() {
        return scene_show_mode;
    }

    public String getScene_show_mode_str() {
        return scene_show_mode_str;
    }

    public int getTarget_version() {
        return target_version;
    }

    public int getVersion() {
        return version;
    }

    public String getZipCdnUrl() {
        return ZipCdnUrl;
    }

    public String getZipFileName() {
        if (ZipUrl == null) {
            return null;
        }

        Log.d("GIF播放", "lastIndexOf:" + ZipUrl.lastIndexOf("/"));
        Log.d("GIF播放", "indexOf:" + ZipUrl.lastIndexOf("."));

        return ZipUrl.substring(ZipUrl.lastIndexOf("/"), ZipUrl.lastIndexOf(".") > ZipUrl.lastIndexOf("/") ? ZipUrl.lastIndexOf(".") : ZipUrl.length());
    }

    public String getZipUrl() {
        return ZipUrl;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAt_scene_all_num(int at_scene_all_num) {
        this.at_scene_all_num = at_scene_all_num;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setScene_all_num(int scene_all_num) {
        this.scene_all_num = scene_all_num;
    }

    public void setScene_show_mode(int scene_show_mode) {
        this.scene_show_mode = scene_show_mode;
    }

    /**
     * Matching ignores case, so "GIF" gives 1 and "Mp4" gives 2; null or any other string returns
     * with the current mode unchanged rather than reset to 0.
     */
    public void setScene_show_mode(String mode_str) {
        if (mode_str == null){
            return;
        }
        if(mode_str.equalsIgnoreCase("gif")){
            scene_show_mode = scene_show_mode_gif;
        }else if(mode_str.equalsIgnoreCase("mp4")){
            scene_show_mode = scene_show_mode_mp4;
        }
    }

    /**
     * The raw string is stored even when null or unrecognised, so after "webp" the string reads
     * "webp" while the int mode keeps its earlier value.
     */
    public void setScene_show_mode_str(String scene_show_mode_str) {
        this.scene_show_mode_str = scene_show_mode_str;
        setScene_show_mode(scene_show_mode_str);
    }

    public void setTarget_version(int target_version) {
        this.target_version = target_version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setZipCdnUrl(String zipCdnUrl) {
        ZipCdnUrl = zipCdnUrl;
    }

    public void setZipUrl(String zipUrl) {
        ZipUrl = zipUrl;
    }

    /**
     * target_version is not included.
     */
    @Override
    public String toString() {
        return "DownloadSceneConfig{" +
                "version=" + version +
                ", enable=" + enable +
                ", scene_all_num=" + scene_all_num +
                ", at_scene_all_num=" + at_scene_all_num +
                ", scene_show_mode=" + scene_show_mode +
                ", scene_show_mode_str=" + scene_show_mode_str +
                ", ZipUrl=" + ZipUrl +
                ", ZipCdnUrl=" + ZipCdnUrl +
                ", Scene_DATA=" + Scene_DATA.toString() +
                '}';
    }

}
