/*
 * Holds one scene's download record as a mutable bean: a data file name, a scene number, primary
 * and CDN URLs, a downloaded flag, a count and a raw id. Each field is read and written through
 * plain getters and setters, with no validation or checks between fields.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

public class BaseSceneConfig {
    /**
     * Defaults to 0, and toString leaves it out.
     */
    private int RawId = 0;

    /**
     * String fields start as empty strings rather than null, so getters return "" until a setter
     * runs, and setters store whatever they are given, null included.
     */
    private String DataFileName = "";
    private int SceneNumber = 0;
    private String DataURL = "";
    private String DataCdnUrl = "";
    private boolean Download_flag = false;

    /**
     * Starts at 0 and, like RawId, is not printed by toString.
     */
    private int Download_count = 0;

    public BaseSceneConfig() {
    }

    public String getDataCdnUrl() {
        return DataCdnUrl;
    }

    public String getDataFileName() {
        return DataFileName;
    }

    public String getDataURL() {
        return DataURL;
    }

    public int getDownload_count() {
        return Download_count;
    }

    public int getRawId() {
        return RawId;
    }

    public int getSceneNumber() {
        return SceneNumber;
    }

    public boolean isDownload_flag() {
        return Download_flag;
    }

    public void setDataCdnUrl(String dataCdnUrl) {
        DataCdnUrl = dataCdnUrl;
    }

    public void setDataFileName(String dataFileName) {
        DataFileName = dataFileName;
    }

    public void setDataURL(String dataURL) {
        DataURL = dataURL;
    }

    public void setDownload_count(int download_count) {
        Download_count = download_count;
    }

    public void setDownload_flag(boolean download_flag) {
        Download_flag = download_flag;
    }

    public void setRawId(int rawId) {
        RawId = rawId;
    }

    public void setSceneNumber(int sceneNumber) {
        SceneNumber = sceneNumber;
    }

    /**
     * Two objects that differ only in RawId or Download_count print identically.
     */
    @Override
    public String toString() {
        return "BaseSceneConfig{" +
                "DataFileName=" + DataFileName +
                ", SceneNumber=" + SceneNumber +
                ", DataURL=" + DataURL +
                ", DataCdnUrl=" + DataCdnUrl +
                ", Download_flag=" + Download_flag +
                '}';
    }
}
