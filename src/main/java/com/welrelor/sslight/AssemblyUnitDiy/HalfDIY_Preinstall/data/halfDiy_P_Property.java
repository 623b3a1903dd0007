/*
 * Data holder for one part's LED points: the point numbers it covers, whether it runs a scene or a
 * single colour, and its speed, brightness and scene values.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data;

import java.util.ArrayList;

/**
 * 部件属性增加多个点的坐标
 * 该类表示点类
 */
public class halfDiy_P_Property {
    //部件点位的编号
    public ArrayList<Integer> localityNum = new ArrayList<>();
    /**
     * 部件点位的状态
     * 其中 0：场景模式、1：单色模式
     */
    public int mode = mode_scene;
    public static final int mode_scene = 0;
    public static final int mode_colour = 1;
    /**
     * 流动速度
     */
    public int speed = 1;
    //亮度值
    public int bright = 100;
    //场景模式的值
    public int scene = 0;
    public int stop = 0;
}
