/*
 * Settings of one IO output: type, on/off, speed, mode, brightness and a remark, plus shared label
 * tables. Layouts keep a list of these, and the conversion constructors pass the same objects
 * along. IOName is filled from app string resources when the class first loads, so
 * BaseApplication.instance must already exist by then.
 */
package com.welrelor.sslight.AssemblyUnitDiy.data;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public class IODeployProperty {
    public static final int PowerOff = 0;
    public static final int PowerOn = 1;
    /**
     * Six outputs, matching the six labels in ListName.
     */
    public static final int IOMaxNum = 6;
    public static final int typeLEDOne = 0;
    public static final int typeLEDMuch = 1;
    public static final int typeMotorOne = 2;
    public static final int typeMotorOvonic = 3;
    /**
     * Mode codes overlap between groups: 0 means flicker for LED types but forward for motor
     * types, so a Mode value must be read together with type.
     */
    public static final int Mode_flicker = 0;
    public static final int Mode_breathe = 1;
    public static final int Mode_static = 2;
    public static final int Mode_MotorForward = 0;
    public static final int Mode_MotorReverse = 1;
    public static final int Mode_pause = 3; //暂停

    public int type = typeLEDOne;         //类型  电机/ledone/ledmuch
    public int PowerOnOff = PowerOn;   //开关  关/开
    public int Speed = 100;              //速度
    public int Mode = Mode_static;               //模式 0-闪烁/1-呼吸/2-常亮/3-暂停

    public int bright = 100;       //亮度
    public String Remarks = "";        //备注
    /**
     * Four labels in the same order as the type codes 0 to 3.
     */
    public static final String[] IOName = new String[]{
            ((MyApp) BaseApplication.instance).getResources().getString(R.string.MonochromeLED),//单色LED
            ((MyApp) BaseApplication.instance).getResources().getString(R.string.RGBLED),//RGB LED
            ((MyApp) BaseApplication.instance).getResources().getString(R.string.Unidirectionalmotor),//单向电机
            ((MyApp) BaseApplication.instance).getResources().getString(R.string.Bidirectionalmotor),//双向电机
    };
    public static final String[] ListName = new String[]{
            "I1" , "I2"  , "I3" , "I4" , "I5" , "OUT"  };

    public IODeployProperty(){}

    /**
     * Sets the type and switches Mode to breathe; all other fields keep their defaults.
     */
    public IODeployProperty(int i){
        type = i;
        Mode = Mode_breathe;
    }

    /**
     * bright is not a parameter, so it stays at 100.
     */
    public IODeployProperty(int _type, int _PowerOnOff, int _Speed, int _Mode, String _remarks) {
        type = _type;              //类型  电机/ledone/ledmuch
        PowerOnOff = _PowerOnOff;       //开关  关/开
        Speed = _Speed;            //速度
        Mode = _Mode;                   //模式
        Remarks = _remarks;             //备注
    }

    @Override
    public String toString() {
        return "IODeployProperty{" +
                "type=" + type +
                ", PowerOnOff=" + PowerOnOff +
                ", Speed=" + Speed +
                ", Mode=" + Mode +
                ", bright=" + bright +
                ", Remarks=" + Remarks +
                '}';
    }

    /**
     * Copies all six instance fields from src.
     */
    public void copy(IODeployProperty src) {
        this.type = src.type;
        this.PowerOnOff = src.PowerOnOff;
        this.Speed = src.Speed;
        this.Mode = src.Mode;
        this.bright = src.bright;
        this.Remarks = src.Remarks;
    }
}
