/*
 * Plain holder for a DIY design: a name, a list of int arrays, bitmaps, speed, direction and a
 * scene number that starts at 0.
 */
package com.welrelor.sslight.data.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiyDataBean {
    @SerializedName("bitmapList")
    @Expose(serialize = false)
    private List<Bitmap> bitmapList;
    private String name;
    private List<int[]> dataList;
    private int speed;
    private int direction;
    private int sceneNum=0;

    /**
     * Lists are returned and stored by reference, so edits made through a getter change this bean.
     */
    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public List<int[]> getDataList() {
        return dataList;
    }

    public int getDirection() {
        return direction;
    }

    public String getName() {
        return name;
    }

    public int getSceneNum() {
        return sceneNum;
    }

    public int getSpeed() {
        return speed;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public void setDataList(List<int[]> dataList) {
        this.dataList = dataList;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSceneNum(int sceneNum) {
        this.sceneNum = sceneNum;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
