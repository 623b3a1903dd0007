/*
 * Editable DIY layout holding a name, LED count, parts, a pool of free part ids, an IO list and a
 * matrix size. It can be started fresh, rebuilt from an AmazonUploadClass, returned to defaults
 * with reset_data, or overwritten from another layout with copy. PartsIdCount holds the part ids
 * still free: after rebuilding from upload data, it holds every id from 0 to Parts_All_Num - 1
 * that no part uses. The default name comes from app resources, so BaseApplication.instance must
 * be set before any constructor or reset_data runs.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

import java.util.ArrayList;

public class AssemblyUnitDiyClass {
    /**
     * Values for flag, marking a new layout or one being edited.
     */
    public static final int init_flag_new = 0;
    public static final int init_flag_edit = 1;
    public int flag;
    public String diyName;
    public String fileName;
    public int Led_num;   //led总数
    public ArrayList<AssemblyUnitDiyProperty> localityData;
    public ArrayList<Integer> PartsIdCount;//组件id
    /**
     * Set to an empty string by the constructors and reset_data; copy carries it across.
     */
    public String UploadDIYNumber;//文件夹编号

    public ArrayList<IODeployProperty> IODeployProperty_Class;//io配置
    public devMatrixProperty devMatrixProperty_this;

    public AssemblyUnitDiyClass(){
        localityData = new ArrayList<>();
        PartsIdCount = new ArrayList<>();
        UploadDIYNumber = "";//文件夹编号
        diyName = ((MyApp) BaseApplication.instance).getString(R.string.create) ;
        flag = init_flag_new;
        Led_num = 0;

        IODeployProperty_Class = new ArrayList<>();//io配置
        devMatrixProperty_this = new devMatrixProperty();
    }

    /**
     * Returns the layout to the new-layout state. IODeployProperty_Class becomes null rather than
     * empty, so readers must check for null, as copy and the AmazonUploadClass constructor do. The
     * matrix object is kept and zeroed in place.
     */
    public void reset_data(){ //重置参数

        Led_num = 0;
        flag = init_flag_new;
        diyName = ((MyApp) BaseApplication.instance).getString(R.string.create) ;
        fileName = null;

        PartsIdCount.clear();
        localityData.clear();

        UploadDIYNumber = "";//文件夹编号

        IODeployProperty_Class = null;//io配置

        if(devMatrixProperty_this != null){
            devMatrixProperty_this.XLed = 0;
            devMatrixProperty_this.YLed = 0;
        }
    }

    /**
     * Rebuilds a layout from upload data. Parts are converted back through
     * AssemblyUnitDiyProperty, and each part's PartsId is taken out of the free-id pool.
     */
    public AssemblyUnitDiyClass(AmazonUploadClass temp) {
        localityData = new ArrayList<>();
        PartsIdCount = new ArrayList<>();
        UploadDIYNumber = "";//文件夹编号
        diyName = ((MyApp) BaseApplication.instance).getString(R.string.create) ;
        flag = init_flag_new;
        Led_num = 0;

        IODeployProperty_Class = new ArrayList<>();//io配置
        devMatrixProperty_this = new devMatrixProperty();
        //组装

        this.diyName = temp.diyName;
        this.Led_num = temp.Led_num;

        this.PartsIdCount.clear();
        // Fills the pool with 0..Parts_All_Num-1. With 8 parts and existing ids 2 and 5, the pool
        // ends as [0, 1, 3, 4, 6, 7].
        for(int n=0;n<AssemblyUnitDiyUtil.Parts_All_Num;n++){ PartsIdCount.add(n); }

        // The removal below finds the id's position with indexOf and passes that position to
        // remove(int). Passing the int id straight to remove would delete by index instead. An id
        // missing from the pool, such as a duplicate or one outside 0..Parts_All_Num-1, gives -1,
        // and remove then throws IndexOutOfBoundsException.
        for(int n=0; n < temp.localityData.size();n++){
            this.localityData.add( new AssemblyUnitDiyProperty(temp.localityData.get(n) ) );
            //移除已占用的组件id
            this.PartsIdCount.remove( this.PartsIdCount.indexOf(this.localityData.get(n).PartsId) );
        }

        // A null or empty source list leaves the empty list created above in place.
        if((temp.IODeployProperty_Class != null)&&(temp.IODeployProperty_Class.size()>0)){
            this.IODeployProperty_Class = new ArrayList<>();
            this.IODeployProperty_Class.addAll(temp.IODeployProperty_Class);
        }

        if(temp.devMatrixProperty_this != null){

            this.devMatrixProperty_this.XLed = temp.devMatrixProperty_this.XLed;
            this.devMatrixProperty_this.YLed = temp.devMatrixProperty_this.YLed;
        }
    }

    /**
     * Overwrites this layout from temp, leaving flag as it was. Parts are shared by reference, not
     * cloned, so edits to a part show in both layouts. The IO list is replaced only when temp has
     * one. The matrix object is created if this one is missing.
     */
    public void copy(AssemblyUnitDiyClass temp){

        this.Led_num = temp.Led_num;
        this.diyName = temp.diyName;

        this.fileName = temp.fileName;
        this.localityData.clear();
        this.localityData.addAll(temp.localityData);

        this.PartsIdCount.clear();
        this.PartsIdCount.addAll(temp.PartsIdCount);

        this.UploadDIYNumber = temp.UploadDIYNumber;

        if(temp.IODeployProperty_Class != null){
            this.IODeployProperty_Class = new ArrayList<>();
            this.IODeployProperty_Class.addAll(temp.IODeployProperty_Class);
        }

        if(temp.devMatrixProperty_this != null){
            if(this.devMatrixProperty_this != null){
                this.devMatrixProperty_this.XLed = temp.devMatrixProperty_this.XLed;
                this.devMatrixProperty_this.YLed = temp.devMatrixProperty_this.YLed;
            }else {
                this.devMatrixProperty_this = new devMatrixProperty(temp.devMatrixProperty_this.XLed,
                        temp.devMatrixProperty_this.YLed);
            }
        }
    }
    /**
     * The identity hash lets separate instances with equal contents be told apart in logs.
     */
    @Override
    public String toString() {
        return "AssemblyUnitDiyClass{" +
                "add=" + System.identityHashCode(this) +
                ", Led_num=" + Led_num +
                ", fileName=" + fileName +
                ", localityData=" + localityData.toString() +
                ", PartsIdCount=" + PartsIdCount.toString() +
                ", UploadDIYNumber=" + UploadDIYNumber.toString() +
                '}';
    }
}
