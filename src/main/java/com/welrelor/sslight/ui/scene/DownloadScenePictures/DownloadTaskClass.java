/*
 * Describes one download job: its kind, main address, CDN address, save path, and which of the two
 * addresses to use. It is serialized into intent extras for the service. Equality covers the four
 * descriptive fields but not the CDN flag, so the service's duplicate check matches a task
 * whichever address it will use next.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import java.io.Serializable;

public class DownloadTaskClass implements Serializable {
    public static final int Download_type_Normal=1;
    /**
     * Only this type sends a finished download through extraction in the service.
     */
    public static final int Download_type_zip=2;
    /**
     * Defaults to 0, which matches neither constant, so the service handles it like a normal file.
     */
    private int Download_type=0;
    private String Download_URL="";
    private String Download_CDNURL="";
    private String Save_Address="";
    /**
     * True by default, so the first attempt uses the CDN address, which the three-argument
     * constructor leaves empty.
     */
    private boolean CDNURL_Enabled=true;
    public DownloadTaskClass() {
    }
    public DownloadTaskClass(int type, String url, String saveDir) {
        this.Download_type = type;
        this.Download_URL=url;
        this.Save_Address = saveDir;
    }
    public DownloadTaskClass(int type, String url,String cdnUrl, String saveDir) {
        this.Download_type = type;
        this.Download_URL=url;
        this.Download_CDNURL=cdnUrl;
        this.Save_Address = saveDir;
    }
    /**
     * Copies all five fields, including the flag, so the retry copy in the service starts from the
     * current state before it flips the flag.
     */
    public void copy(DownloadTaskClass CurrentDownload){
        this.Download_type =CurrentDownload.Download_type;
        this.Download_URL=CurrentDownload.Download_URL;
        this.Save_Address =CurrentDownload.Save_Address;
        this.Download_CDNURL=CurrentDownload.Download_CDNURL;
        this.CDNURL_Enabled=CurrentDownload.CDNURL_Enabled;
    }


    @Override
    public boolean equals(Object obj) {
        if(obj instanceof DownloadTaskClass){ //判断是否为同一个类的对象 ，以此来决定是否能够进行强制类型转换
            DownloadTaskClass record=(DownloadTaskClass)obj; //强制类型转化
            return  (this.Download_type==record.Download_type)  //比较下载类型
                    &&(this.Download_URL.equals(record.Download_URL))   //比较下载地址
                    &&(this.Download_CDNURL.equals(record.Download_CDNURL))   //比较CDN地址
                    &&(this.Save_Address.equals(record.Save_Address)); //比较保存路径
        }
        return super.equals(obj);
    }

    public boolean isCDNURL_Enabled() {
        return CDNURL_Enabled;
    }

    public void setCDNURL_Enabled(boolean CDNURL_Enabled) {
        this.CDNURL_Enabled = CDNURL_Enabled;
    }

    public String getDownload_CDNURL() {
        return Download_CDNURL;
    }

    public void setDownload_CDNURL(String download_CDNURL) {
        Download_CDNURL = download_CDNURL;
    }

    public int getDownload_type() {
        return Download_type;
    }

    public void setDownload_type(int download_type) {
        Download_type = download_type;
    }

    public String getDownload_URL() {
        return Download_URL;
    }

    public void setDownload_URL(String download_URL) {
        Download_URL = download_URL;
    }

    public String getSave_Address() {
        return Save_Address;
    }

    public void setSave_Address(String save_Address) {
        Save_Address = save_Address;
    }
    @Override
    public String toString() {
        // Leaves out the CDN address and the flag, so a retry logs the same text as its original.
        return "DownloadTaskClass{" +
                "Download_type=" + Download_type +
                ", Download_URL=" + Download_URL +
                ", Save_Address=" + Save_Address +
                '}';
    }


}
