/*
 * Holds one scene group's download settings: scene type, resource id, file extension string and
 * its scene entries. MP4_SceneActivity filters groups by sceneType and builds file paths from
 * resourcesId and the extension string.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import java.util.ArrayList;

public class SceneActivity_Config {
    public static final int scene_show_mode_gif = 1;
    public static final int scene_show_mode_mp4 = 2;

    /**
     * 0 makes this group match any sceneId in MP4_SceneActivity's filter.
     */
    private int sceneType = 0;
    public ArrayList<BaseSceneConfig> Scene_DATA = new ArrayList<>();
    private String scene_show_mode_str = "";
    private int resourcesId = 0;

    public int getResourcesId() {
        return resourcesId;
    }

    public int getSceneType() {
        return sceneType;
    }

    /**
     * Only exactly "gif" gives mode 1; anything else, including the empty default, gives mode 2.
     */
    public int getScene_show_mode() {
        if (scene_show_mode_str.equals("gif")) {
            return scene_show_mode_gif;
        } else {
            return scene_show_mode_mp4;
        }
    }

    public String getScene_show_mode_str() {
        return scene_show_mode_str;
    }

    public void setResourcesId(int resourcesId) {
        this.resourcesId = resourcesId;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setScene_show_mode_str(String scene_show_mode_str) {
        this.scene_show_mode_str = scene_show_mode_str;
    }

    @Override
    public String toString() {
        return "SceneActivity_Config{" +
                "sceneType=" + sceneType +
                ", Scene_DATA=" + Scene_DATA.toString() +
                '}';
    }
}
