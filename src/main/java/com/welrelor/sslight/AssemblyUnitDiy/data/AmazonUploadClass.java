/*
 * Upload-form snapshot of a DIY layout. It is built from an AssemblyUnitDiyClass by converting
 * each part through AmazonUploadProperty and copying the IO list and the matrix size. The no-arg
 * constructor leaves empty lists and a zero-sized matrix.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import java.util.ArrayList;

public class AmazonUploadClass {
    public String diyName = "new";//名称

    public int Led_num = 0;//led总数
    public ArrayList<AmazonUploadProperty> localityData;//局部配置
    public ArrayList<IODeployProperty> IODeployProperty_Class;//io配置
    public devMatrixProperty devMatrixProperty_this;

    public AmazonUploadClass(){
        localityData = new ArrayList<>();
        IODeployProperty_Class = new ArrayList<>();
        devMatrixProperty_this = new devMatrixProperty();
    }

    /**
     * Copies the name and LED count, converts every part, and takes over the IO entries and matrix
     * size. flag, fileName, PartsIdCount and UploadDIYNumber are not carried over.
     */
    public AmazonUploadClass(AssemblyUnitDiyClass audc) {
        localityData = new ArrayList<>();
        IODeployProperty_Class = new ArrayList<>();
        devMatrixProperty_this = new devMatrixProperty();
        //组装

        this.diyName = audc.diyName;

        this.Led_num = audc.Led_num;
        for (int n = 0; n < audc.localityData.size();n++){
            this.localityData.add(
                    new AmazonUploadProperty(audc.localityData.get(n)) );
        }

        if(audc.IODeployProperty_Class != null){
            // addAll copies references, so these IO entries are the same objects as in the source
            // layout.
            IODeployProperty_Class.addAll(audc.IODeployProperty_Class);
        }

        if(audc.devMatrixProperty_this != null){
            // Only XLed and YLed are copied into this object's own matrix instance.
            this.devMatrixProperty_this.XLed = audc.devMatrixProperty_this.XLed;
            this.devMatrixProperty_this.YLed = audc.devMatrixProperty_this.YLed;
        }
    }
}
