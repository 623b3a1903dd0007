/*
 * Describes one file transfer: a name, an optional local File, a state code from the constants
 * below and a counter. equals matches by name alone, so list lookups treat two entries with the
 * same name as the same transfer.
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;


import java.io.File;

public class AmazonUPDOClass {
    //默认为-1
    public static final int state_default = -1;
    //进度
    public static final int downloadProcess=0;
    public static final int downloadSucceed=1;
    public static final int downloadFail=2;
    /**
     * Upload states run 3 to 5, after the download states 0 to 2; state_default (-1) means no
     * state has been set yet.
     */
    public static final int uploadProcess=3;
    public static final int uploadSucceed=4;
    public static final int uploadFail=5;

    public static final int count_max=10;
    //文件名
    public String File_name;
    //文件数据
    public File file;
    //当前状态
    public int state = state_default;
    public int count = 0;
    public AmazonUPDOClass(String name,File file){
        this.File_name = name;
        this.file = file;
    }
    public AmazonUPDOClass(String name){
        this.File_name = name;
    }
    public AmazonUPDOClass(){}

    /**
     * Takes every field from obj, then overrides only the state, so the result is obj with a new
     * state.
     */
    public void SetState(AmazonUPDOClass obj,int State){
        this.copy(obj);
        this.state = State;
    }

    public void copy(AmazonUPDOClass obj){
        this.File_name = obj.File_name;
        this.file = obj.file;
        this.state = obj.state;
        this.count = obj.count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AmazonUPDOClass) {
            AmazonUPDOClass p = (AmazonUPDOClass) obj;
            //自定义比较方法
            if (File_name.equals(p.File_name)) {
                return true;
            } else {
                return false;
            }
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        return "AmazonUPDOClass{" +
                "File_name=" + File_name +
                ", state=" + state +
                '}';
    }
}
