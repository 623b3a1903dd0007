/*
 * Upload form of one part, built from an AssemblyUnitDiyProperty. Scalar settings are copied and
 * scene is shifted by one. Every colour, static or dynamic, passes through
 * DiyTextConfig.colorToDeviceValue. DIY_Type, powerSwitch, stop, DynamicNum and the logo are not
 * carried over.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import android.util.Log;

import app.diy.text.DiyTextConfig;

import java.util.ArrayList;

public class AmazonUploadProperty {
    public int PartsId = -1;//组件id
    public String PartsName = "DIY1";//组件名称
    public ArrayList<Integer> localityData = new ArrayList<>();           //colour
    public ArrayList<Integer> localityNum = new ArrayList<>();               //灯珠id
    public ArrayList<AssemblyUnitDiyDynamic> DynamicData = new ArrayList<>();//动态
    public int direction = 0;//方向
    /**
     * Defaults to 1 here, while AssemblyUnitDiyProperty defaults speed to 100.
     */
    public int speed = 1;//速度
    public int bright = 100;//亮度
    public int scene = 0;//场景
    public int mode = 0;//模式
    public AmazonUploadProperty() {}

    public AmazonUploadProperty(AssemblyUnitDiyProperty temp){
        this.PartsId = temp.PartsId;
        this.PartsName=temp.PartsName;
        this.mode = temp.mode;//模式
        // Shifted up by one, and AssemblyUnitDiyProperty subtracts one on the way back, so local
        // scene 0 is sent as 1 and read back as 0.
        this.scene = temp.scene + 1;//场景
        this.bright = temp.bright;//亮度
        this.speed = temp.speed;//速度
        this.direction = temp.direction;//方向
        this.localityNum.clear();
        this.localityNum.addAll(temp.localityNum);
        for(int n= 0; n<temp.localityData.size();n++){
            this.localityData.add(DiyTextConfig.colorToDeviceValue( temp.localityData.get(n)) );     //colour
        }
        for(int n= 0; n<temp.DynamicData.size();n++){
            // Each slot is a fresh object that keeps the source id and gets converted colours, so
            // no dynamic list is shared with the source part.
            AssemblyUnitDiyDynamic t = new AssemblyUnitDiyDynamic(temp.DynamicData.get(n).id);
            for(int m = 0;m < temp.DynamicData.get(n).DynamicData.size();m++){
                t.DynamicData.add(DiyTextConfig.colorToDeviceValue(temp.DynamicData.get(n).DynamicData.get(m) ) );

            }
            this.DynamicData.add(t);
        }
        Log.d("开发者上传","AmazonUploadProperty:"+ temp.DynamicData.toString());
    }
}
