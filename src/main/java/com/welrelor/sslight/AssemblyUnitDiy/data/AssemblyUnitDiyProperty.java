/*
 * One part of a DIY layout: ids, mode, per-LED colours with their LED ids, dynamic colour slots,
 * speed, brightness, scene and an optional logo. It can be built empty, copied from another part,
 * rebuilt from an AmazonUploadProperty, or reset. DynamicNum is the pool of dynamic ids still free
 * after the slots in DynamicData take theirs.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import android.graphics.Bitmap;
import android.util.Log;

import app.diy.text.DiyTextConfig;

import java.util.ArrayList;

public class AssemblyUnitDiyProperty {
    public int PartsId = -1;//组件id
    public String PartsName = "DIY1";//组件名称
    /**
     * Values for DIY_Type: 1 means edit mode and -1 means new. Unlike the other constants these
     * are not final.
     */
    public static int DIY_Type_new = -1;
    public static int DIY_Type_edit = 1;
    public int DIY_Type = DIY_Type_new;    //1-编辑模式,-1-new
    public int powerSwitch = powerSwitch_on; //开关   0-off,1-on
    /**
     * Values for mode.
     */
    public static final int mode_diy = 0;
    public static final int mode_scene = 1;
    public static final int mode_dynamic = 2;
    /**
     * Codes for the static, flicker and breathe dynamic effects.
     */
    public static final int Dynamic_mode_static = 0;
    public static final int Dynamic_mode_flicker = 1;
    public static final int Dynamic_mode_breathe = 2;
    public static final int powerSwitch_off = 0;
    public static final int powerSwitch_on = 1;

    public int mode = 0;//模式

    public ArrayList<Integer> localityData = new ArrayList<>();           //colour
    public ArrayList<Integer> localityNum = new ArrayList<>();               //灯珠id
    public ArrayList<Integer> DynamicNum = new ArrayList<>();
    public ArrayList<AssemblyUnitDiyDynamic> DynamicData = new ArrayList<>();//动态
    public int direction = 0;//方向
    public int speed = 100;//速度
    public int bright = 100;//亮度
    public int scene = 0;//场景
    public int stop = 0;//stop

    public Bitmap LOGO;
    public String LOGO_name;

    /**
     * Shallow copy. Scalars are copied, but the logo bitmap and each AssemblyUnitDiyDynamic are
     * shared with temp. The four lists stay this object's own; each is cleared first so no old
     * entries remain, then refilled.
     */
    public void copy(AssemblyUnitDiyProperty temp){
        this.PartsId = temp.PartsId;//组件id
        this.PartsName = temp.PartsName;//组件名称
        this.DIY_Type = temp.DIY_Type;
        this.powerSwitch = temp.powerSwitch; //开关
        this.mode = temp.mode;//模式

        this.direction = temp.direction;//方向
        this.speed = temp.speed;//速度
        this.bright = temp.bright;//亮度
        this.scene = temp.scene;//场景
        this.stop = temp.stop;

        this.LOGO = temp.LOGO;
        this.LOGO_name = temp.LOGO_name;

        this.localityData.clear();
        this.localityNum.clear();
        this.localityData.addAll(temp.localityData);
        this.localityNum.addAll(temp.localityNum);

        this.DynamicData.clear();
        this.DynamicNum.clear();
        this.DynamicNum.addAll(temp.DynamicNum);
        this.DynamicData.addAll(temp.DynamicData);

    }
    public AssemblyUnitDiyProperty(){}
    //组装
    public AssemblyUnitDiyProperty(AmazonUploadProperty temp) {
        // Reverses AmazonUploadProperty: colours go through deviceValueToColor, scene is shifted
        // down by one (1 becomes 0), and DynamicNum is rebuilt. DIY_Type, powerSwitch, stop and
        // the logo keep their field defaults.
        this.PartsId = temp.PartsId;
        this.PartsName=temp.PartsName;
        this.mode = temp.mode;//模式
        this.scene = temp.scene - 1;//场景
        this.bright = temp.bright;//亮度
        this.speed = temp.speed;//速度
        this.direction = temp.direction;//方向
        this.localityNum.clear();
        this.localityNum.addAll(temp.localityNum);
        for(int n= 0; n<temp.localityData.size();n++){
            this.localityData.add(
                    DiyTextConfig.deviceValueToColor( temp.localityData.get(n)) );     //colour
        }

        this.DynamicNum.clear();
        // Starts the free pool as 0..DynamicMAXNum-1.
        for(int n=0;n< AssemblyUnitDiyUtil.DynamicMAXNum;n++){
            this.DynamicNum.add(n);
        }

        for(int n= 0; n<temp.DynamicData.size();n++){
            AssemblyUnitDiyDynamic t = new AssemblyUnitDiyDynamic(temp.DynamicData.get(n).id);

            // Removes the slot's id by the position indexOf finds, because remove(int) is
            // positional. With 8 slots and data ids 0 and 3, the pool becomes [1, 2, 4, 5, 6, 7].
            // An id not in the pool gives -1, and remove then throws.
            this.DynamicNum.remove(this.DynamicNum.indexOf(t.id));

            for(int m = 0;m < temp.DynamicData.get(n).DynamicData.size();m++){
                t.DynamicData.add( DiyTextConfig.deviceValueToColor(temp.DynamicData.get(n).DynamicData.get(m)) );
            }
            this.DynamicData.add(t);
        }

        Log.d("开发者上传","AssemblyUnitDiyProperty:"+ temp.DynamicData.toString());
    }


    /**
     * Restores the field defaults. DynamicNum is emptied, not refilled to 0..DynamicMAXNum-1 as
     * the upload constructor does.
     */
    public void reset_data(){   //重置参数

        this.PartsId = -1;//组件id
        this.PartsName = "DIY1";//组件名称
        this.DIY_Type = DIY_Type_new;
        this.powerSwitch = powerSwitch_on; //开关
        this.mode = 0;//模式

        this.direction = 0;//方向
        this.speed = 100;//速度
        this.bright = 100;//亮度
        this.scene = 0;//场景
        this.stop = 0;

        this.LOGO = null;
        this.LOGO_name = null;

        this.localityData.clear();
        this.localityNum.clear();
        this.DynamicData.clear();
        this.DynamicNum.clear();

    }
    /**
     * Includes the identity hash, like AssemblyUnitDiyClass.toString, so separate instances can be
     * told apart.
     */
    @Override
    public String toString() {
        return "AssemblyUnitDiyProperty{" +
                "add=" + System.identityHashCode(this) +
                ", PartsId=" + PartsId +
                ", PartsName=" + PartsName +
                ", DIY_Type=" + DIY_Type +
                ", powerSwitch=" + powerSwitch +
                ", mode=" + mode +
                ", direction=" + direction +
                ", speed=" + speed +
                ", bright=" + bright +
                ", scene=" + scene +
                ", stop=" + stop +
                ", localityData=" + localityData +
                ", localityNum=" + localityNum +
                ", DynamicNum=" + DynamicNum +
                ", DynamicData=" + DynamicData +
                '}';
    }
}
