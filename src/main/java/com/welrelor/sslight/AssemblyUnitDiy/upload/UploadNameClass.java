package com.welrelor.sslight.AssemblyUnitDiy.upload;

import java.io.Serializable;

/**
 * Serializable because it is stored in AmazonCallBack, which is passed through an Intent extra.
 */
public class UploadNameClass implements Serializable {
    //上传的编号
    public String UploadDIYNumber = "";
    //内部名称
    public String DIYName = "";
    /**
     * Pairs the number returned by the upload with the local DIY name it belongs to.
     */
    public UploadNameClass(String UploadDIYNumber, String DIYName){
        this.UploadDIYNumber = UploadDIYNumber;
        this.DIYName = DIYName;
    }

    @Override
    public String toString() {
        return "UploadNameClass{" +
                "add="+System.identityHashCode(this)+
                ", UploadDIYNumber=" + UploadDIYNumber +
                ", DIYName=" + DIYName +
                '}';
    }
}
